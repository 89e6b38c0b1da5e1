// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

/** What the game activity asks of the engine: full screen, orientation and the camera. */
public class EngineOptions {

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final Camera mCamera;

	/**
	 * Takes no resolution policy, unlike AndEngine's constructor.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mCamera = pCamera;
	}

	public boolean isFullscreen() {
		return mFullscreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
