/*
 * Lets a finger drag an animated sprite. The constructor installs this object as the scene's touch
 * listener. Each down event records the pointer, and each move event shifts the sprite by the
 * distance moved since the previous event.
 */
package com.mivanor.dinorun.controllers;

import android.view.MotionEvent;

import com.altetra.controllers.gos.AERAnimatedSprite;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class AERControllerTouch extends AERControllerAbs implements IOnSceneTouchListener {

	private AERAnimatedSprite mEntity;
	private Scene mScene;
	
	private float mX,mY;
	public AERControllerTouch(AERAnimatedSprite pEntity, Scene pScene) {
		mScene = pScene;
		mEntity = pEntity;
		mScene.setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		boolean eventHandled = false;
		final MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
		
		switch(pSceneTouchEvent.getAction()){
	        case TouchEvent.ACTION_DOWN:
	            // Coordinates come from the Android MotionEvent, so they are view pixels rather
	            // than scene units.
	            mX = motionEvent.getX();
	            mY = motionEvent.getY();
	            eventHandled = true;
	            break;
	        case TouchEvent.ACTION_UP:
	        	eventHandled = true;
	            break;
	        case TouchEvent.ACTION_MOVE:
	        	// The shift is relative: a down at (100, 50) followed by a move to (110, 45) moves
	        	// the sprite by +10, -5. Storing the new point just below keeps the next delta
	        	// incremental.
	        	mEntity.setPosition((mEntity.getX() + (motionEvent.getX() - mX)), 
	        			mEntity.getY() + (motionEvent.getY() - mY));
	            mX = motionEvent.getX();
	            mY = motionEvent.getY();
	            eventHandled = true;
	            break;
	        default:
	            eventHandled = false;
	            break;
		}
		// Down, up and move are reported as handled; any other action returns false.
		return eventHandled;
	}
}
