/*
 * Runs a gift that drops from above the screen at a random x while swinging, and is handed to the
 * gifts manager by type when it touches the bird. It moves only through entity modifiers; there is
 * no physics handler. In game mode 3 the gift waits a second, then flies to the bird's centre over
 * 1.5 seconds and is awarded on arrival, once per use until resetGift clears isFligthTowardsBird.
 */
package com.mivanor.dinorun.gos;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.mivanor.dinorun.activities.APSTMainGameActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class Gift extends AERAnimatedSprite{
	
	private APSTMainGameActivity mMain;
	/**
	 * Gift type, also used as the tile index by setGiftType and passed to onGetGift.
	 */
	private int mType;
	
	private boolean isFligthTowardsBird = false;
	
	public Gift(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			APSTMainGameActivity pMain, int pType) {
		super(pX, pY, pTiledTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain;
		mType = pType;
	}
	
	public void resetGameObject() {
		super.resetGameObject();
		// Unlike Gem, the gift is freed and reset whether or not it was in use.
		makeObjectFree();
		resetGift();
	}
	
	public void resetGift(){
		isFligthTowardsBird = false;
	}
	
	public void startFalling(){
		// x is drawn between 350 and 500 and y starts at minus the height, so the gift begins just
		// above the top edge.
		float x =  MathUtils.random(350f, 500f);
		setPosition(x, -getHeightScaled());
		// Falls from above the top to CAMERA_HEIGHT over 4 seconds while rotating from 40 to -40
		// degrees and back, a 2 second swing repeated; reaching the bottom frees it with all
		// modifiers.
		registerEntityModifier(new ParallelEntityModifier(
				new MoveYModifier(4, -getHeightScaled(), APSTMainGameActivity.CAMERA_HEIGHT, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						makeObjectFreeWithAllModifiers();
					}

				}), 
				new LoopEntityModifier(
						new SequenceEntityModifier(
								new RotationModifier(1f, 40,-40, EaseLinear.getInstance()), 
								new RotationModifier(1f, -40,40, EaseLinear.getInstance())))));
	}
	
	public void setGiftType(int pGiftType){
		mType = pGiftType;
		// The type doubles as the frame, so type 2 shows tile 2.
		setCurrentTileIndex(pGiftType);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// Contact uses the sprites' own collision test against the bird, not fixed boxes.
		if(!isObjectFree && collidesWith(mMain.getEntitiesManagerAPST().getBird())){
			makeObjectFreeWithAllModifiers();
			mMain.getGiftsManagerAPST().onGetGift(mType);
		}else if(mMain.getGameStatusManagerAPST().getGameMode() == 3 
				&& !isFligthTowardsBird){
			// game mode 3: gifts fly towards the bird
			isFligthTowardsBird = true;
			mMain.getMainGameScene().registerEntityModifier(
					new DelayModifier(1.0f, new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
							
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							// A gift freed during the delay (met the bird, or fell out) does not fly.
							if(isObjectFree) return;
							// Clearing stops the fall and swing so the move to the bird has sole
							// control of position.
							clearEntityModifiers();
							
							final Bird bird = mMain.getEntitiesManagerAPST().getBird();
							registerEntityModifier(
									new MoveModifier(1.5f, 
													mX + mWidth/2f, 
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
															mMain.getGiftsManagerAPST().onGetGift(mType);
															makeObjectFree();
														}
													}
													) 
									);
							
						}
					})
					);
		}
	}

	public int getGiftType() {
		return mType;
	}
	
	

}
