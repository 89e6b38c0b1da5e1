/*
 * Shows the pause overlay, which has a full-screen background and two toggle sprites for sound and
 * music, while resume, main menu and restart are screen rectangles rather than sprites. Each
 * toggle is a registered touch area that flips its own tile and updates the activity's sound
 * manager and tracker. The scene itself listens for touches and hit-tests the three rectangles.
 * onSetScene matches the toggle tiles to the sound manager each time the scene is shown, and
 * onUnSetScene unloads the textures and disposes the sprites.
 */
package com.mivanor.dinorun.activities;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.mivanor.dinorun.utils.APSTLog;
import com.mivanor.dinorun.utils.APSTMathUtils;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GamePausedScene extends APSTScene implements IOnSceneTouchListener {
	APSTMainGameActivity mMain;
	private AERAnimatedSprite mPausedMenuBackground;
	private AERAnimatedSprite mMusicButton;
	private AERAnimatedSprite mSoundButton;

	/**
	 * Pulls three tiled regions from the activity's texture manager by file name and builds every
	 * sprite of the scene from them.
	 */
	GamePausedScene(APSTMainGameActivity pMain) {
		mMain = pMain;
		
		TiledTextureRegion mPausedMenuBackgroundTexture = mMain.getTextureManagerAPST().getTiledTextureRegion("game_paused_bg.png");
		TiledTextureRegion mMusicButtonTexture = mMain.getTextureManagerAPST().getTiledTextureRegion("music.png");
		TiledTextureRegion mSoundButtonTexture = mMain.getTextureManagerAPST().getTiledTextureRegion("sound.png");
		
		// Sized to the camera so the background fills the view, and attached before the buttons so
		// it is drawn beneath them.
		mPausedMenuBackground = new AERAnimatedSprite(0, 0, APSTMainGameActivity.CAMERA_WIDTH, APSTMainGameActivity.CAMERA_HEIGHT, mPausedMenuBackgroundTexture, mMain.getVertexBufferObjectManager());
		
		attachChild(mPausedMenuBackground);
		// Button positions come from screen percentages converted by APSTMathUtils, the same units
		// the hit rectangles below use.
		mSoundButton = new AERAnimatedSprite(APSTMathUtils.getXPixelsFromPercentage(GamePausedButtonAreas.SOUND_START_X), APSTMathUtils.getYPixelsFromPercentage(GamePausedButtonAreas.SOUND_START_Y), mSoundButtonTexture,
				mMain.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the finger lifting toggles the button; down and move events return false so
				// they are not consumed.
				if (pSceneTouchEvent.isActionUp()) {
					// XOR with 1 swaps tiles 0 and 1, and tile 0 means enabled: a muted button at
					// tile 1 becomes 0 and sound is switched back on.
					mSoundButton.setCurrentTileIndex(mSoundButton.getCurrentTileIndex() ^ 1);
					if (mSoundButton.getCurrentTileIndex() == 0) {
						mMain.getSoundManagerAPST().setSoundEnabled(true);
						mMain.getSoundManagerAPST().resumeAllSounds();
						mMain.getTracker().trackEvent("Clicks", "SoundOn", "SoundOnPauseMenu", 1);
				        mMain.getTracker().dispatch();
					} else {
						mMain.getSoundManagerAPST().setSoundEnabled(false);
						mMain.getSoundManagerAPST().pauseAllSounds();
						
						mMain.getTracker().trackEvent("Clicks", "SoundOff", "SoundOff", 1);
						mMain.getTracker().dispatch();
					}

					return true;
				} else {
					return false;
				}
			}
		};
		// Registering is what routes touches to onAreaTouched; attaching alone would only draw the
		// sprite.
		registerTouchArea(mSoundButton);
		attachChild(mSoundButton);
		mMusicButton = new AERAnimatedSprite(APSTMathUtils.getXPixelsFromPercentage(GamePausedButtonAreas.MUSIC_START_X), APSTMathUtils.getYPixelsFromPercentage(GamePausedButtonAreas.MUSIC_START_Y), mMusicButtonTexture,
				mMain.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// Same tile convention as the sound button; turning music on resumes only
					// game_play.mp3, while turning it off pauses all music.
					mMusicButton.setCurrentTileIndex(mMusicButton.getCurrentTileIndex() ^ 1);
					if (mMusicButton.getCurrentTileIndex() == 0) {
						mMain.getSoundManagerAPST().setMusicEnabled(true);
						mMain.getSoundManagerAPST().resumeMusic("game_play.mp3");
						mMain.getTracker().trackEvent("Clicks", "MusicOn", "MusicOnPauseScene", 1);
				        mMain.getTracker().dispatch();
					} else {
						mMain.getSoundManagerAPST().setMusicEnabled(false);
						mMain.getSoundManagerAPST().pauseAllMusic();
						mMain.getTracker().trackEvent("Clicks", "MusicOff", "MusicOffPauseScene", 1);
				        mMain.getTracker().dispatch();
					}

					return true;
				} else {
					return false;
				}
			}
		};
		registerTouchArea(mMusicButton);
		attachChild(mMusicButton);

		// The scene-level listener handles the resume, main-menu and restart rectangles, which
		// have no sprites of their own.
		setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Because only action-up is acted on, the rectangle that counts is the one where the
		// finger is released.
		if (!pSceneTouchEvent.isActionUp()) {
			return false;
		}

		// Rectangles are tested in the order resume, main menu, restart; the first that contains
		// the point wins and the rest are skipped.
		if (APSTMathUtils.isPointInsidePercentageArea(GamePausedButtonAreas.RESUME_START_X, GamePausedButtonAreas.RESUME_START_Y, GamePausedButtonAreas.RESUME_END_X, GamePausedButtonAreas.RESUME_END_Y, pSceneTouchEvent.getX(),
				pSceneTouchEvent.getY())) {
			
			mMain.getTracker().trackEvent("Clicks", "Resume", "Resume", 1);
			mMain.getTracker().dispatch();
			mMain.getTracker().trackPageView("/GameScene");
			mMain.getTracker().dispatch();
			mMain.setGameScene(0);
			return true;
		}

		else if (APSTMathUtils.isPointInsidePercentageArea(GamePausedButtonAreas.MAIN_MENU_START_X, GamePausedButtonAreas.MAIN_MENU_START_Y, GamePausedButtonAreas.MAIN_MENU_END_X, GamePausedButtonAreas.MAIN_MENU_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mMain.getTracker().trackEvent("Clicks", "MainMenu", "MainMenuFromPause", 1);
			mMain.getTracker().dispatch();
			mMain.getTracker().trackPageView("/MainMenu");
			mMain.getTracker().dispatch();
			
			// Main-menu music is started before the gameplay track is paused, then the scene
			// switches with index 1.
			mMain.getSoundManagerAPST().playMusic("mainmenu.mp3");
			mMain.getSoundManagerAPST().pauseMusic("game_play.mp3");
			
			mMain.setGameScene(1);
			return true;
		}

		else if (APSTMathUtils.isPointInsidePercentageArea(GamePausedButtonAreas.RESTART_START_X, GamePausedButtonAreas.RESTART_START_Y, GamePausedButtonAreas.RESTART_END_X, GamePausedButtonAreas.RESTART_END_Y, pSceneTouchEvent.getX(),
				pSceneTouchEvent.getY())) {
			// Any exception from reset or the scene switch is logged and the touch still counts
			// as handled.
			try {
				mMain.getTracker().trackEvent("Clicks", "Restart", "Restart", 1);
				mMain.getTracker().dispatch();
				// reset runs before setGameScene(0), the same switch that resume uses, so play
				// continues from a reset state rather than from where it paused.
				mMain.reset();
				mMain.setGameScene(0);
			} catch (Exception e) {
				APSTLog.e(e);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Runs each time the scene is shown, so the toggle tiles reflect changes made elsewhere, with
	 * tile 0 for enabled and 1 for disabled.
	 */
	@Override
	public void onSetScene() {
		if (mMain.getSoundManagerAPST().isSoundEnabled()) {
			mSoundButton.setCurrentTileIndex(0);
		} else {
			mSoundButton.setCurrentTileIndex(1);
		}
		
		if (mMain.getSoundManagerAPST().isMusicEnabled()) {
			mMusicButton.setCurrentTileIndex(0);
		} else {
			mMusicButton.setCurrentTileIndex(1);
		}
	}
	
	/**
	 * Releases the three textures, disposes the sprites and nulls their fields; after this the
	 * same instance can't be shown again, because onSetScene would dereference the null buttons.
	 */
	@Override
	public void onUnSetScene() {
		mMain.getTextureManagerAPST().unLoadTextureResource("game_paused_bg.png", "sound.png", "music.png");
		mPausedMenuBackground.detachSelf();
		mPausedMenuBackground.dispose();
		mPausedMenuBackground = null;
		
		mMusicButton.detachSelf();
		mMusicButton.dispose();
		mMusicButton = null;
		
		mSoundButton.detachSelf();
		mSoundButton.dispose();
		mSoundButton = null;
	}
	
	
	/**
	 * Percentages of screen width (X) and height (Y); each START/END pair bounds a tappable
	 * rectangle, while the music and sound values only position their sprites.
	 */
	public static class GamePausedButtonAreas {

		 public final static float MUSIC_START_X = 55.3F;
		 public final static float MUSIC_START_Y = 30.9F;
		 public final static float SOUND_START_X = 67.1F;
		 public final static float SOUND_START_Y = 31.9F;

		public final static float SHOW_JUMP_THROW_START_X = 55.1F;
		public final static float SHOW_JUMP_THROW_START_Y = 54.8F;
		
		public final static float RESUME_START_X = 19.6F;
		public final static float RESUME_START_Y = 62.0F;
		public final static float RESUME_END_X = 45.6F;
		public final static float RESUME_END_Y = 76.8F;

		public final static float MAIN_MENU_START_X = 19.6F;
		public final static float MAIN_MENU_START_Y = 29.9F;
		public final static float MAIN_MENU_END_X = 46.1F;
		public final static float MAIN_MENU_END_Y = 43.9F;

		public final static float RESTART_START_X = 21.9F;
		public final static float RESTART_START_Y = 45.3F;
		public final static float RESTART_END_X = 44.5F;
		public final static float RESTART_END_Y = 59.7F;
	}

}
