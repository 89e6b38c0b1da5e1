/*
 * Scrolls a cloud sprite leftward and recycles it. Once its right edge passes x = 0, it jumps back
 * to x = 805 with a new random height and speed.
 */
package com.mivanor.dinorun.gos;

import com.altetra.controllers.gos.AERAnimatedSprite;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class Cloud extends AERAnimatedSprite {

	private final float MIN_Y = 12f;
	private final float MAX_Y = 50.0f;
	private float mMinVelocity = 50;
	private float mMaxVelocity = 100;	
	private PhysicsHandler mPhysicsHandler;
	public Cloud(
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// Starts at the origin with zero velocity and only moves after launchCloudFromRight is
		// called.
		super(0, 0, pTiledTextureRegion, pVertexBufferObjectManager);	
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
	}
	
	public void launchCloudFromRight() {
		setPosition(805, MathUtils.random(MIN_Y, MAX_Y));
		// The speed is negated so the cloud drifts left at 50 to 100 pixels per second.
		mPhysicsHandler.setVelocity(-MathUtils.random(mMinVelocity, mMaxVelocity), 0);
	}	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(mX + mWidth < 0) {
			launchCloudFromRight();
		}
	}
}
