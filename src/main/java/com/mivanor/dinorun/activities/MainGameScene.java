/*
 * Runs the gameplay scene: createAndLoadScene sets up the entities through the activity's entities
 * manager and hands scene touches to the activity. Every frame adds elapsed time and distance to
 * the game status manager. The scene also owns a single timer for temporary game modes;
 * registerGameModeDelayModifier replaces that timer, and both remove methods cancel it and set the
 * game mode to 0. showFPSLogger can overlay elapsed-time and FPS text.
 */
package com.mivanor.dinorun.activities;

import android.graphics.Typeface;

import com.mivanor.dinorun.utils.APSTLog;
import com.mivanor.dinorun.utils.APSTPopUps;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSCounter;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

public class MainGameScene extends APSTScene {
	
	private APSTMainGameActivity mMain;

	private TimerHandler mGameModesTimeHandler;
	
	public MainGameScene(APSTMainGameActivity pMain) {
		mMain = pMain;
		mGameModesTimeHandler = null;
	}
	
	/**
	 * Any exception is logged, then a fatal dialog is posted through runOnUiThread, because
	 * Android only lets dialogs be shown on its UI thread.
	 */
	public void createAndLoadScene() {
		try {	
			mMain.getEngine().registerUpdateHandler(new FPSLogger());
			
			//	Initialize all the entities and attach them to the scene
			mMain.getEntitiesManagerAPST().initAndAttachEntities();
			setOnSceneTouchListener(mMain);
		} catch (Exception e) {
			APSTLog.e(e);
			mMain.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					APSTPopUps.showFatalErrorDialog(mMain, "Error occured in Loading Scene...");
				}
			});
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The null checks let updates run before the managers exist, counting nothing until they
		// do.
		if(mMain.getGameStatusManagerAPST() != null){
			
			mMain.getGameStatusManagerAPST().addTimeInSecs(pSecondsElapsed);
			
			if(mMain.getEntitiesManagerAPST() != null){
				
				// Distance grows by the parallax change-per-second divided by 450 on each update,
				// independent of pSecondsElapsed: a value of 900 adds 2 per frame.
				mMain.getGameStatusManagerAPST().addDistance(mMain.getEntitiesManagerAPST().getParallaxBGCurrentChangePerSecond()/450);
			}
		}
	}
	
	public void showFPSLogger(){
		try {
			APSTLog.i("--------------------- FPS Logger Registered -------------------------------");
			// A 256x256 atlas holds the glyphs of a bold 24-pixel red font, and both are loaded
			// before any Text uses them.
			final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(mMain.getTextureManager(), 256, 256);
			final Font mFont = new Font(mMain.getFontManager(), mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, true, Color.RED);
		    mMain.getEngine().getTextureManager().loadTexture(mFontTexture);
		    mMain.getEngine().getFontManager().loadFont(mFont);
		    
		    final FPSCounter fpsCounter = new FPSCounter();
		    mMain.getEngine().registerUpdateHandler(fpsCounter);
		    
		    // The length argument caps each text's size: "Seconds elapsed: XXXXX" allows 22
		    // characters and "FPS: XXXXX" allows 10.
		    final Text elapsedText = new Text(3, 3, mFont, "Seconds elapsed:", "Seconds elapsed: XXXXX".length(), mMain.getVertexBufferObjectManager());
		    final Text fpsText = new Text(680, 3, mFont, "FPS:", "FPS: XXXXX".length(), mMain.getVertexBufferObjectManager());
		    final Text assignmentNoTxt = new Text(320, 3, mFont, "Assignment No:", "Seconds elapsed: XXXXX".length(), mMain.getVertexBufferObjectManager());
		    assignmentNoTxt.setText("--");
		    
		    // Requires the scene to have at least eleven children, since the overlay texts go onto
		    // the child at index 10.
		    getChildByIndex(10).attachChild(elapsedText);
		    getChildByIndex(10).attachChild(fpsText);
		    getChildByIndex(10).attachChild(assignmentNoTxt);
		    
		    // A repeating 0.05 s timer refreshes both readouts about twenty times a second, and
		    // exceptions inside it are caught so they don't propagate.
		    registerUpdateHandler(new TimerHandler(0.05F, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(TimerHandler pTimerHandler) {
	            	try{
	            		    elapsedText.setText("SE:"+ mMain.getGameStatusManagerAPST().getTimeInSecs());
	            		    fpsText.setText("FPS:" + fpsCounter.getFPS());
	            	}catch (Exception e) {
					}
	            }
		    }));
		} catch (Exception e) {
			APSTLog.e("Error occured in showing fps logger");
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.isActionDown();
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	public void onSetScene() {
		mMain.getSoundManagerAPST().resumeMusic("game_play.mp3");
	}

	@Override
	public void onUnSetScene() {
	}	
	
	/**
	 * Only one mode timer exists at a time: any pending one is unregistered first, so calling
	 * again restarts the countdown with the new mode and duration. The new timer fires once after
	 * pDuration seconds.
	 */
	public void registerGameModeDelayModifier(final int pGameModeType, float pDuration){
		if(mGameModesTimeHandler != null){
			unregisterUpdateHandler(mGameModesTimeHandler);
			mGameModesTimeHandler = null;
		}
		mGameModesTimeHandler = new TimerHandler(pDuration, new ITimerCallback() {
	        @Override
	        public void onTimePassed(TimerHandler pTimerHandler) {
	        	// Both remove methods clear this field, so a timer that fires after it was
	        	// cancelled does nothing.
	        	if(mGameModesTimeHandler != null){
		        	switch (pGameModeType) {
					case 4: // mega boost mode
						APSTLog.i("Rowan", "hideMegaBoostAnimation called");
						mMain.getEntitiesManagerAPST().getCharacter().hideMegaBoostAnimation();
						mMain.getEntitiesManagerAPST().getCharacter().decreaseMegaBoostCounterFromPref();
						break;
					default:
						break;
					}
		        	removePrevCharacterModes();
	        	}
	        }
		});
		registerUpdateHandler(mGameModesTimeHandler);
	}
		
	
	/**
	 * Unlike removePrevCharacterModes, this skips entitiesChangeOnNormalModeEnabled and leaves the
	 * mega boost animation alone; it only sets the mode to 0 and hides the boost, invisible and
	 * magnetic effects.
	 */
	public void removePrevCharacterModesForMegaBoostMode() {
		unregisterUpdateHandler(mGameModesTimeHandler);
		mGameModesTimeHandler = null;
		mMain.getGameStatusManagerAPST().setGameMode(0);
		mMain.getEntitiesManagerAPST().getCharacter().hideBoostAnimation();
		mMain.getEntitiesManagerAPST().getCharacter().hideInvisibleModeAnimation();
		mMain.getEntitiesManagerAPST().getBird().hideMagneticEffect();
	}
	
	
	/**
	 * Cancels the pending mode timer and restores normal mode: mode 0, entities switched back, and
	 * the boost, invisible and magnetic effects hidden. The timer's own callback calls this too.
	 */
	public void removePrevCharacterModes() {
		unregisterUpdateHandler(mGameModesTimeHandler);
		mGameModesTimeHandler = null;
		mMain.getGameStatusManagerAPST().setGameMode(0);
		mMain.getEntitiesManagerAPST().entitiesChangeOnNormalModeEnabled();
		mMain.getEntitiesManagerAPST().getCharacter().hideBoostAnimation();
		mMain.getEntitiesManagerAPST().getCharacter().hideInvisibleModeAnimation();
		mMain.getEntitiesManagerAPST().getBird().hideMagneticEffect();
	}
	

}
