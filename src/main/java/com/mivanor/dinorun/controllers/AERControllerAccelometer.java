/*
 * Turns horizontal tilt readings into horizontal velocity for a Bird. The constructor registers a
 * PhysicsHandler on the bird itself, so the engine applies that velocity on every update. Each
 * reading either sets a new speed or stops the bird; nothing accumulates between readings.
 */
package com.mivanor.dinorun.controllers;

import com.mivanor.dinorun.gos.Bird;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;

public class AERControllerAccelometer extends AERControllerAbs implements IAccelerationListener {

	private PhysicsHandler physicsHandler;
	private Bird mEntity;
	private int mScreenWidth;
	
	
	public AERControllerAccelometer(Bird pEntity, Scene pScene, int pScreenWidth, int pScreenHeight){
		mEntity = pEntity;
		mScreenWidth = pScreenWidth;
		physicsHandler = new PhysicsHandler(mEntity);
		mEntity.registerUpdateHandler(physicsHandler);
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
		
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		
		APSTLog.i("CLASP", "clasping brid : " + mEntity.isClapsing());
		// Readings between -0.8 and 0.8 form a dead zone that stops the bird, and a clasping bird
		// is always stopped, whatever the tilt.
		if((pAccelerationData.getX()> 0.8 )  || (pAccelerationData.getX()< (-0.8))) {
			if(!mEntity.isClapsing()) {
				if(pAccelerationData.getX()>0.8){
					if(mEntity.getX()+mEntity.getWidth()+ pAccelerationData.getX() < mScreenWidth)
					{
						// Stronger tilt doubles the gain: x = 2 gives 200, while x = 4 gives 800.
						// Velocity drops to 0 once the right edge plus the reading would reach the
						// screen width.
						if(pAccelerationData.getX() > 3){
							physicsHandler.setVelocityX(pAccelerationData.getX() * 200);
						}else 
							physicsHandler.setVelocityX(pAccelerationData.getX() * 100);
						
					}
					else physicsHandler.setVelocityX(0);
				}
				if(pAccelerationData.getX()< (-0.8)){
					
					if(mEntity.getX()+ pAccelerationData.getX() > 0)
					{
						// The left side switches gain at -2.5 rather than -3, so x = -3 gives
						// -600, and it stops once x plus the reading is no longer above 0.
						if(pAccelerationData.getX() < -2.5){
							physicsHandler.setVelocityX(pAccelerationData.getX() * 200);
						}
						else {
							physicsHandler.setVelocityX(pAccelerationData.getX() * 100);
						}
					}
					else physicsHandler.setVelocityX(0);
				}
			}else physicsHandler.setVelocityX(0);
		}else physicsHandler.setVelocityX(0);
	}

}
