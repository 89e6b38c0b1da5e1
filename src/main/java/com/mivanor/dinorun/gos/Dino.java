/*
 * Drives the chasing dino. A repeating one-second timer pushes it back, and EatCaveman moves it
 * forward as a warning. Once the warnings run out, it rushes the character and plays a bite whose
 * end removes the shield, ends the game or pushes the dino back. MaxWarning starts at 4, drops
 * with each warning and climbs back as the dino retreats past checkpoints; each change is mirrored
 * to the health bar. Every move unregisters the opposite-direction modifier before registering its
 * own.
 */
package com.mivanor.dinorun.gos;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.controllers.gos.AnimatedSpriteRefurb;
import com.mivanor.dinorun.activities.APSTMainGameActivity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class Dino extends AERAnimatedSprite  {

	private APSTMainGameActivity mMain;
	
	private AERAnimatedSprite mDinoRoaringSprite;
	
	private MoveXModifier mMoveBackXModifier;
	private MoveXModifier mMoveForwardXModifier;
	
	/**
	 * Upper bound for MaxWarning. The health bar receives the number used so far, this minus
	 * MaxWarning, from 0 to 4.
	 */
	private final int CavemanMaxWarnings = 4;
	private Boolean IsOnScreen = true;
	private int MaxWarning = CavemanMaxWarnings;
	/**
	 * True from the end of the rush until the bite resolves. While it is true, the timer skips its
	 * push-back; the game-over branch leaves it true.
	 */
	private Boolean IsEating = false;
	/**
	 * Set from outside this class; while it is true, the timer does nothing.
	 */
	public Boolean IsHurdleOccur = false;
	
	public Dino(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, APSTMainGameActivity pMain) {
		super(pX, pY, pTiledTextureRegion, pMain.getVertexBufferObjectManager());
		
		mMain = pMain;
		
		TiledTextureRegion mDinoRoaringTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("dino_roar.png");
		mDinoRoaringSprite = new AERAnimatedSprite(getX(), getY(), mDinoRoaringTextureRegion, mMain.getVertexBufferObjectManager());
		mDinoRoaringSprite.setVisible(false);
		
		// The roar overlay sits on scene layer 8 rather than under the dino, so onManagedUpdate
		// must move it every frame.
		mMain.getMainGameScene().getChildByIndex(8).attachChild(mDinoRoaringSprite);
		
		Run();
		HurdalChecker();
		
	}
	
	public void Run() {

		// Loops frames 0 to 10, with a frame duration that getFrameDurationLevelBased derives from
		// 100.
		this.animate(0, 10,
				mMain.getUtilityManagerAPST().getFrameDurationLevelBased(100),
				true);

	}
	
	public void Roaring() {

		mDinoRoaringSprite.setCurrentTileIndex(19);
		mDinoRoaringSprite.setVisible(true);
		if(mDinoRoaringSprite.isAnimationRunning())
			mDinoRoaringSprite.stopAnimation();
		mMain.getSoundManagerAPST().playSound("roaring_sound.mp3");
		
		// The dino loops roar frames 19 to 29 until another animate call replaces them, such as
		// Run from the timer.
		this.animate(19, 29,
				mMain.getUtilityManagerAPST().getFrameDurationLevelBased(70),
				true);
		
		IAnimationListener mRoaringAnimationListener = new IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite) {
				mDinoRoaringSprite.setVisible(false);
				
			}
			
		};	
		// The listener's finish callback hides the overlay again.
		mDinoRoaringSprite.animate(100, 1, mRoaringAnimationListener);
	}
	
	public void Eat() {

		IAnimationListener eatingAnimationListener = new IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite) {
				// A bite counts only when no warnings remain and the character is at y >= 262.
				// Otherwise, for example while the character is above that line, the dino just
				// backs off by 70.
				if(((MaxWarning) <= 0) && (mMain.getEntitiesManagerAPST().getCharacter().getY() >= 262))
				{
					// An active shield absorbs the bite: it is removed, the dino retreats by 60
					// and resumes running.
					if(mMain.getEntitiesManagerAPST().getCharacter().isShieldActivated()) {
						mMain.getEntitiesManagerAPST().getCharacter().deActivateTheShield();
						PushOutScreen(60);
						IsEating = false;
						Run();
					} else {
							// Game over: this switches to scene 4 and sends the tracking events.
							mMain.setGameScene(4);
							mMain.getTracker().trackPageView("/DinoEatingScene");
							mMain.getTracker().dispatch();
							mMain.getTracker().trackEvent("GameOverReason", "DinoEating", "DinoEating", 1);
							mMain.getTracker().dispatch();
					}
				} else {
					PushOutScreen(70);
					IsEating = false;
					Run();
				}
				
				
			}
		};
		
		mMain.getSoundManagerAPST().playSound("eating_sound.mp3");
		// Frames 11 to 15 play once, not looped, so onAnimationFinished fires and decides the
		// outcome.
		this.animate(11, 15,
				mMain.getUtilityManagerAPST().getFrameDurationLevelBased(130), false , eatingAnimationListener);
		
	}
	
	
	public void PushOutScreen(int MoveCount) {
   
		
		// The dino is pushed back only while its right edge is beyond x = 50.
		if(getX()+ getWidthScaled()>50) {
			IsOnScreen = false;
			unregisterEntityModifier(mMoveForwardXModifier);
			// Moves left by MoveCount over 1 second; with x = 100 and MoveCount = 40 it slides
			// from 100 to 60.
			mMoveBackXModifier = new MoveXModifier(1, getX(), (getX()-MoveCount));
			registerEntityModifier(mMoveBackXModifier);
		}
		
		// Regain a warning when the dino falls back past one of the checkpoints
		int cmPosition = (int) (getX() + getWidthScaled() * .65);
		if (cmPosition < 48 && cmPosition >= 46) {

			if (MaxWarning < CavemanMaxWarnings) {
				MaxWarning++;
				SetHealthBar();
			}
		} else if (cmPosition < 25 && cmPosition >= 23) {
			if (MaxWarning < CavemanMaxWarnings) {
				MaxWarning++;
				SetHealthBar();
			}
		} else if (cmPosition < 5 && cmPosition >= 2) {
			if (MaxWarning < CavemanMaxWarnings) {
				MaxWarning++;
				SetHealthBar();
			}
		} else if (cmPosition < -5) {
			if (MaxWarning < CavemanMaxWarnings) {
				MaxWarning++;
				SetHealthBar();
			}
		}

		
	}
	
	/**
	 * Despite its name, speed is the modifier duration in seconds.
	 */
	public void PushInScreen(int TargetXpostion, int speed){
			IsOnScreen = true;
			unregisterEntityModifier(mMoveBackXModifier);
		    mMoveForwardXModifier = new MoveXModifier(speed, getX(), TargetXpostion);
			registerEntityModifier(mMoveForwardXModifier);
	}
	
	public void EatCaveman(){
		// While warnings remain, one is spent on a forward lunge and a roar.
		if(MaxWarning >= 1) {
		threatCaveman(5, 2);
		Roaring();
		} else {
			
			// With no warnings left, the dino rushes to 210 pixels left of the character, then
			// starts the bite from the listener.
			unregisterEntityModifier(mMoveBackXModifier);
	
			IEntityModifier.IEntityModifierListener mIEntityModifierListener  = new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					IsEating = true;
					Eat();					
				}
			};
			
			// The rush takes 0.4 seconds plus a random extra from getRandomFloatInRange(0, 0.1).
			float escapeInterval = mMain.getUtilityManagerAPST().getRandomFloatInRange(0.0f, 0.1f);
			mMoveForwardXModifier = new MoveXModifier((0.4f + escapeInterval), getX(), (mMain.getEntitiesManagerAPST().getCharacter().getX() - 210), mIEntityModifierListener);
			registerEntityModifier(mMoveForwardXModifier);
		}
	}

	public void threatCaveman(int addtoTargetXpostion, int speed) {
		MaxWarning--;
		SetHealthBar();
		unregisterEntityModifier(mMoveBackXModifier);
		// An off-screen dino snaps in over 0.1 seconds, and each used warning brings it 15 pixels
		// closer. With the character at 400 and one warning used, the target is 400 - 300 + 15 =
		// 115.
		if(getX() < 0) {
			mMoveForwardXModifier = new MoveXModifier(0.10f, getX(),(mMain.getEntitiesManagerAPST().getCharacter().getX() - 300 + ((CavemanMaxWarnings - MaxWarning)* 15)));
			registerEntityModifier(mMoveForwardXModifier);
		} else {
			// An on-screen dino creeps forward by addtoTargetXpostion over 1 second.
			mMoveForwardXModifier = new MoveXModifier(1, getX(), (getX()+addtoTargetXpostion));
			registerEntityModifier(mMoveForwardXModifier);
		}
	}

	private void HurdalChecker() {
		float mEffectSpawnDelay = 1f;
		// Repeats every second for the lifetime of the dino.
		TimerHandler mTimerHandler = new TimerHandler(mEffectSpawnDelay, true,	new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
							if(!IsHurdleOccur){
							if((mMain.getEntitiesManagerAPST().getCharacter().isFalling() == false)){
									if(!IsEating) {
								// Modes 1, 2 and 4 push back 40 pixels per tick; any other mode
								// pushes back only 5.
								switch(mMain.getGameStatusManagerAPST().getGameMode()) {
								case 1:
								case 2:
								case 4:{
									
										PushOutScreen(40);
									
								}
									break;
							
								default:
									PushOutScreen(5);
									break;
								}
								// Restarts the run cycle, which also replaces a looping roar.
								Run();
							 } 
								
							}
						}
					}
				});
		registerUpdateHandler(mTimerHandler);
	}

	public void resetDino() {
		//Resetting dino to default positioning as well as to its initial animation
		//and if initially any modifiers applied to dino then those are also removed
		setPosition(-150f, (APSTMainGameActivity.CAMERA_HEIGHT - mMain.getTextureManagerAPST().getTiledTextureRegion("dino.png").getHeight() - 30f));
		
		// The null checks cover a reset before any move has been created.
		if(mMoveBackXModifier != null)
			unregisterEntityModifier(mMoveBackXModifier);
		if(mMoveForwardXModifier != null)
			unregisterEntityModifier(mMoveForwardXModifier);
		
		// Restores the full warning count and clears the flags, so the timer pushes again.
		MaxWarning = CavemanMaxWarnings;
		SetHealthBar();
		IsOnScreen = true;
		IsEating = false;
		IsHurdleOccur = false;
		
		Run();

	}
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Keeps the roar overlay 65% across the dino at the same height, because it is not a child
		// of the dino.
		mDinoRoaringSprite.setPosition(getX() + getWidth()*.65f, getY());		
	}
	
	public void SetHealthBar(){
		// Passes the used-warning count, from 0 to 4, rather than the remaining count.
		mMain.getEntitiesManagerAPST().SetHealthBar((CavemanMaxWarnings - MaxWarning));
	}
	
}
