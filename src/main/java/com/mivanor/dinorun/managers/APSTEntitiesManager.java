/*
 * Builds and owns the objects of a running game on the main scene: the caveman character, bird,
 * dino, control buttons, HUD sprites and texts, the background manager and the pooled obstacle and
 * pickup spawners. initAndAttachEntities must run once before anything else, because it creates
 * every field that reset and the other methods dereference. A repeating half-second timer drives
 * speed updates, the level-based parallax speed and the distance notification. Parallax speed
 * lives in one shared field that boost, oil-spill and manual calls overwrite and that a time-based
 * formula recomputes while no special state holds.
 */
package com.mivanor.dinorun.managers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.constants.APSTConstants;
import com.mivanor.dinorun.constants.APSTMessages;
import com.mivanor.dinorun.controllers.AERControllerAccelometer;
import com.mivanor.dinorun.gos.Bird;
import com.mivanor.dinorun.gos.Dino;
import com.mivanor.dinorun.psprites.DinoSkullPSprite;
import com.mivanor.dinorun.psprites.GemsPSprite;
import com.mivanor.dinorun.psprites.GiftsPSprite;
import com.mivanor.dinorun.psprites.LargeGroundRockPSprite;
import com.mivanor.dinorun.psprites.LargeOilSpillPSprite;
import com.mivanor.dinorun.psprites.LargePitsPSprite;
import com.mivanor.dinorun.psprites.LogPSprite;
import com.mivanor.dinorun.psprites.MediumOilSpillPSprite;
import com.mivanor.dinorun.psprites.MediumPitsPSprite;
import com.mivanor.dinorun.psprites.SmallGroundRocksPSprite;
import com.mivanor.dinorun.psprites.SmallSuspendedRockPSprite;
import com.mivanor.dinorun.utils.APSTLog;
import com.mivanor.dinorun.utils.APSTMathUtils;
import com.mivanor.megarunice.R;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class APSTEntitiesManager 
{
	/**
	 * Owning activity; every scene, manager, texture, font and preference lookup goes through it.
	 */
	private APSTMainGameActivity mMain;
	
	private Dino mDino;
	
	/**
	 * Health bar HUD sprite whose tile index SetHealthBar sets straight from the remaining health.
	 */
	private AERAnimatedSprite mHealthBarSprite;
	
	/**
	 * HUD text nodes; the placeholder strings passed when they are built in initAndAttachEntities
	 * fix how many characters each can later hold.
	 */
	private Text mGemsCounter;
	private Text mTextDistance;
	
	/**
	 * Container for the notification bar and its text, so that one scale modifier animates both
	 * and one visibility flag hides both; it is centered on the camera.
	 */
	private Entity mDistanceNotificationEntity;
	private Text   mTextDistanceNotification;
	
	/**
	 * Player character; the touch handlers, the speed logic and the level speed-up check all read
	 * or drive it.
	 */
	private com.mivanor.dinorun.gos.Character mCharacter;
	private Bird mBird;
	
	/**
	 * Control buttons registered as scene touch areas; each one forwards down, up and move events
	 * to the character.
	 */
	private AERAnimatedSprite mJumpButton;
	private AERAnimatedSprite mSlideButton;
	private AERAnimatedSprite mHangingButton;
	private AERAnimatedSprite mDistanceNotificatonBar;
	
	
	/**
	 * HUD backgrounds; the health bar and the gem counter text are positioned relative to these.
	 */
	private AERAnimatedSprite mBgDistance;
	private AERAnimatedSprite mBgGemCounter;
	
	
	
	/**
	 * Power-up icons; tile 0 shows the power-up as available and tile 1 as used, and a tap is
	 * ignored while tile 1 is showing.
	 */
	private AERAnimatedSprite mMegaBoostIcon;
	private AERAnimatedSprite mShieldIcon;
	
	/**
	 * Repeating 0.5 second timer registered on the scene; its callback is the per-tick driver of
	 * speed and distance logic.
	 */
	private TimerHandler mLevelControllerTimeHandler;
	/**
	 * Seconds accumulated since the last logical speed change; set back to 0 each time it reaches
	 * 5.
	 */
	private float mLevelControllerTimeCounter = 0;
	
	/**
	 * Last chosen parallax change per second; the boost, oil-spill, manual and time-based setters
	 * write it, and it is read back while the level speed-up check is off.
	 */
	private float mParallaxBGCurrentChangePerSec = 0;
	
	private APSTBackgroundManager mBackgroundManager;
	
	/**
	 * Spawners whose getPool lists resetEntities walks to return every pooled object to its
	 * initial state.
	 */
	private SmallGroundRocksPSprite mSmallGroundRcksPSprite;
	private SmallSuspendedRockPSprite mSmallSuspendedRcksPSprite;
	private LargeGroundRockPSprite mLargeGroundRcksPSprite;
	private LogPSprite mLogPSprite;
	
	private LargePitsPSprite mLargePitPSprite;
	private MediumPitsPSprite mMediumPitPsprite;
	
	private LargeOilSpillPSprite mLargeOilSpillPSprite;
	private MediumOilSpillPSprite mMediumOilSpillPSprite;
	
	private DinoSkullPSprite mDinoSkullPSprite;
	private GiftsPSprite mGiftsPSprite;
	
	private GemsPSprite mGemsPSprite;
	
	
	/**
	 * Latch for the hang button: it is cleared when hanging starts on a down or move event, so
	 * repeated events do not restart the hang, and it is set again on release.
	 */
	private boolean isAllowedToHang = true;	
	
	private boolean isDistanceNotificationBarVisible = false;
	
	/**
	 * Highest whole number of 100-unit distance segments already announced; a notification shows
	 * only when the current segment count exceeds it.
	 */
	private int mDistanceNotificationCounter = 0;	
	
	public AERAnimatedSprite getShieldIcon()
	{
		return mShieldIcon;
	}


	public APSTEntitiesManager(APSTMainGameActivity pMain)
	{
		mMain = pMain;
	}

	/**
	 * Returns per-run state to its start: stops and hides any running distance notification,
	 * zeroes the announcement count, clears the mega boost animation and earlier character modes,
	 * sets game mode 0 and resets every pooled object of all eleven spawners. The spawners must
	 * already exist, so this cannot run before initAndAttachEntities.
	 */
	private void resetEntities() 
	{
		// Clearing the modifiers drops any scale sequence before its finished listener can hide
		// the entity, so the entity is hidden explicitly on the next line.
		getDistanceNotificationEntity().clearEntityModifiers();
		getDistanceNotificationEntity().setVisible(false);
		// Zeroing this lets the first 100 mark be announced again in the next run.
		mDistanceNotificationCounter = 0;
		mMain.getEntitiesManagerAPST().getCharacter().hideMegaBoostAnimation();
		mMain.getMainGameScene().removePrevCharacterModes();
		mMain.getGameStatusManagerAPST().setGameMode(0);
		
		for (AERAnimatedSprite currentGameObject: mSmallGroundRcksPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mSmallSuspendedRcksPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mLargeGroundRcksPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mLogPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mLargeOilSpillPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mMediumOilSpillPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mLargePitPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mMediumPitPsprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mDinoSkullPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mGemsPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		for (AERAnimatedSprite currentGameObject: mGiftsPSprite.getPool())
		{
			currentGameObject.resetGameObject();
		}
		
	}

	/**
	 * Starts a new run on objects that already exist: resets pools, character, bird, timer,
	 * parallax speed and dino, then rebuilds the gem label and the power-up icons from the stored
	 * counters.
	 */
	public void reset() 
	{
		resetEntities(); //object collection
		//character
		mCharacter.resetCharacter();
		//bird
		mBird.resetBird();
		//level controller timer
		mLevelControllerTimeHandler.reset();
		// Both the timer's elapsed time and the 5 second accumulator restart, so in a new run the
		// first speed change comes after ten fresh ticks.
		mLevelControllerTimeCounter = 0;
		//parallax bg
		mParallaxBGCurrentChangePerSec =0;
		//dino
		mDino.resetDino();
		
		//gems collected label
		mGemsCounter.setText(""+mCharacter.getGemsPickedCount());
		
		// A counter of 0 or less hides the icon; any positive value shows it at tile 0, the
		// available state, which undoes a tile 1 left over from the previous run.
		int shieldCounter = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("ShieldCounter");
		if(shieldCounter<=0)
		{
			//disable the shield
			mShieldIcon.setVisible(false);
		}
		else
		{
			//enable the shield
			mShieldIcon.setVisible(true);
			mShieldIcon.setCurrentTileIndex(0);
		}
		
		// The mega boost icon follows the same rule, read from the MagBoostCounter key.
		int megaBoostCounter = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("MagBoostCounter");
		if(megaBoostCounter<=0)
		{
			//disable the mega boost
			mMegaBoostIcon.setVisible(false);
		}
		else
		{
			//enable the mega boost
			mMegaBoostIcon.setVisible(true);
			mMegaBoostIcon.setCurrentTileIndex(0);
		}
		
		
		
	}
	

	/**
	 * Creates every game object and wires it to the scene. Call it once, before reset or any
	 * getter, since all of them dereference the fields set here.
	 */
	public void initAndAttachEntities()
	{
		TelephonyManager tMgr =(TelephonyManager)mMain.getSystemService(Context.TELEPHONY_SERVICE);
		// Copies the telephony device id into a static field of APSTConstants.
		APSTConstants.imei_Number = tMgr.getDeviceId();
		
		// Eleven empty entities serve as draw layers with indexes 0 to 10; AndEngine draws
		// children in attach order, so a higher index draws on top, and every later
		// getChildByIndex call depends on this count.
		for (int i = 0; i < 11; i++) 
		{
			Entity entity = new Entity();  
			mMain.getMainGameScene().attachChild(entity);
		}
		
		TiledTextureRegion characterTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("cave_man_3.png"); 
		TiledTextureRegion jumpButtonTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("jump.png");
		TiledTextureRegion slideButtonTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("slide.png");
		TiledTextureRegion birdTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("fly_bird.png");
		TiledTextureRegion hangingButtonTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("hang.png");
		TiledTextureRegion distanceBGTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("distance_bg.png");
		TiledTextureRegion gemCounterTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("gem_counter.png");
		TiledTextureRegion shieldIconTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("shield_icon.png");
		TiledTextureRegion megaBoostIconTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("mega_boost_icon.png");
		TiledTextureRegion distanceNotificationBarTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("distance_notification_bar.png");
		
		
		/**************** caveman character entity ******************/ 
		mCharacter = new  com.mivanor.dinorun.gos.Character(110,APSTMainGameActivity.CAMERA_HEIGHT-characterTextureRegion.getHeight()-30f,characterTextureRegion,mMain);
		
		// Starts the run animation at once, so the character is already moving when the scene
		// first shows.
		mCharacter.runCaveman();
		
		/**************** bird entity ******************/ 
		mBird = new Bird(90,72, birdTextureRegion, mMain);		
		APSTLog.i("BP", "Bird position y : " + (mCharacter.getY()-230f));
		// The accelerometer controller receives the bird, the scene and the camera size; the
		// engine feeds it sensor readings from this point on.
		mMain.getEngine().enableAccelerationSensor(mMain, new AERControllerAccelometer(mBird,mMain.getMainGameScene(),APSTMainGameActivity.CAMERA_WIDTH,APSTMainGameActivity.CAMERA_HEIGHT));
		
		/**************** level controller timer ******************/ 
		mLevelControllerTimeHandler = new TimerHandler(0.5f, true, new ITimerCallback() 
		{			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				// getTimerSeconds is 0.5, so the counter reaches exactly 5.0 on the tenth tick
				// (0.5 adds up exactly in float), and the speed change runs every 5 seconds of
				// engine time.
				mLevelControllerTimeCounter+=mLevelControllerTimeHandler.getTimerSeconds();
				
				if(mLevelControllerTimeCounter>=5.0f)
				{					
					entitiesSpeedChangesLogicallyControlled();
					mLevelControllerTimeCounter = 0;
				}
				// The level-based parallax speed is reapplied on every tick, but only while the
				// character is not falling, slowed or boosted, so boost and oil-spill speeds set
				// elsewhere stay in place until those states end.
				if(isLevelSpeedUpCheckEnabled())
				{
					parallaxBGSpeedChangesLevelBased();
				}
				
				// Example: a distance of 250 gives 2.5, cast to segment 2; if only segment 1 has
				// been announced, the counter becomes 2 and the text reads 200 meters covered. A
				// jump from 0 to 350 announces only 300 and skips the marks in between.
				float distance = mMain.getGameStatusManagerAPST().getDistance()/100f;
				APSTLog.i("DISTANCE","DISTANCE PER SEGMENT = "+ distance + " Distance Notifications Counter = "+ mDistanceNotificationCounter);
				if((int)distance>mDistanceNotificationCounter)
				{
					mDistanceNotificationCounter = (int)distance;
					getTextDistanceNotification().setText((""+((int)distance*100))+" meters covered");	
					// Resetting the scale to 1 makes the grow-then-shrink sequence always start
					// from the same size, even when a previous sequence ended at 0.85.
					getDistanceNotificationEntity().setScale(1);
					// The sequence grows from 1 to 1.15 over 0.5 s, then shrinks to 0.85 over 2 s;
					// the listener shows the entity at the start and hides it at the finish, so
					// the notification stays on screen for 2.5 s.
					SequenceEntityModifier SequenceModifier =
					  new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() 
					  {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) 
						{
							getDistanceNotificationEntity().setVisible(true);
						}
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) 
						{
							getDistanceNotificationEntity().setVisible(false);		
						}
					  },
		                new ScaleModifier(0.5f,1,1.15f),
		                new ScaleModifier(2.0f,1.15f,0.85f));
						getDistanceNotificationEntity().registerEntityModifier(SequenceModifier);
						
				}	
				
				APSTLog.i("TIMER", "is boosted : "+mCharacter.isBoosted());
				APSTLog.i("TIMER", "isLevelSpeedUpCheckEnabled : "+isLevelSpeedUpCheckEnabled());
				APSTLog.i("TIMER", "parallaxBGChangePerSecond : "+getParallaxBGCurrentChangePerSecond());
			}			
		});
		
	
		/**************** Background manager ******************/ 
		mBackgroundManager = new APSTBackgroundManager(mMain);
		// The background manager has to exist before the timer is registered, because the parallax
		// setters that the timer calls reach the auto parallax background through it.
		mBackgroundManager.initializeAndAddBgs();

		
		/**************** Character controllers******************/ 
		//jump button
		mJumpButton = new AERAnimatedSprite(APSTMainGameActivity.CAMERA_WIDTH-jumpButtonTextureRegion.getWidth(), 60f+(250f-jumpButtonTextureRegion.getHeight()), jumpButtonTextureRegion,mMain.getVertexBufferObjectManager())
		{
			// The button sits at the right edge with its bottom at y = 310, since its y is 60 +
			// 250 minus its own height. Down starts a jump; up ends jump, hang and slide; move
			// ends hang and slide only, so moving a finger over the button keeps the jump going.
			// Returning true claims the event for this area.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean handled = false;
				
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
						APSTLog.i("EVENTS", "Down event pressed for jump button....");
						getCharacter().onStartJumpingCaveMan();
						handled = true;
						break;
					case TouchEvent.ACTION_UP:
						APSTLog.i("EVENTS", "Up event pressed for jump button....");
						getCharacter().onStopJumpingCaveman();
						mCharacter.onStopHangingCaveman();
						mCharacter.onStopSlidingCaveman();
						handled = true;
						break;
					case TouchEvent.ACTION_MOVE:
						APSTLog.i("EVENTS", "Move event pressed for jump button....");
						mCharacter.onStopHangingCaveman();
						mCharacter.onStopSlidingCaveman();
						handled = true;
						break;
					default:
						break;
				}
				
				return handled;
			}
		};
		
		//slide button
		mSlideButton = new AERAnimatedSprite(0,(APSTMainGameActivity.CAMERA_HEIGHT-slideButtonTextureRegion.getHeight()), slideButtonTextureRegion,mMain.getVertexBufferObjectManager())
		{		
			// Anchored at the bottom-left corner. Down starts a slide; up ends slide, hang and
			// jump; move ends hang and jump but keeps the slide.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean handled = false;
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
						getCharacter().onStartSlidingCaveman();
						APSTLog.i("EVENTS", "Down event pressed for slide button....");
						handled = true;
						break;
					case TouchEvent.ACTION_UP:
						APSTLog.i("EVENTS", "Up event pressed for slide button....");
						getCharacter().onStopSlidingCaveman();
						mCharacter.onStopHangingCaveman();
						mCharacter.onStopJumpingCaveman();
						handled = true;
						break;
					case TouchEvent.ACTION_MOVE:
						APSTLog.i("EVENTS", "Move event pressed for slide button....");
						mCharacter.onStopHangingCaveman();
						mCharacter.onStopJumpingCaveman();
						handled = true;
						break;
					default:
						break;
				}
				return handled;
			}
		};
		
		//hanging button
		mHangingButton = new AERAnimatedSprite(APSTMainGameActivity.CAMERA_WIDTH - hangingButtonTextureRegion.getWidth(), (mJumpButton.getY() - hangingButtonTextureRegion.getHeight() - 10f), hangingButtonTextureRegion,mMain.getVertexBufferObjectManager())
		{
		
			// Right-aligned, 10 px above the jump button. Down starts hanging only if the latch
			// allows it, then clears the latch. Move does the same after ending jump and slide, so
			// dragging onto the button can also start a hang. Up reopens the latch and ends every
			// action. Example: down, move, move, up starts hanging exactly once.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean handled = false;
				
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
						if(isAllowedToHang == true)
						{
							getCharacter().onStartHangingCaveman();
							APSTLog.i("EVENTS", "Down event pressed for hanging button....");
							setAllowedToHang(false);
						}
						handled = true;
						break;
					case TouchEvent.ACTION_UP:
						APSTLog.i("EVENTS", "Up event pressed for hanging button....");
						APSTLog.i("BUG_HANG", "Up event pressed for hanging button....");
						setAllowedToHang(true);
						getCharacter().onStopHangingCaveman();
						mCharacter.onStopJumpingCaveman();
						mCharacter.onStopSlidingCaveman();
						handled = true;
						break;
					case TouchEvent.ACTION_MOVE:
						APSTLog.i("EVENTS", "Move event pressed for hanging button....");
						mCharacter.onStopJumpingCaveman();
						mCharacter.onStopSlidingCaveman();
						APSTLog.i("HANGING", "in Area Touch hanging and is hanging : " + mCharacter.isHanging());
						if(isAllowedToHang())
						{
							setAllowedToHang(false);
							mCharacter.onStartHangingCaveman();
						}
					
						handled = true;
						break;
					default:
						break;
				}
				return handled;
			}
			
		};
		/*************************************************************************************/
		
		
		mJumpButton.setAlpha(0.62f); 
		mSlideButton.setAlpha(0.62f); 
		mHangingButton.setAlpha(0.62f);
		
		// The timer starts ticking only once it is registered, and by this point every object its
		// callback reaches already exists.
		mMain.getMainGameScene().registerUpdateHandler(mLevelControllerTimeHandler);
		/****** Attaching entities to the scene******/
		
		mMain.getMainGameScene().getChildByIndex(7).attachChild(getCharacter());  //layer caveman
		mMain.getMainGameScene().getChildByIndex(10).attachChild(mJumpButton); 	   //layer character controllers
		mMain.getMainGameScene().getChildByIndex(10).attachChild(mSlideButton);    //layer character controllers
		mMain.getMainGameScene().getChildByIndex(2).attachChild(getBird());        //layer distance
		mMain.getMainGameScene().getChildByIndex(10).attachChild(mHangingButton);  //layer character controllers
		
		// Only registered touch areas receive onAreaTouched calls; the two power-up icons are
		// registered further down.
		mMain.getMainGameScene().registerTouchArea(mJumpButton);
		mMain.getMainGameScene().registerTouchArea(mSlideButton);
		mMain.getMainGameScene().registerTouchArea(mHangingButton);
		
		// The small ground rock texture is split 2 by 2, while the others use the single-argument
		// lookup; both pit spawners share the same pit texture.
		mSmallGroundRcksPSprite		 = new SmallGroundRocksPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("small_ground_rock.png",2,2),mMain);
		mSmallSuspendedRcksPSprite	 = new SmallSuspendedRockPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("small_suspended_rock.png"),mMain);
		mLargeGroundRcksPSprite		 = new LargeGroundRockPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("large_ground_rock.png"),mMain);
		mLogPSprite					 = new LogPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("log.png"),mMain);
		mMediumOilSpillPSprite		 = new MediumOilSpillPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("medium_oil_spill.png"),mMain);
		mLargeOilSpillPSprite	 	 = new LargeOilSpillPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("large_oil_spill.png"),mMain);
		mLargePitPSprite			 = new LargePitsPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("pit_dynamic.png"),mMain);
		mMediumPitPsprite		 	 = new MediumPitsPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("pit_dynamic.png"),mMain);
		mDinoSkullPSprite			 = new DinoSkullPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("dino_skull.png"),mMain);
		mGiftsPSprite			 	 = new GiftsPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("gifts.png"),mMain);
		mGemsPSprite	     		 = new GemsPSprite(mMain.getTextureManagerAPST().getTiledTextureRegion("gem.png"),mMain);
		
		// The bar and the text are children of this entity at local positions, so moving or
		// scaling the entity moves both together.
		mDistanceNotificationEntity = new Entity();
		mDistanceNotificatonBar = new AERAnimatedSprite(0,0, distanceNotificationBarTextureRegion,mMain.getVertexBufferObjectManager());
		mDistanceNotificationEntity.attachChild(mDistanceNotificatonBar);
		
		mBgDistance = new AERAnimatedSprite(5f, 2f, distanceBGTextureRegion,mMain.getVertexBufferObjectManager());
		mMain.getMainGameScene().getChildByIndex(2).attachChild(mBgDistance);
	
		TiledTextureRegion mHealthbarTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("health_bar.png"); 
		// The health bar sits 10 px right of the distance background and 2 px lower.
		mHealthBarSprite = new AERAnimatedSprite(mBgDistance.getX()+10+mBgDistance.getWidthScaled(), mBgDistance.getY()+2, mHealthbarTextureRegion,mMain.getVertexBufferObjectManager());
		mHealthBarSprite.setVisible(true);
		mMain.getMainGameScene().getChildByIndex(10).attachChild(mHealthBarSprite);
		
		// The gem counter background follows 10 px to the right of the health bar, on the same
		// row.
		mBgGemCounter = new AERAnimatedSprite(mHealthBarSprite.getX()+10+mHealthBarSprite.getWidthScaled(), mHealthBarSprite.getY(), gemCounterTextureRegion,mMain.getVertexBufferObjectManager());
		mMain.getMainGameScene().getChildByIndex(2).attachChild(mBgGemCounter);
		
		// AndEngine sizes a Text's buffer from its initial string, so this 25-character
		// placeholder caps the length of any later notification text; the placeholder is replaced
		// right away.
		mTextDistanceNotification = new Text(75, 22.5f, mMain.getFontManagerAPST().getEarthquakeMFFont(), "1234567890 meters covered", mMain.getVertexBufferObjectManager());
		mTextDistanceNotification.setText("hello world");
		mTextDistanceNotification.setColor(Color.BLACK);
		
		mDistanceNotificationEntity.attachChild(mTextDistanceNotification);
		
		
		mMain.getMainGameScene().getChildByIndex(2).attachChild(mDistanceNotificationEntity);
		
		// Centers the entity using the bar's scaled size; for example, an 800 wide camera and a
		// 400 wide bar give x = 200.
		mDistanceNotificationEntity.setX((APSTMainGameActivity.CAMERA_WIDTH-mDistanceNotificatonBar.getWidthScaled())*0.5f);
		mDistanceNotificationEntity.setY((APSTMainGameActivity.CAMERA_HEIGHT-mDistanceNotificatonBar.getHeightScaled())*0.5f);
		
		
		// The position is given as a percentage of the screen: 13.2 % across and 1.6 % down.
		mTextDistance = new Text(APSTMathUtils.getXPixelsFromPercentage(13.2f), APSTMathUtils.getYPixelsFromPercentage(1.6f), mMain.getFontManagerAPST().getEarthquakeMFFont(), "Distance = 1234567890", mMain.getVertexBufferObjectManager());
		mTextDistance.setText("0 M");
		mTextDistance.setColor(Color.BLACK);
		
		mMain.getMainGameScene().getChildByIndex(2).attachChild(mTextDistance);
		
		// Placed 10 px right and 9 px down inside the gem counter background; its 17-character
		// placeholder caps how long the label can later become.
		mGemsCounter = new Text(mBgGemCounter.getX()+10, mBgGemCounter.getY()+9, mMain.getFontManagerAPST().getEarthquakeMFFont(), "Gems = 1234567890", mMain.getVertexBufferObjectManager());
		mGemsCounter.setText("0");
		mGemsCounter.setColor(Color.BLACK);
		mMain.getMainGameScene().getChildByIndex(2).attachChild(mGemsCounter);
		
		
		//dino
		mDino =  new Dino(-150, APSTMainGameActivity.CAMERA_HEIGHT-mMain.getTextureManagerAPST().getTiledTextureRegion("dino.png").getHeight()-30f, mMain.getTextureManagerAPST().getTiledTextureRegion("dino.png"), mMain);
		// Scaled by 1.25 and started at x = -150, to the left of the camera origin, on layer 8,
		// just above the caveman's layer 7.
		mDino.setScale(1.25f);
		mMain.getMainGameScene().getChildByIndex(8).attachChild(mDino);
		mDino.Run();
		
		
		//shield
		mShieldIcon = new AERAnimatedSprite(APSTMainGameActivity.CAMERA_WIDTH-shieldIconTextureRegion.getWidth()-10, 5, shieldIconTextureRegion,mMain.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean handled = false;
				
				// A tap acts only when the icon is visible, the event is a press and tile 1 is not
				// already showing, so repeated taps do nothing until reset sets tile 0 again. The
				// stored counter is read again, so a value of 0 changes nothing, yet the press is
				// still claimed.
				if(mShieldIcon.isVisible() && pSceneTouchEvent.isActionDown() && mShieldIcon.getCurrentTileIndex()!=1)
				{
					int shieldCounter = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("ShieldCounter");
					if(shieldCounter>0)
					{
						mShieldIcon.setCurrentTileIndex(1);
						mCharacter.activateTheShield();
					}
					handled = true;
				}
				return handled;
				
			}
			
		};
		
		// Layer 9 holds the power-up icons, between the dino layer and the controls layer.
		mMain.getMainGameScene().getChildByIndex(9).attachChild(mShieldIcon);
		mMain.getMainGameScene().registerTouchArea(mShieldIcon);
		
		//mega boost
		mMegaBoostIcon = new AERAnimatedSprite(mShieldIcon.getX()-15-megaBoostIconTextureRegion.getWidth(), 5, megaBoostIconTextureRegion,mMain.getVertexBufferObjectManager())
		{
			// Placed 15 px to the left of the shield icon, at the same top offset.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean handled = false;
				
				// Uses the same gate as the shield icon. On success the steps run in this order:
				// mark the icon used, make the character boosted with a parallax speed of 200,
				// clear earlier character modes, free every gift, set game mode 4, start the boost
				// animation, and pass mode 4 with 8 seconds to the scene's delay modifier.
				if(mMegaBoostIcon.isVisible() && pSceneTouchEvent.isActionDown() && mMegaBoostIcon.getCurrentTileIndex()!=1)
				{
					int megaBoostCounter = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("MagBoostCounter");
					if(megaBoostCounter>0)
					{
						mMegaBoostIcon.setCurrentTileIndex(1);
						mMain.getEntitiesManagerAPST().entitiesChangeOnMegaBoostModeEnabled();
						mMain.getMainGameScene().removePrevCharacterModesForMegaBoostMode();
						removeAllGiftsFromTheScreen();
						mMain.getGameStatusManagerAPST().setGameMode(4);
						
						mMain.getEntitiesManagerAPST().getCharacter().showMegaBoostAnimation();
						
						mMain.getMainGameScene().registerGameModeDelayModifier(4, 8f);
					}
					handled = true;
				}
				
				return handled;
				
			}
			
		};
		
		mMain.getMainGameScene().getChildByIndex(9).attachChild(mMegaBoostIcon);
		mMain.getMainGameScene().registerTouchArea(mMegaBoostIcon);
		
	}

	public Text getTextDistance()
	{
		return mTextDistance;
	}


	public Text getGemsCounter() 
	{
		return mGemsCounter;
	}


	public APSTBackgroundManager getBackgroundManagerAPST()
	{
		return mBackgroundManager;
	}

	public AERAnimatedSprite getJumpButton()
	{
		return mJumpButton;
	}

	public AERAnimatedSprite getSlideButton()
	{
		return mSlideButton;
	}
	
	
	/**
	 * Asks the character and the bird to recompute their speeds from their own state; the timer
	 * calls this every 5 seconds, and each mode change below calls it too.
	 */
	public void entitiesSpeedChangesLogicallyControlled()
	{
		getCharacter().speedChangeLogicallyControlled();
		getBird().speedChangeLogicallyControlled();
	}
	
	/**
	 * Pushes the current parallax speed to the background; while the level speed-up check holds,
	 * that value is the time-based one.
	 */
	public void parallaxBGSpeedChangesLevelBased()
	{
		mBackgroundManager.getAutoParallaxBG().setParallaxChangePerSecond(getParallaxBGCurrentChangePerSecond());
	}
	
	/**
	 * On an oil-spill hit, speeds are recomputed and the parallax is forced to 25.
	 */
	public void entitiesChangesOnCharacterCollisionWithOilSpill()
	{
		entitiesSpeedChangesLogicallyControlled();
		parallaxBGChangeForOilSpillCollision();
	}
	
	/**
	 * Boosted is set before the speeds are recomputed, so the character and bird see the new
	 * state; the parallax is then forced to 130. Being boosted also turns off the level speed-up
	 * check, so the timer stops overwriting the 130.
	 */
	public void entitiesChangeOnBoostModeEnabled()
	{
		mCharacter.setBoosted(true);
		
		entitiesSpeedChangesLogicallyControlled();
		parallaxBGChangeForBoostMode();
	}
	
	/**
	 * Same as the boost mode, but with a parallax speed of 200.
	 */
	public void entitiesChangeOnMegaBoostModeEnabled()
	{
		mCharacter.setBoosted(true);
		
		entitiesSpeedChangesLogicallyControlled();
		parallaxBGChangeForMegaBoostMode();
	}
	
	/**
	 * Clearing boosted lets the timer's level-based parallax speed take over again on its next
	 * tick, provided the character is neither falling nor slowed.
	 */
	public void entitiesChangeOnNormalModeEnabled()
	{
		mCharacter.setBoosted(false);
		mDino.setVisible(true); //show the dino
		
		entitiesSpeedChangesLogicallyControlled();
	}

	/**
	 * Stores and applies an explicit parallax speed; the timer replaces it on its next tick
	 * whenever the level speed-up check holds.
	 */
	public void parallaxBGManualSpeedController(float pChangePerSecond)
	{
		mParallaxBGCurrentChangePerSec = pChangePerSecond;
		mBackgroundManager.getAutoParallaxBG().setParallaxChangePerSecond(pChangePerSecond);
	}
	
	/**
	 * Returns the time-based speed while the level speed-up check holds, recomputing and storing
	 * it as a side effect; otherwise returns the last stored value.
	 */
	public float getParallaxBGCurrentChangePerSecond()
	{		
		return isLevelSpeedUpCheckEnabled() ? getParallaxBGTimeWiseChangePerSecond() : mParallaxBGCurrentChangePerSec;
	}
	
	/**
	 * Example: 40 s elapsed gives 30 + 20 = 50. The linear rule holds up to 90 s (90 / 15 = 6),
	 * where it reaches 75, so the cap of 75 continues it without a jump.
	 */
	public float getParallaxBGTimeWiseChangePerSecond()
	{
		// speed grows with elapsed time until the cap is reached
		if(mMain.getGameStatusManagerAPST().getTimeInSecs()/15f <= 6f )
		{
			setParallaxBGCurrentChangePerSecond(30f + mMain.getGameStatusManagerAPST().getTimeInSecs()*0.5f);
		}
		else 
		{
			setParallaxBGCurrentChangePerSecond(75f);
		}
		
		return mParallaxBGCurrentChangePerSec;
	}
	
	public void setParallaxBGCurrentChangePerSecond(float pChangePerSecond)
	{
		mParallaxBGCurrentChangePerSec = pChangePerSecond;
	}
	
	/**
	 * True only when the character is not falling, not slowed down and not boosted.
	 */
	public boolean isLevelSpeedUpCheckEnabled()
	{
		return (!mCharacter.isFalling() && !mCharacter.isSlowedDown() && !mCharacter.isBoosted());
	}
	
	public void parallaxBGChangeForOilSpillCollision()
	{
		setParallaxBGCurrentChangePerSecond(25f);
		mBackgroundManager.getAutoParallaxBG().setParallaxChangePerSecond(getParallaxBGCurrentChangePerSecond());
		
	}
	
	public void parallaxBGChangeForBoostMode()
	{
		setParallaxBGCurrentChangePerSecond(130f);
		mBackgroundManager.getAutoParallaxBG().setParallaxChangePerSecond(getParallaxBGCurrentChangePerSecond());
	}
	
	public void parallaxBGChangeForMegaBoostMode()
	{
		setParallaxBGCurrentChangePerSecond(200f);
		mBackgroundManager.getAutoParallaxBG().setParallaxChangePerSecond(getParallaxBGCurrentChangePerSecond());
	}
	
	/**
	 * The bird can be grabbed only while its x lies strictly between the two clasping limits. In
	 * that case it is reset to flying, switched to clasping and moved to (90, 72), its spawn
	 * position, and the hanging animation starts. Outside those limits the hang is cancelled at
	 * once.
	 */
	public void onHangingStartEntitiesChanges()
	{
		if(mBird.getX() > Bird.BirdConstans.CLAPSING_LEFT_LIMIT_X && mBird.getX() < Bird.BirdConstans.CLAPSING_RIGHT_LIMIT_X )
		{
			mBird.enableFlyingConditons();
			mBird.claspingBird();
			mBird.setPosition(90, 72);
			mCharacter.hangingAnimation();
		}
		else
		{
			mCharacter.onStopHangingCavemanForcefully();
		}
	}
	
	/**
	 * Builds and shows the rating dialog on the UI thread, because Android views may be touched
	 * only there. The dialog cannot be cancelled, so the player has to pick one of its two
	 * buttons.
	 */
	public void onGameOverRateUsDialog()
	{
		mMain.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				 final Dialog dialog = new Dialog(mMain);
				 dialog.setContentView(R.layout.custom_dialog);
				 dialog.setTitle(R.string.app_name);
				 dialog.setCancelable(false);
				 
				 View.OnClickListener onYesClickedListener = new View.OnClickListener() 
				 {
				     // Yes path: dismiss, record the event, show the game-over ad, open the store
				     // page, then add 100 to both the current and total gem preferences and mark
				     // the app as rated.
				     public void onClick(View v) 
				     {
				         dialog.dismiss();
				         
				         mMain.getTracker().trackEvent("Gems", "RateUsAndGetExtraGems", "btnRateUsAndGetExtraGems", 1);
						 mMain.getTracker().dispatch();
						 mMain.onGameOverSceneAd();
						 try {
							 mMain.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.mivanor.megarunice")));
						 } catch (ActivityNotFoundException e) {
							 APSTLog.e(e); // no store app: the reward below is still given
						 }
				         // This is a read-modify-write of both stored gem totals; for example, 40
				         // current and 900 total become 140 and 1000.
				         int previousCurrentGems = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked");
				         int totalGems = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("TotalGemsPicked");
				         mMain.getSharedPreferencesManagerAPST().setSharedPreference("CurrentGemsPicked", previousCurrentGems+100);
				         mMain.getSharedPreferencesManagerAPST().setSharedPreference("TotalGemsPicked", totalGems+100);
				         
				         mMain.getSharedPreferencesManagerAPST().setSharedPreference("userRatedThisApp", true);
				         getCharacter().onGemsAwardForAchievements();
				     }
				 };
				 
				 View.OnClickListener onNoClickedListener = new View.OnClickListener() 
				 {
				     // The no path adds no gem bonus here; it only dismisses the dialog, runs the
				     // achievement award and records the event.
				     public void onClick(View v) 
				     {
				         dialog.dismiss();
				         getCharacter().onGemsAwardForAchievements();
				         mMain.getTracker().trackEvent("Gems", "MayBeLater (Rate Us for Gems)", "btnMayBeLater  (Rate Us for Gems)", 1);
				         mMain.getTracker().dispatch();
				     }
				 };
				 
				 // These views come from the custom_dialog layout; each id must exist there, or
				 // findViewById returns null and the next call fails.
				 TextView text = (TextView) dialog.findViewById(R.id.text);
				 text.setText("Rate us and get 100 gems");
				 ImageView image = (ImageView) dialog.findViewById(R.id.image);
				 image.setImageResource(R.drawable.icon_stars);
				 
				 Button buttonYes = (Button) dialog.findViewById(R.id.btnYes);
				 buttonYes.setText("Rate Us");
				 buttonYes.setOnClickListener(onYesClickedListener);
				 
				 Button buttonNo= (Button) dialog.findViewById(R.id.btnNo);
				 buttonNo.setText("Maybe Later");
				 buttonNo.setOnClickListener(onNoClickedListener);
				 dialog.show();
			}
		});
	}
	
	/**
	 * The positive listener records the event and runs the achievement award; APSTMessages builds
	 * the message dialog itself, on the UI thread.
	 */
	public void onGameOverFaceBookTwitterPostDialog()
	{
		final DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() 
		{
	        public void onClick(DialogInterface dialog, int which) 
	        {
		         
		         mMain.getTracker().trackEvent("Clicks", "PostOnFb&TwitterAndGetExtraGorilleonsYes", "PostOnFb&TwitterAndGetExtraGorilleonsYes", 1);
				 mMain.getTracker().dispatch();
		         getCharacter().onGemsAwardForAchievements();
		         
			} 
		};
		
		mMain.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run()
			{
				APSTMessages.showMessageDialog(mMain, "Post your score to Facebook or twitter\nand get 100 gems", positiveButtonListener);
			}
		});
	}
	
	/**
	 * Once hanging ends, the bird's flying conditions are reset and it flies again.
	 */
	public void onHangingEndEntitiesChanges()
	{
		mBird.enableFlyingConditons();
		mBird.flyBird();
	}
	
	public void onFallingStartEntitiesChanges()
	{
		
	}
	
	public TimerHandler getLevelControllerTimeHandler()
	{
		return mLevelControllerTimeHandler;
	}


	public SmallGroundRocksPSprite getSmallGroundRcksPSprite()
	{
		return mSmallGroundRcksPSprite;

	}


	public com.mivanor.dinorun.gos.Character getCharacter()
	{
		return mCharacter;
	}


	public void setCharacter(com.mivanor.dinorun.gos.Character mCharacter)
	{
		this.mCharacter = mCharacter;
	}


	public Bird getBird()
	{
		return mBird;
	}


	public AERAnimatedSprite getHangingButton()
	{
		return mHangingButton;
	}


	public Dino getDino() 
	{
		return mDino;
	}


	public LargePitsPSprite getLargePitPSprite() 
	{
		return mLargePitPSprite;
	}


	public GiftsPSprite getGiftsPSprite() 
	{
		return mGiftsPSprite;
	}


	public LogPSprite getLogPSprite() 
	{
		return mLogPSprite;
	}


	public LargeGroundRockPSprite getLargeGroundRcksPSprite()
	{
		return mLargeGroundRcksPSprite;
	}


	public SmallSuspendedRockPSprite getSmallSuspendedRcksPSprite() 
	{
		return mSmallSuspendedRcksPSprite;
	}


	public LargeOilSpillPSprite getLargeOilSpillPSprite()
	{
		return mLargeOilSpillPSprite;
	}


	public MediumOilSpillPSprite getMediumOilSpillPSprite()
	{
		return mMediumOilSpillPSprite;
	}


	public MediumPitsPSprite getMediumPitPsprite() 
	{
		return mMediumPitPsprite;
	}


	public DinoSkullPSprite getDinoSkullPSprite() 
	{
		return mDinoSkullPSprite;
	}


	public boolean isAllowedToHang() 
	{
		return isAllowedToHang;
	}


	public void setAllowedToHang(boolean isAllowedToHang) 
	{
		this.isAllowedToHang = isAllowedToHang;
	}


	public GemsPSprite getGemsPSprite()
	{
		return mGemsPSprite;
	}


	public AERAnimatedSprite getMegaBoostIcon() 
	{
		return mMegaBoostIcon;
	}
	
	/**
	 * Calls makeObjectFree on every pooled gift, in use or not; the mega boost tap uses this to
	 * clear gifts.
	 */
	public void removeAllGiftsFromTheScreen()
	{
		for (AERAnimatedSprite currentGameObject: mGiftsPSprite.getPool())
		{
			currentGameObject.makeObjectFree();
		}
	}


	public Entity getDistanceNotificationEntity()
	{
		return mDistanceNotificationEntity;
	}


	public Text getTextDistanceNotification()
	{
		return mTextDistanceNotification;
	}


	public AERAnimatedSprite getDistanceNotificatonBar() 
	{
		return mDistanceNotificatonBar;
	}
	
	/**
	 * LeftHealth is used directly as the tile index, so it must lie within the health bar
	 * texture's tile count.
	 */
	public void SetHealthBar(int LeftHealth)
	{
		mHealthBarSprite.setCurrentTileIndex(LeftHealth);
	}

}
