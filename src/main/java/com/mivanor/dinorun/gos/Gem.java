/*
 * Runs a gem that scrolls left with the level, counts itself for the character on contact and
 * marks itself free when it is collected or leaves the screen. The constructor attaches a
 * PhysicsHandler, and each frame its horizontal velocity follows the parallax background rate. In
 * game mode 3 the gem instead waits half a second, then spins to the bird's centre and counts as
 * picked when it arrives.
 */
package com.mivanor.dinorun.gos;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.utils.APSTMathUtils;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class Gem extends AERAnimatedSprite{

	private boolean mEnteredInScreen = false;
	private boolean isInCollisionState = false;
	/**
	 * Set once the mode 3 flight is scheduled; it stops the per-frame velocity and contact checks
	 * and keeps the flight from being scheduled twice. Only resetGem clears it, not makeGemFree.
	 */
	private boolean isFligthTowardsBird = false;
	
	APSTMainGameActivity mMain;

	private PhysicsHandler mPhysicsHandler;

	public Gem(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion, APSTMainGameActivity pMain) {
		super(pX, pY, pTiledTextureRegion,
				pMain.getVertexBufferObjectManager());
		
		mMain = pMain;
		
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
	}
	
	public void resetGameObject() {
		super.resetGameObject();
		if (!isObjectFree){
			makeObjectFree();
			resetGem();
		}
	}
	
	public void resetGem(){
		isFligthTowardsBird = false;
		isInCollisionState = false;
		mEnteredInScreen = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!isObjectFree() && !isFligthTowardsBird) {
			// Speed is the parallax change per second times 12, negated to move left; a rate of 10
			// gives a velocity of -120.
			getPhysicsHandler().setVelocityX(
					-mMain.getEntitiesManagerAPST().getParallaxBGCurrentChangePerSecond() * 12);

			if (isCollidesWithCharacter()) {
				setInCollisionState(true);
				mMain.getEntitiesManagerAPST().getCharacter().incrementGemsPickedCount();
				mMain.getSoundManagerAPST().playSound("gem_collection.mp3");
				makeGemFree();
			}
		}
		// The right edge below 0 means the gem is fully past the left edge; at x = -50 with width
		// 40 the edge is -10, so it is freed.
		if (getX() + getWidthScaled() < 0) {
			makeGemFree();
		}
		
		// game mode 3: gems in use fly towards the bird
		if(!isObjectFree() && mMain.getGameStatusManagerAPST().getGameMode() == 3 
				&& !isFligthTowardsBird){
			isFligthTowardsBird = true;
			// The delay runs on the main scene, not the gem, so the gem's clearEntityModifiers
			// call in the callback does not remove it; for that half second the gem keeps its last
			// velocity.
			mMain.getMainGameScene().registerEntityModifier(
					new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
							
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							clearEntityModifiers();
							getPhysicsHandler().setVelocity(0);
							final Bird bird = mMain.getEntitiesManagerAPST().getBird();
							// Moves over 0.3 seconds to the bird's centre while a looping rotation
							// turns it 1800 degrees each second; arrival counts the gem as picked.
							registerEntityModifier(
									new ParallelEntityModifier(
											new MoveModifier(0.3f, mX + mWidth/2f, 
													bird.getX() + bird.getWidthScaled()/2f, 
													mY + mHeight/2, 
													bird.getY() + bird.getHeightScaled()/2, 
													new IEntityModifier.IEntityModifierListener() {
														
														@Override
														public void onModifierStarted(
																IModifier<IEntity> pModifier,
																IEntity pItem) {
															
														}
														
														@Override
														public void onModifierFinished(
																IModifier<IEntity> pModifier,
																IEntity pItem) {
															setInCollisionState(true);
															makeGemFree();
															mMain.getEntitiesManagerAPST().getCharacter().incrementGemsPickedCount();
														}
													}
													), 
											new LoopEntityModifier(
													new RotationModifier(1f, 0, 360*5)
													))
									);
							
						}
					})
					);
		}
	}
	
	public boolean isCollidesWithCharacter() {
		Character character = mMain.getEntitiesManagerAPST().getCharacter();
		// A sliding character uses a wide, low box (110 by 80 from offset 30,60); otherwise a
		// narrow, tall box (37 by 101 from offset 40,20). The gem's box is its full scaled bounds.
		if (character.isSliding()) {
			return APSTMathUtils.isEntity1CollidedWithEntity2(
					character.getX() + 30f, character.getY() + 60f,
					character.getX() + 140f, character.getY() + 140f,
					getX(), getY(), getX() + getWidthScaled(), getY()
							+ getHeightScaled());
		}
		else {
			return APSTMathUtils.isEntity1CollidedWithEntity2(
			character.getX() + 40f, character.getY() + 20f,
			character.getX() + 77f, character.getY() + 121f,
			getX(), getY(), getX() + getWidthScaled(), getY()
					+ getHeightScaled());
		}
	}
	
	
	/**
	 * 
	 * @return the physics handler of Gem
	 */
	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}
	
	public boolean isEnteredInScreen() {
		return mEnteredInScreen;
	}

	public void setEnteredInScreen(boolean mEnteredInScreen) {
		this.mEnteredInScreen = mEnteredInScreen;
	}

	/**
	 * to free the gem
	 */
	public void makeGemFree(){
		// The guard makes repeat calls do nothing, so contact and the off-screen check in one
		// frame free it only once; zero velocity keeps a reused gem still.
		if (!isObjectFree) {
			getPhysicsHandler().setVelocity(0);
			makeObjectFree();
			setInCollisionState(false);
			setEnteredInScreen(false);
		}
	}
	
	public boolean isInCollisionState() {
		return isInCollisionState;
	}

	public void setInCollisionState(boolean isInCollisionState) {
		this.isInCollisionState = isInCollisionState;
	}
}
