/*
 * AndEngine scene base whose subclasses must implement onSetScene and onUnSetScene.
 */
package com.mivanor.dinorun.activities;

import org.andengine.entity.scene.Scene;

public abstract class APSTScene extends Scene {

	public APSTScene() {
		super();
	}

	public abstract void onSetScene();

	public abstract void onUnSetScene();

}
