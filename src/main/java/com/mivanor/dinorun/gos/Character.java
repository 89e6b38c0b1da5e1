package com.mivanor.dinorun.gos;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.controllers.gos.AnimatedSpriteRefurb;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.activities.GameOverScene;
import com.mivanor.dinorun.constants.APSTConstants;
import com.mivanor.dinorun.constants.APSTMessages;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class Character extends AERAnimatedSprite
{

	/***** Variables of our character. */
	private float mCharacterFallingTimerCount = 0;
	private float mCharacterAfterFallTimerCount = 0;
	private float mJumpTimerCount = 0;
	private float mCollidedWithOilSpillTimerCount = 0;
	private boolean isHanging = false;
	private boolean isSliding = false;
	private boolean isJumping = false;
	private boolean isRunning = true;
	private boolean isDead = false;
	private boolean isFalling = false;
	private boolean isSlowedDown = false;
	private boolean isBoosted = false;
	private float mSecondsSlided = 0;
	private float mSecondsHanged = 0;
	private int mGemsPickedCount = 0;
	
	
	/*********** Constants that defines a few important parameters. ****************************************************************************************/
	public static class CharacterConstants
	{
		public static final int JUMP_START_Y = 302;
		public static final int JUMP_END_Y = 150;
		public static final IEaseFunction JUMPING_EASE_IN = EaseQuadIn.getInstance();
		public static final IEaseFunction JUMPING_EASE_OUT = EaseQuadOut.getInstance();
		public static final float HANGING_TIMER_CALLBACK_INTERVAL = 0.2f;
		public static final float SLIDING_DURATION = 2; // In seconds
		public static final float SLIDING_TIMER_CALLBACK_INTERVAL = 0.1f;
		public static final float JUMP_DURATION = 0.5f;
		public static final float MOVE_DOWN_PIT_DURATION = 0.5f;
		public static final float JUMP_TIMER_CALLBACK_DURATION = 0.03f;
		public static final float BREAK_AFTER_FALLING_DURATION = 1;
		public static final float FALLING_STAY_DURATION = 1;
		public static final float FALLING_TIMER_CALLBACK_DURATION = 0.1f;
		public static final float AFTER_FALL_TIMER_CALLBACK_DURATION = 0.1f;
		public static final float SPEED_UP_AFTER_OIL_SPILL_COLLISION_IN_SECONDS = 1;
		public static final float OIL_SPILL_TIMER_CALLBACK_DURATION = 0.1f;
	}
	
	/*********** Parent game activity of the game.. *************************************************************************/
	private APSTMainGameActivity mMain;

	/********** Timer Handlers of our character. ***********************************************************************************/
	private TimerHandler mCharacterFallingTimerHandler;
	private TimerHandler mCharacterAfterFallTimerHandler;
	private TimerHandler mJumpTimerHandler;
	private TimerHandler mCollidedWithOilSpillTimerHandler;
	private TimerHandler mCharacterSlidingTimerHandler;
	private TimerHandler mCharacterHangingTimerHandler;

	/*********** Sprites which will follow the characters like boost glow and smoke. ***********************************************************************************/
	private AERAnimatedSprite mCharacterSmoke;
	private AERAnimatedSprite mBoostSprite;
	private AERAnimatedSprite mMegaBoostSprite;

	/*********** For managing the hanging duration of the character. ***********************************************************************************/
	private float mHangingDuration;

	public Character(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, APSTMainGameActivity pMain)
	{
		/***** Call the super class constructor with correct required parameters and do the initializations. *******************************************/
		super(pX, pY, pTiledTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain; // Get the instance of the main activity to manage the scene and everything.

		TiledTextureRegion characterSmokeTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("caveman_smokes.png");
		TiledTextureRegion boostTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("boost.png");
		TiledTextureRegion shieldTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("shield.png");
		TiledTextureRegion megaBoostTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("mega_boost.png");
		mCharacterSmoke = new AERAnimatedSprite(0, 0, characterSmokeTextureRegion, mMain.getVertexBufferObjectManager());

		mBoostSprite = new AERAnimatedSprite(-boostTextureRegion.getWidth() + 100, 100, boostTextureRegion, mMain.getVertexBufferObjectManager());
		
		mMegaBoostSprite = new AERAnimatedSprite(-megaBoostTextureRegion.getWidth() / 2 + 5, 35, megaBoostTextureRegion,mMain.getVertexBufferObjectManager());
		attachChild(mMegaBoostSprite);
		mMegaBoostSprite.setVisible(false);
		mMegaBoostSprite.setIgnoreUpdate(true);
		
		
		mShield = new AERAnimatedSprite(0, 0, shieldTextureRegion,mMain.getVertexBufferObjectManager());
		attachChild(mShield);
		mShield.setVisible(false);
		
		
		
		attachChild(mCharacterSmoke); // Register the character smoke as the child of the character itself so that they will
										// move together and also managed properly.
		mCharacterSmoke.setVisible(false);
		attachChild(mBoostSprite);
		mBoostSprite.setVisible(false);
		mBoostSprite.setIgnoreUpdate(true);
	}

	private AERAnimatedSprite mShield;
	public void activateTheShield()
	{
		mShield.setVisible(true);
	}
	public void deActivateTheShield()
	{
		mShield.setVisible(false);
		// Uses up one stored shield. The shield icon stays visible only while charges remain.
		int shieldCounter = mMain.getSharedPreferencesManagerAPST().decrementIntByOne("ShieldCounter");
		mMain.getEntitiesManagerAPST().getShieldIcon().setCurrentTileIndex(0);
		if(shieldCounter<=0)
		{
			mMain.getEntitiesManagerAPST().getShieldIcon().setVisible(false);
		}
		else
		{
			mMain.getEntitiesManagerAPST().getShieldIcon().setVisible(true);
		}
			
	}
	
	public boolean isShieldActivated()
	{
		return mShield.isVisible();
	}
	/*********** This method calls the jumping animation of the caveman. ***********************************************************************/
	public void jumpingUpAnimation()
	{
		/***** If the animation is running then stopping the current animation, if any... ************************************************************************/
		if(isAnimationRunning())
		{
			stopAnimation();
		}
		
		setCurrentTileIndex(13); // Setting this image to the current tile...
		
	}
	public void jumpingDownAnimation()
	{
		/***** If the animation is running then stopping the current animation, if any... ************************************************************************/
		if(isAnimationRunning())
		{
			stopAnimation();
		}
		
		setCurrentTileIndex(13); // Setting this image to the current tile...
		AnimatedSpriteRefurb.IAnimationListener jumpAnimationListener = new AnimatedSpriteRefurb.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(
					AnimatedSpriteRefurb pAnimatedSprite) {
				
			}
		};
		animate(APSTConstants.DRFrames.CaveManFramesIndexes.JUMPING_DOWN_FRAMES, mMain.getUtilityManagerAPST().getFrameDurationLevelBased(100), 0, jumpAnimationListener);
	}
	/*********** This method executes when caveman jumps up. ***********************************************************************************/
	public void onStartJumpingCaveMan()
	{
		/***** If not ready for jumping too then we won't jump... ******************************************************************************/
		if (isReadyForJumping())
		{
			/***** Logging the y value... **************************************************************************************************************/
			APSTLog.i("Character Y being on Ground : " + getY());

			onStopRunningAnimation();

			/***** Enabling the jumping conditions for all the logics... ******************************************************************************************************************/
			enableJumpingConditions();
			onJumpUpCaveman();
			/**************************************************************************************************************************************/

			/***** Stopping the previous jump update handler (if any)... **************************************************************************************************************/
			if (mJumpTimerHandler != null)
			{
				unregisterUpdateHandler(mJumpTimerHandler); // Clearing the update handler
				mJumpTimerHandler = null; // Managing the null pointer exceptions...
				mJumpTimerCount = 0; // Resetting the timer count.
			}

			/***** Starting a new update handler for jumping down the caveman after some delay... ******************************************************************************************************************/
			mJumpTimerHandler = new TimerHandler(CharacterConstants.JUMP_TIMER_CALLBACK_DURATION, true, new ITimerCallback()
			{

				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					try
					{
						mJumpTimerCount = mJumpTimerCount + mJumpTimerHandler.getTimerSeconds(); // Storing the time in seconds in the timer count.
						// A jump lasts at least JUMP_DURATION of ticks before the descent starts,
						// even if the climb finished sooner.
						if (mJumpTimerCount > CharacterConstants.JUMP_DURATION && isJumping) // When our delay reaches the max value
						{
							onStopJumpingCaveman(); // Calling the onStopJumpingCaveman method...
						}
					}
					catch (Exception e)
					{
						APSTLog.e(e);
					}
				}
			});

			registerUpdateHandler(mJumpTimerHandler); // Registering the update handler...
			/**************************************************************************************************************************************/

		}
	}

	public void onStopJumpingCaveman()
	{
		if (isJumping)
		{
			APSTLog.i("Jumping down event executed too....");
			if (mJumpTimerHandler != null)
			{
				unregisterUpdateHandler(mJumpTimerHandler); // Clearing the update handler
				mJumpTimerHandler = null; // Managing the null pointer exceptions...
				mJumpTimerCount = 0; // Resetting the timer count.
				onJumpDownCaveman();
			}
		}
	}

	public void slidingAnimation()
	{
		if (isAnimationRunning())
		{
			stopAnimation();
		}
		setCurrentTileIndex(20);
		animate(20, 21, mMain.getUtilityManagerAPST().getFrameDurationLevelBased(
				100), true);

	}

	public void onStopSlidingCaveman()
	{
		// A stop is ignored unless a slide is actually timed, so repeated calls do not restart
		// running twice.
		if (isSliding && mCharacterSlidingTimerHandler != null)
		{
			APSTLog.i("CH","++++++++++++++++++++++++++ onStopSlidingCaveman ++++++++++++++++++++++++++++++++");
			mCharacterSmoke.setVisible(false); // Hiding the caveman smoke..
			unregisterUpdateHandler(mCharacterSlidingTimerHandler);
			mCharacterSlidingTimerHandler = null;
			mSecondsSlided = 0;
			enableRunningConditions();
			runCaveman();
		}
	}

	public void onStartSlidingCaveman()
	{
		if (isReadyForSliding())
		{
			onStopRunningAnimation();
			APSTLog.i("CH","++++++++++++++++++++++++++ onStartSlidingCaveman ++++++++++++++++++++++++++++++++");
			mCharacterSmoke.setPosition(getWidth() - mCharacterSmoke.getWidthScaled() - 80, getHeight() - mCharacterSmoke.getHeightScaled()); // Setting
																																				// the
																																				// position
																																				// of
																																				// the
																																				// character
																																				// smoke,
																																				// relative
																																				// to
																																				// the
																																				// position
																																				// of
																																				// the
																																				// character
																																				// itself
																																				// since
																																				// the
																																				// smoke
																																				// is
																																				// the
																																				// child
																																				// of
																																				// the
																																				// character
																																				// itself.
			mCharacterSmoke.animate(7, 15, mMain.getUtilityManagerAPST().getFrameDurationLevelBased(100), true);
			mCharacterSmoke.setVisible(true); // Showing the caveman smoke..

			enableSlidingConditions();
			slidingAnimation();

			mCharacterSlidingTimerHandler = new TimerHandler(CharacterConstants.SLIDING_TIMER_CALLBACK_INTERVAL, true, new ITimerCallback()
			{

				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					if (mCharacterSlidingTimerHandler != null)
					{
						// The slide ends when the accumulated tick time reaches SLIDING_DURATION,
						// which at 0.1 s ticks is about 20 callbacks.
						mSecondsSlided = mSecondsSlided + mCharacterSlidingTimerHandler.getTimerSeconds();
						if (mSecondsSlided >= CharacterConstants.SLIDING_DURATION)
						{
							onStopSlidingCaveman();
						}
					}

				}
			});

			registerUpdateHandler(mCharacterSlidingTimerHandler);

		}
	}

	public void onStartHangingCaveman()
	{
		APSTLog.i("CH","++++++++++++++++++ onStartHangingCaveman +++++++++++++++++++++++++");
		APSTLog.i("Character height difference from ground : "+(CharacterConstants.JUMP_START_Y-getY()));
		
		// When hanging from the ground, the character climbs to the hanging height with a
		// modifier. Any earlier hang and hang-check timers are removed first so they cannot stop
		// or reposition the new hang.
		if (isRunning)
		{
			try
			{
				clearEntityModifiers();
			}
			catch (Exception e)
			{
				APSTLog.e("Cleared modifiers while starting to hang caveman in onStartHangingCaveman");
			}
			if (mCharacterHangingTimerHandler != null)
			{
				unregisterUpdateHandler(mCharacterHangingTimerHandler);
				mCharacterHangingTimerHandler = null;
			}
			if(mHangupWhileRunningTimerHandler!=null)
			{
				unregisterUpdateHandler(mHangupWhileRunningTimerHandler);
				mHangupWhileRunningTimerHandler=null;
			}
			enableHangingConditions();
			onHangUpCavemanWhileRunning();
			APSTLog.i("CH","++++++++++++++++++ onStartHangingCaveman -> in isRunning  +++++++++++++++++++++++++");
			mCharacterHangingTimerHandler = new TimerHandler(CharacterConstants.HANGING_TIMER_CALLBACK_INTERVAL, true, new ITimerCallback()
			{

				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					if (mCharacterHangingTimerHandler != null)
					{
						mSecondsHanged = mSecondsHanged + mCharacterHangingTimerHandler.getTimerSeconds();
						// Progress is a percentage of mHangingDuration, which is loaded in
						// resetCharacter. Before that runs, the duration is zero and the division
						// gives an infinite or NaN value.
						mMain.getEntitiesManagerAPST().getBird().setProgressBarProgress((mSecondsHanged / mHangingDuration) * 100);
						if (mSecondsHanged >= mHangingDuration)
						{
							onStopHangingCaveman();
						}
					}
				}
			});

			registerUpdateHandler(mCharacterHangingTimerHandler);

		}
		else if (isJumping || isHanging)
		{
			/***** Clearing the previous jump modifier... ******************************************************************************************************************/
			try
			{
				clearEntityModifiers();
			}
			catch (Exception e)
			{
				APSTLog.e("Cleared modifiers while starting to hang caveman in onStartHangingCaveman");
			}
			/**************************************************************************************************************************************/

			/***** Stopping the previous progress update handler... *******************************************************/
			if (mCharacterHangingTimerHandler != null)
			{
				unregisterUpdateHandler(mCharacterHangingTimerHandler);
				mCharacterHangingTimerHandler = null;
			}
			/**************************************************************************************************************************************/

			enableHangingConditions();
			onHangUpCavemanWhileJumping();

			APSTLog.i("CH","++++++++++++++++++ onStartHangingCaveman -> in isJumping  +++++++++++++++++++++++++");
			mCharacterHangingTimerHandler = new TimerHandler(CharacterConstants.HANGING_TIMER_CALLBACK_INTERVAL, true, new ITimerCallback()
			{

				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					try
					{
						mSecondsHanged = mSecondsHanged + mCharacterHangingTimerHandler.getTimerSeconds();
						mMain.getEntitiesManagerAPST().getBird().setProgressBarProgress((mSecondsHanged / mHangingDuration) * 100);
						if (mSecondsHanged >= mHangingDuration)
						{
							onStopHangingCaveman();
						}
					}
					catch (Exception e)
					{
						APSTLog.e(e);
					}
				}
			});

			registerUpdateHandler(mCharacterHangingTimerHandler);

		}
	}

	public void onCollideWithPit()
	{
		// A pit hit while the character is neither running nor sliding ends the game at once. A
		// hit while running or sliding first plays a drop animation and ends the game when it
		// finishes.
		if (!isRunning && !isSliding)
		{
			mMain.getSoundManagerAPST().playSound("falling_pit_sound.mp3");
			/***** Game Analytics tracking on seeing game over screen... ****************************************************************/
			mMain.getTracker().trackPageView("/FallingInPitScene");
			mMain.getTracker().dispatch();
			/**************************************************************************************************************************************/

			/***** Game Analytics tracking on fallingInPit ****************************************************************/
			mMain.getTracker().trackEvent("GameOverReason", "FallingInPit", "FallingInPit", 1);
			mMain.getTracker().dispatch();
			/**************************************************************************************************************************************/

			mMain.setGameScene(5);

		}
		else
		{
			enableDeadConditons();
			if (isAnimationRunning())
			{
				stopAnimation();
				setCurrentTileIndex(27);
			}
			/***** Creating Listener for modifier... ********************************************************************************************************************/
			IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener()
			{

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					mMain.setGameScene(5);
					/***** Game Analytics tracking on seeing game over screen... ****************************************************************/
					mMain.getTracker().trackPageView("/FallingInPitScene");
					mMain.getTracker().dispatch();
					/**************************************************************************************************************************************/

					/***** Game Analytics tracking on fallingInPit ****************************************************************/
					mMain.getTracker().trackEvent("GameOverReason", "FallingInPit", "FallingInPit", 1);
					mMain.getTracker().dispatch();
					/**************************************************************************************************************************************/

				}
			};
			/**************************************************************************************************************************************/

			/***** Creating the modifier for moving down in the pit if caveman is running or sliding... *********************************************************************************/
			MoveModifier moveDownPitModifier = new MoveModifier(CharacterConstants.MOVE_DOWN_PIT_DURATION, getX(), getX() + 0, getY(),APSTMainGameActivity.CAMERA_HEIGHT,modifierListener, EaseQuadIn.getInstance()); 
			registerEntityModifier(moveDownPitModifier);
		}
	}

	
	
	/** This method moves the caveman up to the hanging position right away and starts the hanging changes of the entities. */
	private void onHangUpCavemanWhileJumping()
	{
		APSTLog.i("CH","*********************** onHangUpCaveman ***********************");
		mMain.getEntitiesManagerAPST().getBird().showProgressBar();
		mCharacterSmoke.setVisible(false);
		
		try
		{
			clearEntityModifiers();
		}
		catch(Exception e)
		{
			APSTLog.e(e);
		}
		
		setY(CharacterConstants.JUMP_END_Y);
		mMain.getEntitiesManagerAPST().onHangingStartEntitiesChanges();
	}
	/** This method moves the caveman up to the hanging position from the ground. */
	private TimerHandler mHangupWhileRunningTimerHandler;
	private void onHangUpCavemanWhileRunning()
	{
		APSTLog.i("CH","*********************** onHangUpCaveman ***********************");
		APSTLog.i("HANGING", "hang up while running...");
		mMain.getEntitiesManagerAPST().getBird().showProgressBar();
		mCharacterSmoke.setVisible(false);
		IEntityModifier.IEntityModifierListener moveUpModifierListener = new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				/***** Stopping the current animation and starting the jumping up animation...  *****************************************************************/
				jumpingUpAnimation();
				/**************************************************************************************************************************************/
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

				
			}
		};

		
		/***** Setting the jump duration depending on the Y of the caveman, i.e. if the player tries to hang up while caveman is high then the
		 *     jump duration will be less and if player tries to hang up while caveman it low then the jump duration will be more.
		 *     
		 *     JUMP_DURATION = 0.5f (MAX);     *//**************************************************************************************************************************/
		float diffFromY = getY() - CharacterConstants.JUMP_END_Y;
		// Ratio of the remaining climb to the full jump height (302 - 150 = 152). Example: from Y
		// = 226 the ratio is 76 / 152 = 0.5, giving a 0.25 s rise.
		float ratioToReferenceY = diffFromY / (CharacterConstants.JUMP_START_Y - CharacterConstants.JUMP_END_Y);
		float jumpDuration = CharacterConstants.JUMP_DURATION * ratioToReferenceY;
		// Clamped to the range 0.05 s to JUMP_DURATION. At or above the hanging height the ratio
		// is zero or negative, and a zero-length modifier would snap the character. Starting below
		// the ground line pushes the ratio above 1.
		if (jumpDuration < 50f / 1000f)
		{
			jumpDuration = 50f / 1000f;
		}
		else if(jumpDuration> CharacterConstants.JUMP_DURATION)
		{
			jumpDuration = CharacterConstants.JUMP_DURATION;
		}
		/**************************************************************************************************************************************/
		
		/***** Starting the move modifier... ********************************************************************************************************************/
		MoveYModifier moveYMoifierUp = new MoveYModifier(jumpDuration, getY(), CharacterConstants.JUMP_END_Y, moveUpModifierListener,
				CharacterConstants.JUMPING_EASE_OUT);
		/**************************************************************************************************************************************/
		if(mHangupWhileRunningTimerHandler!=null)
		{
			unregisterUpdateHandler(mHangupWhileRunningTimerHandler);
			mHangupWhileRunningTimerHandler = null;
		}
		// One-shot check 0.3 s after the hang starts. If the player is no longer allowed to hang
		// and the character is not falling, he is put at the hanging height and the hanging entity
		// changes are applied again.
		mHangupWhileRunningTimerHandler = new TimerHandler(0.3f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(mHangupWhileRunningTimerHandler!=null)
				{
					if(!isFalling && !mMain.getEntitiesManagerAPST().isAllowedToHang())
					{
						APSTLog.i("BUG_HANG", "still hanging when action is up");
						setY(CharacterConstants.JUMP_END_Y);
						mMain.getEntitiesManagerAPST().onHangingStartEntitiesChanges();
					}
						
				}
			}
		});
		registerUpdateHandler(mHangupWhileRunningTimerHandler);
		// The modifier is registered after the timer. Its started listener switches the tile to
		// the jumping-up frame.
		registerEntityModifier(moveYMoifierUp);
	}
	
	
	
	
	
	
	
	
	public void onJumpUpCaveman()
	{

		/***** Clearing the previous jump modifier... ******************************************************************************************************************/
		try
		{
			clearEntityModifiers();
		}
		catch (Exception e)
		{
			APSTLog.e("Exception while clearing modifiers in onJumpUpCaveman");
		}
		/**************************************************************************************************************************************/

		/***** listener for upward jumping... *****************************************************************/
		IEntityModifier.IEntityModifierListener moveUpModifierListener = new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
				/***** Stopping the current animation and starting the jumping up animation...  *****************************************************************/
				jumpingUpAnimation();
				/**************************************************************************************************************************************/

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{

			}
		};

		/**************************************************************************************************************************************/

		/***** Setting the jump duration depending on the Y of the caveman, i.e. if the player jumps while caveman is high then the
		 * jump duration will be less and if player jumps while caveman is low then the jump duration will be more.
		 * JUMP_DURATION = 0.5f (MAX); */
		float diffFromY = getY() - CharacterConstants.JUMP_END_Y;
		// Same height ratio as the hang-up climb. A jump started from the ground (Y = 302) gets
		// the full 0.5 s, and one started halfway up gets about 0.25 s.
		float ratioToReferenceY = diffFromY / (CharacterConstants.JUMP_START_Y - CharacterConstants.JUMP_END_Y);
		float jumpDuration = CharacterConstants.JUMP_DURATION * ratioToReferenceY;
		if (jumpDuration < 50f / 1000f)
		{
			jumpDuration = 50f / 1000f;
		}
		else if (jumpDuration > CharacterConstants.JUMP_DURATION)
		{
			jumpDuration = CharacterConstants.JUMP_DURATION;
		}
		/**************************************************************************************************************************************/
		/***** Creating the jump modifier to jump up... ******************************************************************************************************************/
		MoveYModifier moveYMoifierUp = new MoveYModifier(jumpDuration, getY(), CharacterConstants.JUMP_END_Y, moveUpModifierListener,
				 																CharacterConstants.JUMPING_EASE_OUT);
		/**************************************************************************************************************************************/
		registerEntityModifier(moveYMoifierUp); // Registering the modifier for jumping up...
	}

	public void onJumpDownCaveman()
	{

		/***** Clearing the previous jump modifier... ******************************************************************************************************************/
		try
		{
			clearEntityModifiers(); // Clearing the previous jump up modifier
		}
		catch (Exception e)
		{
			APSTLog.e(e);
		}
		APSTLog.i("Reached checkpoint on jumping down after clearing modifiers...");
		/**************************************************************************************************************************************/

		/***** listener for downward jumping... *****************************************************************/
		IEntityModifier.IEntityModifierListener moveDownModifierListener = new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
				/***** Stopping the current jumpingUp animation and starting the jumping down animation...  *****************************************************************/
				if (isAnimationRunning())
				{
					stopAnimation(); // Stopping the current animation
				}
				setCurrentTileIndex(13); // setting the tile to frame number 13
				jumpingDownAnimation();
				APSTLog.i("Jumping Down executed...");

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				/***** Enabling the running conditions and running the caveman... *****************************************************************/
				enableRunningConditions();
				runCaveman();
				/**************************************************************************************************************************************/
			}
		};
		/**************************************************************************************************************************************/

		/***** Setting the jump duration depending on the distance of the caveman from the ground, i.e. the higher the caveman is the
		 * longer the jump down takes.
		 * JUMP_DURATION = 0.5f (MAX); */
		float diffFromY = CharacterConstants.JUMP_START_Y - getY();
		// Measured from the ground this time, so the descent time grows with height. From the
		// hanging height (Y = 150) the ratio is 152 / 152 = 1, giving 0.5 s.
		float ratioToReferenceY = diffFromY / (CharacterConstants.JUMP_START_Y - CharacterConstants.JUMP_END_Y);
		float jumpDuration = CharacterConstants.JUMP_DURATION * ratioToReferenceY;
		if (jumpDuration < 50f / 1000f)
		{
			jumpDuration = 50f / 1000f;
		}
		else if (jumpDuration > CharacterConstants.JUMP_DURATION)
		{
			jumpDuration = CharacterConstants.JUMP_DURATION;
		}
		/**************************************************************************************************************************************/

		/***** Creating the jump modifier to jump down... ******************************************************************************************************************/
		MoveYModifier moveYMoifierDown = new MoveYModifier(jumpDuration, getY(), CharacterConstants.JUMP_START_Y, moveDownModifierListener,
																				CharacterConstants.JUMPING_EASE_IN);
		/**************************************************************************************************************************************/
		registerEntityModifier(moveYMoifierDown); // Registering the modifier for jumping down...
	}

	public void runningAnimation()
	{
		if (isAnimationRunning())
		{
			stopAnimation();
		}
		setCurrentTileIndex(0);
		animate(0, 12, mMain.getUtilityManagerAPST()
				.getFrameDurationLevelBased(70), true);
		mCharacterSmoke.setPosition(getWidth() - mCharacterSmoke.getWidthScaled() - 140, getHeight() - mCharacterSmoke.getHeightScaled() - 30); // Setting the position of the character smoke, relative to the position of the character itself since the smoke is the child of the character itself.
		mCharacterSmoke.animate(0, 6, mMain.getUtilityManagerAPST().getFrameDurationLevelBased(100),true);
		mCharacterSmoke.setVisible(true); // Showing the caveman smoke..

	}

	public void onStopRunningAnimation()
	{
		mCharacterSmoke.setVisible(false); // Hiding the caveman smoke..
	}

	public void onStopHangingCaveman()
	{
		// This stop only runs when the character is hanging. onStopHangingCavemanForcefully drops
		// the timer even when he is not hanging.
		if (isHanging())
		{
			APSTLog.i("HANGING", "On stop hanging caveman called...");
			if (mCharacterHangingTimerHandler != null)
			{
				APSTLog.i("HANGING", "inside stop hanging caveman called...");
				APSTLog.i("CH","++++++++++++++++++ onStopHangingCaveman +++++++++++++++++++++++++");
				unregisterUpdateHandler(mCharacterHangingTimerHandler);
				mCharacterHangingTimerHandler = null;
				mSecondsHanged = 0;
				onHangDownCaveman();
			}

		}
	}

	public void onStopHangingCavemanForcefully()
	{
		APSTLog.i("HANGING", "On stop hanging caveman forcefully called...");
		if (mCharacterHangingTimerHandler != null)
		{
			APSTLog.i("CH","++++++++++++++++++ onStopHangingCaveman +++++++++++++++++++++++++");
			unregisterUpdateHandler(mCharacterHangingTimerHandler);
			mCharacterHangingTimerHandler = null;
			mSecondsHanged = 0;
		}
		if (isHanging)
		{

			onHangDownCaveman();

		}

	}

	/** When this method is called it hides the hanging progress bar and moves the caveman down to the ground making him/her run again. */
	private void onHangDownCaveman()
	{
		APSTLog.i("HANG_FIX", "Hang Down Called...");
		mMain.getEntitiesManagerAPST().getBird().hideProgressBar();
		try
		{
			clearEntityModifiers();
		}
		catch (Exception e)
		{
			APSTLog.e(e);
		}

		/***** listener for moving the caveman down. ************************************************************************************************************************** */
		IEntityModifier.IEntityModifierListener moveDownModifierListener = new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
				/***** Stopping the current animation and starting the jumping down animation...  *****************************************************************/
				if (isAnimationRunning())
				{
					stopAnimation(); // Stopping the current animation
				}
				setCurrentTileIndex(13); // setting the tile to frame number 13

				mMain.getEntitiesManagerAPST().onHangingEndEntitiesChanges();
				jumpingDownAnimation();
				/**************************************************************************************************************************************/
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				/***** Enabling the running conditions and running the caveman... *****************************************************************/
				enableRunningConditions();
				runCaveman();
				/**************************************************************************************************************************************/

			}
		};
		/**************************************************************************************************************************************/

		/***** Setting the jump duration depending on the distance of the caveman from the ground, i.e. the higher the caveman is the
		 * longer the move down takes.
		 * JUMP_DURATION = 0.5f (MAX); */
		float diffFromY = CharacterConstants.JUMP_START_Y - getY();
		// Descent from hanging uses the same ground-relative ratio and clamp as onJumpDownCaveman.
		float ratioToReferenceY = diffFromY / (CharacterConstants.JUMP_START_Y - CharacterConstants.JUMP_END_Y);
		float jumpDuration = CharacterConstants.JUMP_DURATION * ratioToReferenceY;
		if (jumpDuration < 50f / 1000f)
		{
			jumpDuration = 50f / 1000f;
		}
		else if (jumpDuration > CharacterConstants.JUMP_DURATION)
		{
			jumpDuration = CharacterConstants.JUMP_DURATION;
		}
		/**************************************************************************************************************************************/

		/***** Creating the jump modifier... ******************************************************************************************************************/
		MoveYModifier moveYMoifierDown = new MoveYModifier(jumpDuration, getY(), CharacterConstants.JUMP_START_Y, moveDownModifierListener,
				CharacterConstants.JUMPING_EASE_IN);
		/**************************************************************************************************************************************/

		/***** Starting the move down modifier... ****************************************************************************************************************/
		registerEntityModifier(moveYMoifierDown);
		/**************************************************************************************************************************************/
	}

	
	/** This method handles the running of the caveman. */
	public void runCaveman()
	{
		if (isReadyForRunning())
		{
			setY(CharacterConstants.JUMP_START_Y);

			enableRunningConditions();
			runningAnimation();

			APSTLog.i("Character Y being on Ground while running: " + getY());
		}
	}

	/******** This method restarts the caveman running animation with the current level based frame duration. */
	public void speedChangeLogicallyControlled()
	{
		if (isRunning) // Let's update it only if caveman is running...
		{
			if (isAnimationRunning()) // If animation is already running then only. We don't want to override on jumping, sliding and all.
			{

				AnimatedSpriteRefurb.IAnimationListener speedChangeAnimationListener = new AnimatedSpriteRefurb.IAnimationListener()
				{

					@Override
					public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite, int pInitialLoopCount)
					{

					}

					@Override
					public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
					{

					}

					@Override
					public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
					{

					}

					@Override
					public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite)
					{
						runningAnimation();

					}
				};

				stopAnimation();

				// Finishes the current run cycle at the new frame speed up to frame 12, then the
				// listener starts the looping run again. At frame 12 or later the loop restarts
				// directly.
				if(getCurrentTileIndex()<12)
				{
					animate(getCurrentTileIndex(), 12, mMain.getUtilityManagerAPST().getFrameDurationLevelBased(
							70), false, speedChangeAnimationListener);
				}
				else
				{
					runningAnimation();
				}
				
				
			}
		}
	}

	public void fallingHeadWiseAnimation()
	{
		if (isAnimationRunning())
		{
			stopAnimation();
		}
		setCurrentTileIndex(31);
		animate(31, 35, 50L, false);
	}
	
	/*********** This method executes when character collides with a suspended hurdle and caveman should fall down head wise. **************************/
	public void cavemanFallingHeadWise()
	{
		enableFallingConditons(); // Enabling the falling conditions

		/***** Clearing the modifiers... ***************************************************************************************************************/
		try
		{
			clearEntityModifiers(); // clearing previous jump modifier
			// The character is placed 30 px above the Y = 500 line, measured from his own height,
			// so the fall frames sit on the ground whatever the height was.
			setY(APSTMainGameActivity.CAMERA_HEIGHT - getHeight() - 30.0f); // Setting the position of the caveman explicitly.
		}
		catch (Exception e)
		{
			APSTLog.e(e);
		}
		/**************************************************************************************************************************************/

		onStopRunningAnimation(); // Stopping the caveman smokes animation...
		disableSlowedDownConditions(); // Disabling the caveman slowed down conditions so that the speed also gets normal
		mMain.getEntitiesManagerAPST().entitiesSpeedChangesLogicallyControlled();

		fallingHeadWiseAnimation(); // Starting the cavemanFalling head wise animation

		/***** Clearing the update handlers... ***************************************************************************************************************/
		if (mCharacterFallingTimerHandler != null)
		{
			unregisterUpdateHandler(mCharacterFallingTimerHandler);
		}

		if (mCharacterAfterFallTimerHandler != null)
		{
			unregisterUpdateHandler(mCharacterAfterFallTimerHandler);
		}
		/**************************************************************************************************************************************/

		/***** Making caveman to stand on the ground after some time of touchdown using the modifier... ********************************************************//***********/
		IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				enableRunningConditions();
				runCaveman();

			}
		};
		// After BREAK_AFTER_FALLING_DURATION the character runs again. Separately, the falling
		// timer below handles the speed.
		DelayModifier fallingDelayModifier = new DelayModifier(CharacterConstants.BREAK_AFTER_FALLING_DURATION, modifierListener);

		registerEntityModifier(fallingDelayModifier);
		/**************************************************************************************************************************************/

		onCavemanFallingSpeedManager(); // Starting the procedure for managing the falling speed


	}
	
	/*********** This method manages the speed of the caveman while he/she starts to fall. **************************************************************************************/
	public void onCavemanFallingSpeedManager()
	{
		if (isFalling)
		{
			/***** Getting the details of parallaxEntity... *****************************************************************************************************************/
			float totalChangePerSecond = mMain.getEntitiesManagerAPST().getParallaxBGTimeWiseChangePerSecond();
			// Spreads the full parallax speed over the ticks of FALLING_STAY_DURATION. With 1 s
			// and 0.1 s ticks that is 10 steps, so each step removes a tenth of the speed.
			float changePerSecondInterval = totalChangePerSecond / (CharacterConstants.FALLING_STAY_DURATION / CharacterConstants.FALLING_TIMER_CALLBACK_DURATION);

			APSTLog.i( "Change Interval" + changePerSecondInterval);
			APSTLog.i( "Total Change" + totalChangePerSecond);

			mCharacterFallingTimerCount = 0; // Initializing the characterTimeCount to 0;
			/**************************************************************************************************************************************/

			/***** Starting the timer handler for managing the caveman falling time elapsed and speed change... ********************************************************//***********/
			mCharacterFallingTimerHandler = new TimerHandler(CharacterConstants.FALLING_TIMER_CALLBACK_DURATION, true, new ITimerCallback()
			{

				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					if (mCharacterFallingTimerHandler != null)
					{
						try
						{
							mCharacterFallingTimerCount = mCharacterFallingTimerCount + mCharacterFallingTimerHandler.getTimerSeconds();
						}
						catch (Exception e)
						{
							APSTLog.e(e);
						}
						// Once the count passes one second, slowing stops. Until then the speed
						// falls linearly: after 0.5 s it is total - 5 * (total / 10), or half the
						// speed.
						if (mCharacterFallingTimerCount > CharacterConstants.BREAK_AFTER_FALLING_DURATION) // If the caveman is falling for too much time...
						{
							enableSlowedDownConditions();
							// This stops the falling handler, makes the character run again, and
							// starts ramping the speed back up.
							onCavemanAfterFallSpeedStablizerStarted();

						}
						else
						{
							mMain.getEntitiesManagerAPST().setParallaxBGCurrentChangePerSecond(
									totalChangePerSecond
											- ((mCharacterFallingTimerCount / CharacterConstants.FALLING_TIMER_CALLBACK_DURATION) * changePerSecondInterval));
							mMain.getEntitiesManagerAPST().parallaxBGManualSpeedController(mMain.getEntitiesManagerAPST().getParallaxBGCurrentChangePerSecond());

						}
					}

				}
			});
			registerUpdateHandler(mCharacterFallingTimerHandler); // Registering the timer handler...
			/**************************************************************************************************************************************/
		}
	}

	/*********** This method manages the speed of the caveman after he/she slowly stand up to normal state. **************************************************************************************/
	public void onCavemanAfterFallSpeedStablizerStarted()
	{
		if (mCharacterFallingTimerHandler != null) // Clearing the falling timer handler...
		{
			unregisterUpdateHandler(mCharacterFallingTimerHandler);
			mCharacterFallingTimerHandler = null;
			mCharacterFallingTimerCount = 0;
			enableRunningConditions();
			runCaveman();

		}
		/***** Getting the details of parallaxEntity... ********************************************************************************************************************/
		float totalChangePerSecond = mMain.getEntitiesManagerAPST().getParallaxBGTimeWiseChangePerSecond();
		// Uses the same 10-step split as the falling ramp, but here the speed climbs from zero
		// back toward the full value.
		float changePerSecondInterval = totalChangePerSecond / (CharacterConstants.FALLING_STAY_DURATION / CharacterConstants.AFTER_FALL_TIMER_CALLBACK_DURATION);
		/**************************************************************************************************************************************/
		mCharacterAfterFallTimerCount = 0; // Initializing the characterTimeCount to 0;
		/**************************************************************************************************************************************/

		/***** Starting the timer handler for managing the caveman falling time elapsed and speed change... ********************************************************//***********/
		mCharacterAfterFallTimerHandler = new TimerHandler(CharacterConstants.AFTER_FALL_TIMER_CALLBACK_DURATION, true, new ITimerCallback()
		{

			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				try
				{
					mCharacterAfterFallTimerCount = mCharacterAfterFallTimerCount + mCharacterAfterFallTimerHandler.getTimerSeconds();
				}
				catch (Exception e)
				{
					APSTLog.e(e);
				}
				// When the ramp passes FALLING_STAY_DURATION it ends, which clears the slowed-down
				// state and may reapply boost effects.
				if (mCharacterAfterFallTimerCount > CharacterConstants.FALLING_STAY_DURATION) // If the caveman is falling for too much time...
				{
					onCavemanAfterFallSpeedStablizerEnded();

				}
				else
				{
					mMain.getEntitiesManagerAPST().setParallaxBGCurrentChangePerSecond(
							((mCharacterAfterFallTimerCount / CharacterConstants.AFTER_FALL_TIMER_CALLBACK_DURATION) * changePerSecondInterval));

					mMain.getEntitiesManagerAPST().parallaxBGManualSpeedController(mMain.getEntitiesManagerAPST().getParallaxBGCurrentChangePerSecond());

				}

			}
		});
		registerUpdateHandler(mCharacterAfterFallTimerHandler); // Registering the timer handler...
		/**************************************************************************************************************************************/

	}

	

	public void onCavemanAfterFallSpeedStablizerEnded()
	{
		if (mCharacterAfterFallTimerHandler != null) // Clearing the falling timer handler...
		{
			unregisterUpdateHandler(mCharacterAfterFallTimerHandler);
			mCharacterAfterFallTimerHandler = null;
			mCharacterAfterFallTimerCount = 0;
			
			disableSlowedDownConditions();
			// Game modes 2 and 4 reapply the boost or mega-boost entity changes after recovery,
			// because the slow ramp replaced their speed. Other modes need nothing more.
			switch(mMain.getGameStatusManagerAPST().getGameMode())
			{
			case 2:
				mMain.getEntitiesManagerAPST().entitiesChangeOnBoostModeEnabled();
				break;
			case 4:
				mMain.getEntitiesManagerAPST().entitiesChangeOnMegaBoostModeEnabled();
				break;
			}
			
		}
	}

	/*********** This method plays the foot wise falling animation of the caveman. **************************************************************************************/
	public void fallingFootWiseAnimation()
	{
		if (isAnimationRunning())
		{
			stopAnimation();
		}
		setCurrentTileIndex(22);
		animate(22, 25, 60L, false);
	}

	/*********** This method executes when caveman should fall down foot wise. **************************/
	public void cavemanFallingFootWise()
	{
		enableFallingConditons(); // Enabling the falling conditions

		/***** Clearing the modifiers... ***************************************************************************************************************/
		try
		{
			clearEntityModifiers(); // clearing previous jump modifier
			setY(APSTMainGameActivity.CAMERA_HEIGHT - getHeight() - 30.0f); // Setting the position of the caveman explicitly.
		}
		catch (Exception e)
		{
			APSTLog.e(e);
		}
		onStopRunningAnimation(); // Stopping the caveman smokes animation...
		disableSlowedDownConditions(); // Disabling the caveman slowed down conditions so that the speed also gets normal

		fallingFootWiseAnimation(); // Starting the cavemanFalling foot wise animation

		/**************************************************************************************************************************************/

		/***** Clearing the update handlers... ***************************************************************************************************************/
		if (mCharacterFallingTimerHandler != null)
		{
			unregisterUpdateHandler(mCharacterFallingTimerHandler);
		}

		if (mCharacterAfterFallTimerHandler != null)
		{
			unregisterUpdateHandler(mCharacterAfterFallTimerHandler);
		}
		/**************************************************************************************************************************************/

		/***** Making caveman to stand on the ground after some time of touchdown using the modifier... ********************************************************//***********/
		IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				enableRunningConditions();
				runCaveman();

			}
		};
		DelayModifier fallingDelayModifier = new DelayModifier(CharacterConstants.BREAK_AFTER_FALLING_DURATION, modifierListener);

		registerEntityModifier(fallingDelayModifier);
		/**************************************************************************************************************************************/

		onCavemanFallingSpeedManager(); // Starting the procedure for managing the falling speed

	}
	
	
	 
	/*********** This method manages the speed change of the caveman when character collides with an oil spill. ***********************************************************************************/
	public void onCollideWithOilSpill(final Hurdle pOilSpill)
	{
		enableSlowedDownConditions();
		mMain.getEntitiesManagerAPST().entitiesChangesOnCharacterCollisionWithOilSpill();
		// A second spill hit replaces the earlier handler and restarts the count, so only one
		// spill timer runs at a time.
		if (mCollidedWithOilSpillTimerHandler != null)
		{
			unregisterUpdateHandler(mCollidedWithOilSpillTimerHandler);
			mCollidedWithOilSpillTimerCount = 0;
		}
		mCollidedWithOilSpillTimerHandler = new TimerHandler(CharacterConstants.OIL_SPILL_TIMER_CALLBACK_DURATION, true, new ITimerCallback()
		{

			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				if (mCollidedWithOilSpillTimerHandler != null)
				{
					mCollidedWithOilSpillTimerCount = mCollidedWithOilSpillTimerCount + mCollidedWithOilSpillTimerHandler.getTimerSeconds();
					// While the character still overlaps the spill, the count restarts from zero.
					// Speed returns only after SPEED_UP_AFTER_OIL_SPILL_COLLISION_IN_SECONDS of
					// continuous clear running.
					if (collidesWith(pOilSpill))
					{
						mCollidedWithOilSpillTimerCount = 0;
					}
					else if (mCollidedWithOilSpillTimerCount >= CharacterConstants.SPEED_UP_AFTER_OIL_SPILL_COLLISION_IN_SECONDS)
					{
						onSpeedingUpAfterOilSpillCollision();

					}
				}
			}
		});
		registerUpdateHandler(mCollidedWithOilSpillTimerHandler);

	}

	/*********** This method changes the speed of the caveman after colliding with an oil spill. ***********************************************************************************/
	public void onSpeedingUpAfterOilSpillCollision()
	{
		if (mCollidedWithOilSpillTimerHandler != null)
		{
			unregisterUpdateHandler(mCollidedWithOilSpillTimerHandler);
			mCollidedWithOilSpillTimerCount = 0;
			disableSlowedDownConditions();
			mMain.getEntitiesManagerAPST().entitiesSpeedChangesLogicallyControlled();
		}
	}

	/*********** This method gets called when caveman collides with a hurdle which is in between the land. ********************************************************/
	public void onCollideWithGroundHurdle()
	{
		cavemanFallingFootWise();
	}

	/*********** This method gets called when caveman collides with a hurdle which is up in sky. ********************************************************/
	public void onCollideWithSuspendedHurdle()
	{
		if (!isJumping && !isHanging)
		{
			cavemanFallingHeadWise();
		}
		else
		{
			cavemanFallingFootWise();
		}
	}

	/*********** This method gets called when caveman collides with the log. ********************************************************/
	public void onCollideWithLog()
	{
		cavemanFallingFootWise();
	}

	public void enableJumpingConditions()
	{
		isRunning = false; // Disabling running
		isJumping = true; // Enabling jumping
	}

	public void enableRunningConditions()
	{
		isRunning = true; // Enabling running
		isJumping = false; // Disabling jumping
		isHanging = false;
		isSliding = false;
		isFalling = false;
		isDead = false;
	}

	public void enableHangingConditions()
	{
		isRunning = false;
		isJumping = false;
		isHanging = true; // Enabling hanging
	}

	public void enableSlidingConditions()
	{
		isRunning = false;
		isSliding = true; // Enabling sliding
	}

	public void enableDeadConditons()
	{
		isDead = true;
		isRunning = false;
		isJumping = false;
		isHanging = false;
		isSliding = false;
	}

	public void enableFallingConditons()
	{
		isJumping = false;
		isRunning = false; // Disabling running
		isHanging = false;
		isSliding = false;
		isFalling = true;
		APSTLog.i("HANG_PROB", "Falling  = " + isFalling);
	}

	public void enableSlowedDownConditions()
	{
		isSlowedDown = true;
	}

	public void disableSlowedDownConditions()
	{
		isSlowedDown = false;
	}

	public void hangingAnimation()
	{
		animate(APSTConstants.DRFrames.CaveManFramesIndexes.HANGING_FRAMES, 150L, LOOP_CONTINUOUS);
	}
	
	public void showBoostAnimation()
	{
		mBoostSprite.setVisible(true);
		mBoostSprite.setIgnoreUpdate(false);
		this.mBoostSprite.animate(100); // The animation will be play infinitely with a frame duration of 100).
	}
	
	public void hideBoostAnimation()
	{
		mBoostSprite.setVisible(false);
		mBoostSprite.setIgnoreUpdate(true);
	}
	
	public void showMegaBoostAnimation()
	{
		mMegaBoostSprite.setVisible(true);
		mMegaBoostSprite.setIgnoreUpdate(false);
		this.mMegaBoostSprite.animate(100); // The animation will be play infinitely with a frame duration of 100).
	}
	
	public void hideMegaBoostAnimation()
	{
		mMegaBoostSprite.setVisible(false);
		mMegaBoostSprite.setIgnoreUpdate(true);
	}
	
	public void decreaseMegaBoostCounterFromPref()
	{
		int megaBoostCounter = mMain.getSharedPreferencesManagerAPST().decrementIntByOne("MagBoostCounter");
		if(megaBoostCounter<=0)
		{
			mMain.getEntitiesManagerAPST().getMegaBoostIcon().setVisible(false);
		}
		else
		{
			mMain.getEntitiesManagerAPST().getMegaBoostIcon().setVisible(true);
		}
		mMain.getEntitiesManagerAPST().getMegaBoostIcon().setCurrentTileIndex(0);
	}
	
	/**
	 * A single shared instance, so hideInvisibleModeAnimation can unregister exactly what
	 * showInvisibleModeAnimation registered.
	 */
	private final LoopEntityModifier mInvisibleModifier = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f, 0.8f, 0.2f),
			new AlphaModifier(0.4f, 0.2f, 0.8f)));
	
	public void showInvisibleModeAnimation()
	{
		registerEntityModifier(mInvisibleModifier);
	}
	
	public void hideInvisibleModeAnimation()
	{
		unregisterEntityModifier(mInvisibleModifier);
		setAlpha(1.0f);
	}
	
	
	
	public boolean isHanging()
	{
		return isHanging;
	}

	public void setHanging(boolean isHanging)
	{
		this.isHanging = isHanging;
	}

	public boolean isSliding()
	{
		return isSliding;
	}

	public void setSliding(boolean isSliding)
	{
		this.isSliding = isSliding;
	}

	public boolean isJumping()
	{
		return isJumping;
	}

	public void setJumping(boolean isJumping)
	{
		this.isJumping = isJumping;
	}

	public boolean isRunning()
	{
		return isRunning;
	}

	public void setRunning(boolean isRunning)
	{
		this.isRunning = isRunning;
	}

	public boolean isReadyForRunning()
	{
		return (!isHanging && !isJumping && !isSliding && !isFalling && !isDead);
	}

	public boolean isReadyForHangingWhileRunning()
	{
		// Slowed-down counts as ready, so the player can still hang, jump or slide while the oil
		// or fall slowdown is active. A fall always blocks these actions.
		return ((isRunning || isSlowedDown || isHanging) && !isFalling);
	}
	
	public boolean isReadyForHangingWhileJumping()
	{
		return ((isJumping || isSlowedDown || isHanging) && !isFalling);
	}

	public boolean isReadyForSliding()
	{
		return ((isRunning || isSlowedDown) && !isSliding && !isFalling);
	}

	public boolean isReadyForJumping()
	{
		return ((isRunning || isSlowedDown || isJumping) && !isFalling);
	}

	public boolean isDead()
	{
		return isDead;
	}

	public void setDead(boolean isDead)
	{
		this.isDead = isDead;
	}

	public TimerHandler getCharacterHangingTimeHandler()
	{
		return mCharacterHangingTimerHandler;
	}

	public float getSecondsHanged()
	{
		return mSecondsHanged;
	}

	public void setSecondsHanged(float mSecondsHanged)
	{
		this.mSecondsHanged = mSecondsHanged;
	}

	public boolean isFalling()
	{
		return isFalling;
	}

	public void setFalling(boolean isFalling)
	{
		this.isFalling = isFalling;
	}

	public boolean isSlowedDown()
	{
		return isSlowedDown;
	}

	public void setSlowedDown(boolean isSlowedDown)
	{
		this.isSlowedDown = isSlowedDown;
	}

	public TimerHandler getCollidedWithOilSpillTimerHandler()
	{
		return mCollidedWithOilSpillTimerHandler;
	}

	public void setCollidedWithOilSpillTimerHandler(TimerHandler mCollidedWithOilSpillTimerHandler)
	{
		this.mCollidedWithOilSpillTimerHandler = mCollidedWithOilSpillTimerHandler;
	}

	public void resetCharacter()
	{
		mShield.setVisible(false);
		if (mCharacterSlidingTimerHandler != null)
		{
			unregisterUpdateHandler(mCharacterSlidingTimerHandler);
			mCharacterSlidingTimerHandler = null;
		}

		if (mCharacterHangingTimerHandler != null)
		{
			unregisterUpdateHandler(mCharacterHangingTimerHandler);
			mCharacterHangingTimerHandler = null;
		}

		if (mCharacterFallingTimerHandler != null)
		{
			unregisterUpdateHandler(mCharacterFallingTimerHandler);
			mCharacterFallingTimerHandler = null;
		}

		if (mCharacterAfterFallTimerHandler != null)
		{
			unregisterUpdateHandler(mCharacterAfterFallTimerHandler);
			mCharacterAfterFallTimerHandler = null;
		}

		if (mCollidedWithOilSpillTimerHandler != null)
		{
			unregisterUpdateHandler(mCollidedWithOilSpillTimerHandler);
			mCollidedWithOilSpillTimerHandler = null;
		}

		if (mJumpTimerHandler != null)
		{
			unregisterUpdateHandler(mJumpTimerHandler);
			mJumpTimerHandler = null;
		}

		try
		{
			clearEntityModifiers();
		}
		catch (Exception e)
		{
			APSTLog.e("Error occured while clearing modifier and update handlers in character reset");
		}

		try
		{
			clearUpdateHandlers();
		}
		catch (Exception e)
		{
			APSTLog.e("Error occured while clearing modifier and update handlers in character reset");
		}

		mCharacterFallingTimerCount = 0;
		mCollidedWithOilSpillTimerCount = 0;
		mSecondsHanged = 0;
		mSecondsSlided = 0;
		mJumpTimerCount = 0;
		// Picks up the gems stored as current, so incrementGemsPickedCount continues from that
		// count instead of from zero.
		mGemsPickedCount = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked");
		mCharacterAfterFallTimerCount = 0;
		isHanging = false;
		isSliding = false;
		isJumping = false;
		isRunning = true;
		isDead = false;
		isFalling = false;
		isSlowedDown = false;
		// The X value and the ground line Y.
		setPosition(110.0f, CharacterConstants.JUMP_START_Y);
		enableRunningConditions();
		runCaveman();

		// The hang limit is read on every reset. The hanging timers depend on it as the divisor
		// and the stop threshold.
		mHangingDuration = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("Hangouttime");
	}
	
	/**
	 * Every clear also removes the looping alpha modifier. In game mode 1 it is registered again
	 * so the invisible-mode blink survives jumps, hangs and falls.
	 */
	@Override
	public void clearEntityModifiers()
	{
		super.clearEntityModifiers();
		if(this.mMain.getGameStatusManagerAPST().getGameMode() == 1)
		{
			showInvisibleModeAnimation();
		}
	}

	public boolean isBoosted()
	{
		return isBoosted;
	}

	public void setBoosted(boolean isBoosted)
	{
		this.isBoosted = isBoosted;
	}

	public int getGemsPickedCount()
	{
		return mGemsPickedCount;
	}

	public void setGemsPickedCount(int pGemsPickedCount)
	{
		mGemsPickedCount = pGemsPickedCount;
		
	}
	
	public void setGemsPickedCountSharedPreferences()
	{
		int previousGemsPickedThisGame = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked");
		mMain.getSharedPreferencesManagerAPST().setSharedPreference("CurrentGemsPicked", getGemsPickedCount());
		int totalPreviousGems = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("TotalGemsPicked");
		// Adds only this run's new gems to the total. The earlier saved current count is
		// subtracted so a repeated save does not count gems twice. Example: with total 50, saved
		// 10 and now 15, the total becomes 55.
		mMain.getSharedPreferencesManagerAPST().setSharedPreference("TotalGemsPicked",(getGemsPickedCount()+totalPreviousGems - previousGemsPickedThisGame));
		
	
	}

	public void incrementGemsPickedCount()
	{
		
		mGemsPickedCount++;
		mMain.getEntitiesManagerAPST().getGemsCounter().setText(""+mGemsPickedCount);
	}
	
	public void onGemsAwardForAchievements()
	{
		if(mMain.getGameStatusManagerAPST().getAchievementsUnlocked()>0)
		{
			// Each unlocked achievement awards 100 gems. The dialog is shown on the UI thread
			// because dialogs cannot be built from the engine thread.
			final int gemsEarned = mMain.getGameStatusManagerAPST().getAchievementsUnlocked()*100;
			mMain.runOnUiThread(new Runnable()
			{
				
				@Override
				public void run()
				{
					if(mMain.getGameStatusManagerAPST().getAchievementsUnlocked() == 1)
					{
						APSTMessages.showMessageDialog(mMain, mMain.getGameStatusManagerAPST().getAchievementsUnlocked()+" Achievement unlocked "+"\n"+gemsEarned+" gems earned!");
					}
					else
					{
						APSTMessages.showMessageDialog(mMain, mMain.getGameStatusManagerAPST().getAchievementsUnlocked()+" Achievements unlocked "+"\n"+gemsEarned+" gems earned!");
					}
					
					
				}
			});
			
			
			int preCurrentGemsPicked = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked");
			mMain.getSharedPreferencesManagerAPST().setSharedPreference("CurrentGemsPicked", gemsEarned+preCurrentGemsPicked);
			mMain.getSharedPreferencesManagerAPST().setSharedPreference("TotalGemsPicked", mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("TotalGemsPicked")+gemsEarned);
			
			// If the game-over scene is showing, its gem text is refreshed from the updated
			// preferences.
			if(mMain.getEngine().getScene() instanceof GameOverScene)
			{
				((GameOverScene)mMain.getEngine().getScene()).updateGemsPickedTextFromPrefs();
			}
			
		}
	}
	
}
