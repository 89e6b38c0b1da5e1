/*
 * Builds the main menu scene: a full-screen background, the stored private ad's title and text,
 * and sound and music toggle sprites. A finger lift on a toggle flips its tile, switches the
 * matching sound-manager flag and logs a tracker event. Other finger lifts reach
 * onSceneTouchEvent, which tests them against the percentage rectangles in ButtonAreas to open the
 * help, leaderboard, achievement or store activities, start the game, open the store page or
 * follow the ad link. onSetScene re-syncs the toggles and the ad from shared preferences each time
 * the scene is shown, and onUnSetScene unloads its three textures and disposes the sprites.
 */
package com.mivanor.dinorun.activities;

import android.content.Intent;
import android.net.Uri;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.mivanor.dinorun.utils.APSTMathUtils;
import com.mivanor.dinorun.utils.gos.PrivateAd;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MainMenuScene extends APSTScene implements IOnSceneTouchListener {

	APSTMainGameActivity mMain;
	private AERAnimatedSprite mMainMenuBackground;
	private AERAnimatedSprite mSoundButton;
	private AERAnimatedSprite mMusicButton;
	private PrivateAd mPrivateAd;
	private Text mPrivateAdTitle;
	private Text mPrivateAdText;
	// Sizes the ad Texts' glyph buffers: they hold as many characters as this has
	private static final String AD_TEXT_PLACEHOLDER = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";

	/**
	 * Everything is drawn in creation order, so the background is attached first and the ad texts
	 * and toggles sit on top of it.
	 */
	public MainMenuScene(APSTMainGameActivity pMain) {
		mMain = pMain;
		TiledTextureRegion mMainMenuBGTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("menu_bg.png",1,1);
		// The 1x1 tiled region is stretched to the full camera width and height.
		mMainMenuBackground = new AERAnimatedSprite(0, 0, APSTMainGameActivity.CAMERA_WIDTH, APSTMainGameActivity.CAMERA_HEIGHT, mMainMenuBGTextureRegion, mMain.getVertexBufferObjectManager());
		attachChild(mMainMenuBackground);
		
		mPrivateAd = new PrivateAd();
		// These preference values may be null; fitToAdText turns a null into an empty text.
		String adText = pMain.getSharedPreferencesManagerAPST().getSharedPreferenceString("privateAdText");
		String adTitle = pMain.getSharedPreferencesManagerAPST().getSharedPreferenceString("privateAdTitle");
		String adURL = pMain.getSharedPreferencesManagerAPST().getSharedPreferenceString("privateAdLink");
		mPrivateAd.setPrivateAdText(adText);
		mPrivateAd.setPrivateAdTitle(adTitle);
		mPrivateAd.setPrivateAdURL(adURL);
		
		// The placeholder string of 39 characters sizes the Text's glyph buffer, so the stored ad
		// texts go through fitToAdText: a longer one is cut to the placeholder's length.
		mPrivateAdText = new Text(APSTMathUtils.getXPixelsFromPercentage(ButtonAreas.PRIVATE_AD_TEXT_START_X),APSTMathUtils.getYPixelsFromPercentage(ButtonAreas.PRIVATE_AD_TEXT_START_Y), pMain.getFontManagerAPST().getElektraFont(), AD_TEXT_PLACEHOLDER, mMain.getVertexBufferObjectManager());
		mPrivateAdText.setText(fitToAdText(mPrivateAd.getPrivateAdText()));
		mPrivateAdText.setRotation(4);
		// Channels are given as fractions of full intensity.
		mPrivateAdText.setColor(251f/256f,176f/256f,59f/255f);
		attachChild(mPrivateAdText);
		
		mPrivateAdTitle = new Text(APSTMathUtils.getXPixelsFromPercentage(ButtonAreas.PRIVATE_AD_TITLE_START_X),APSTMathUtils.getYPixelsFromPercentage(ButtonAreas.PRIVATE_AD_TITLE_START_Y), mMain.getFontManagerAPST().getComicBookCommandoFont(), AD_TEXT_PLACEHOLDER, mMain.getVertexBufferObjectManager());
		mPrivateAdTitle.setText(fitToAdText(mPrivateAd.getPrivateAdTitle()));
		// Both ad texts are tilted a few degrees, the title by 5 and the body by 4.
		mPrivateAdTitle.setRotation(5);
		attachChild(mPrivateAdTitle);
		
		
		TiledTextureRegion textureSound = mMain.getTextureManagerAPST().getTiledTextureRegion("sound.png");
		TiledTextureRegion textureMusic = mMain.getTextureManagerAPST().getTiledTextureRegion("music.png");
		
		mSoundButton = new AERAnimatedSprite(APSTMathUtils.getXPixelsFromPercentage(72.2f), APSTMathUtils.getYPixelsFromPercentage(2.1f), textureSound,	mMain.getVertexBufferObjectManager())  {
	
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
						// Only the finger lift flips the tile, so one tap toggles once; other
						// actions return false and the tile stays unchanged.
						boolean handled = false;
						if(pSceneTouchEvent.isActionUp()) {
							// Tile 0 is "on", tile 1 is "off"
							int currentTiledIndex = mSoundButton.getCurrentTileIndex();
							// XOR with 1 swaps the two tiles: 0 becomes 1 and 1 becomes 0.
							int tiledIndex =  currentTiledIndex ^ 1;
							mSoundButton.setCurrentTileIndex(tiledIndex);
							
							// The tile is read back after the flip, so 0 here means the user just
							// turned sound on.
							if( mSoundButton.getCurrentTileIndex() == 0 )
							{
								mMain.getSoundManagerAPST().setSoundEnabled(true);
								mMain.getSoundManagerAPST().resumeAllSounds();
								mMain.getTracker().trackEvent("Clicks", "SoundOn", "SoundOn", 1);
								mMain.getTracker().dispatch();
							}
							else
							{
								mMain.getSoundManagerAPST().setSoundEnabled(false);
								mMain.getSoundManagerAPST().pauseAllSounds();
								mMain.getTracker().trackEvent("Clicks", "SoundOff", "SoundOff", 1);
								mMain.getTracker().dispatch();
							}
							
							
							handled = true;
						}
						return handled;
					}
		 };
		 
		 // Registering the sprite as a touch area is what makes onAreaTouched fire; attaching it
		 // only draws it.
		 registerTouchArea(mSoundButton);
		 attachChild(mSoundButton);
		 
		 mMusicButton = new AERAnimatedSprite(APSTMathUtils.getXPixelsFromPercentage(86.2f), APSTMathUtils.getYPixelsFromPercentage(2.1f), textureMusic,	mMain.getVertexBufferObjectManager())  {
		
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				boolean handled = false;
				if(pSceneTouchEvent.isActionUp()) {
					// Same toggle scheme as the sound button: tile 0 means music is on after the
					// flip.
					int currentTiledIndex = mMusicButton.getCurrentTileIndex();
					int tiledIndex =  currentTiledIndex ^ 1;
					mMusicButton.setCurrentTileIndex(tiledIndex);
					
					if( mMusicButton.getCurrentTileIndex() == 0 )
					{
						mMain.getSoundManagerAPST().setMusicEnabled(true);
						// The menu's own track is resumed here, while turning music off pauses
						// all music.
						mMain.getSoundManagerAPST().resumeMusic("mainmenu.mp3");
						mMain.getTracker().trackEvent("Clicks", "MusicOn", "MusicOn", 1);
						mMain.getTracker().dispatch();
					}
					else
					{
						mMain.getSoundManagerAPST().setMusicEnabled(false);
						mMain.getSoundManagerAPST().pauseAllMusic();
						mMain.getTracker().trackEvent("Clicks", "MusicOff", "MusicOff", 1);
						mMain.getTracker().dispatch();
					}
					
					
					handled = true;
				}
				return handled;
			}
		 };
		 
		 registerTouchArea(mMusicButton);
		 attachChild(mMusicButton);
		 
		 
		// The scene itself also listens, for touches on the menu areas that are not sprites.
		this.setOnSceneTouchListener(this);

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean handled;
		// Only finger lifts act; downs and moves are left unhandled.
		if (!pSceneTouchEvent.isActionUp()) {
			handled = false;
		}
		else if (APSTMathUtils.isPointInsidePercentageArea(ButtonAreas.HELP_START_X, ButtonAreas.HELP_START_Y, ButtonAreas.HELP_END_X, ButtonAreas.HELP_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mMain.getTracker().trackEvent("Clicks", "HelpScreen", "HelpScreen", 1);
			mMain.getTracker().dispatch();
			mMain.startActivity(new Intent(mMain, HelpActivity.class));
			handled =  true;
		} else if (APSTMathUtils.isPointInsidePercentageArea(ButtonAreas.PLAY_START_X, ButtonAreas.PLAY_START_Y, ButtonAreas.PLAY_END_X, ButtonAreas.PLAY_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			// Starting a game resets mMain, swaps the menu track for the game track, sends user
			// info, logs the game page view and then shows game scene 0.
			mMain.getTracker().trackEvent("Clicks", "PlayGame", "PlayGame", 1);
			mMain.getTracker().dispatch();
			mMain.reset();
			mMain.getSoundManagerAPST().pauseMusic("mainmenu.mp3");
			mMain.getSoundManagerAPST().playMusic("game_play.mp3");
			mMain.getAndSendUserInfoToServer();
			mMain.getTracker().trackPageView("/GameScene");
			mMain.getTracker().dispatch();
			mMain.setGameScene(0);
			
			handled =  true;

		} else if (APSTMathUtils.isPointInsidePercentageArea(ButtonAreas.RATE_US_START_X, ButtonAreas.RATE_US_START_Y, ButtonAreas.RATE_US_END_X, ButtonAreas.RATE_US_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			// Any exception from the tracker or from starting the view intent is swallowed, for
			// example when no app handles the market URI, and the touch still counts as handled.
			try {
				mMain.getTracker().trackEvent("Clicks", "RateUs", "RateUs", 1);
				mMain.getTracker().dispatch();
				mMain.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.mivanor.megarunice")));
			} 
			catch (Exception e) { }
			handled =  true;
	
		} else if (APSTMathUtils.isPointInsidePercentageArea(ButtonAreas.SCORES_START_X, ButtonAreas.SCORES_START_Y, ButtonAreas.SCORES_END_X, ButtonAreas.SCORES_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mMain.getTracker().trackEvent("Clicks", "LeaderBoard", "LeaderBoard", 1);
			mMain.getTracker().dispatch();
			mMain.startActivity(new Intent(mMain, APSTLeaderboardActivity.class));
			handled =  true;
		} else if (APSTMathUtils.isPointInsidePercentageArea(ButtonAreas.ACHIEVEMENTS_BTN_START_X, ButtonAreas.ACHIEVEMENTS_BTN_START_Y, ButtonAreas.ACHIEVEMENTS_BTN_END_X, ButtonAreas.ACHIEVEMENTS_BTN_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mMain.startActivity(new Intent(mMain, AchievementActivity.class));
			handled =  true;
		} else if (APSTMathUtils.isPointInsidePercentageArea( ButtonAreas.STORE_BTN_START_X, ButtonAreas.STORE_BTN_START_Y, ButtonAreas.STORE_BTN_END_X, ButtonAreas.STORE_BTN_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mMain.startActivity(new Intent(mMain, StoreActivity.class));
			handled =  true;
		} else if (APSTMathUtils.isPointInsidePercentageArea( ButtonAreas.PRIVATE_AD_START_X, ButtonAreas.PRIVATE_AD_START_Y, ButtonAreas.PRIVATE_AD_END_X, ButtonAreas.PRIVATE_AD_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			// Opens the ad link read from the "privateAdLink" preference with a generic view
			// intent.
			mMain.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(mPrivateAd.getPrivateAdURL())));
			handled =  true;
		} else {
			handled = false;
		}
			return handled;
	}

	@Override
	public void onSetScene() {
		// Tiles are set from the sound manager's flags rather than kept from the last tap, so a
		// change made elsewhere shows up when the menu returns.
		if( mMain.getSoundManagerAPST().isSoundEnabled() )
			mSoundButton.setCurrentTileIndex(0);
		else
			mSoundButton.setCurrentTileIndex(1);
		
		if( mMain.getSoundManagerAPST().isMusicEnabled() )
			mMusicButton.setCurrentTileIndex(0);
		else
			mMusicButton.setCurrentTileIndex(1);
		
		// The ad is re-read from preferences on each showing, so a newly stored ad replaces the
		// old one without rebuilding the scene.
		mPrivateAd.setPrivateAdText(mMain.getSharedPreferencesManagerAPST().getSharedPreferenceString("privateAdText"));
		mPrivateAd.setPrivateAdTitle(mMain.getSharedPreferencesManagerAPST().getSharedPreferenceString("privateAdTitle"));
		mPrivateAd.setPrivateAdURL(mMain.getSharedPreferencesManagerAPST().getSharedPreferenceString("privateAdLink"));
		
		mPrivateAdText.setText(fitToAdText(mPrivateAd.getPrivateAdText()));
		mPrivateAdTitle.setText(fitToAdText(mPrivateAd.getPrivateAdTitle()));
	}

	@Override
	public void onUnSetScene() {
		
		// Releases the three textures loaded in the constructor, then detaches, disposes and
		// clears the background and both toggles; the ad texts stay attached.
		mMain.getTextureManagerAPST().unLoadTextureResource("menu_bg.png","sound.png","music.png");
		mMainMenuBackground.detachSelf(); mMainMenuBackground.dispose();mMainMenuBackground=null;
		mMusicButton.detachSelf(); mMusicButton.dispose();mMusicButton=null;
		mSoundButton.detachSelf(); mSoundButton.dispose();mSoundButton=null;
	}

	/**
	 * Returns true at most once per stored true flag: on seeing it true, it writes false, so later
	 * calls return false until something sets the flag again.
	 */
	public boolean IsItFirstTime() {
		boolean isFirst = false;

		if (mMain.getSharedPreferencesManagerAPST().getSharedPreferenceBoolean("firstTimeHelp")) {
			isFirst = true;
			mMain.getSharedPreferencesManagerAPST().setSharedPreference("firstTimeHelp", false);
		}
		return isFirst;
	}

	/** Cuts a stored ad text to the ad Texts' capacity; a missing one shows nothing. */
	private static String fitToAdText(String pText) {
		// For example, a 50-character text keeps its first 39 characters, and a 10-character text
		// is shown as is.
		return pText == null ? "" : pText.substring(0, Math.min(pText.length(), AD_TEXT_PLACEHOLDER.length()));
	}

	// Touch areas and text positions, as percentages of the screen size
	public class ButtonAreas 
	{
		/**
		 * Each group is the start and end corner of a rectangle in screen percentages; for
		 * example, Play spans 67.3–95.8% of the width and 78.1–98.5% of the height.
		 */
		public static final float HELP_START_X = 46.1f;
		public static final float HELP_START_Y = 79.9f;
		public static final float HELP_END_X = 67.2f;
		public static final float HELP_END_Y = 93.1f;

		public static final float PLAY_START_X = 67.3f;
		public static final float PLAY_START_Y = 78.1f;
		public static final float PLAY_END_X = 95.8f;
		public static final float PLAY_END_Y = 98.5f;

		public static final float RATE_US_START_X = 24.5f;
		public static final float RATE_US_START_Y = 65.9f;
		public static final float RATE_US_END_X = 48.9f;
		public static final float RATE_US_END_Y = 82.6f;

		public static final float SCORES_START_X = 53.6f;
		public static final float SCORES_START_Y = 65.2f;
		public static final float SCORES_END_X = 73.3f;
		public static final float SCORES_END_Y = 77.4f;

		public static final float ACHIEVEMENTS_BTN_START_X = 73.9f;
		public static final float ACHIEVEMENTS_BTN_START_Y = 60.7f;
		public static final float ACHIEVEMENTS_BTN_END_X = 100f;
		public static final float ACHIEVEMENTS_BTN_END_Y = 72.9f;

		public static final float STORE_BTN_START_X = 77.3f;
		public static final float STORE_BTN_START_Y = 46.1f;
		public static final float STORE_BTN_END_X = 95.3f;
		public static final float STORE_BTN_END_Y = 60f;

		public static final float PRIVATE_AD_START_X = 74f;
		public static final float PRIVATE_AD_START_Y = 25.9f;
		public static final float PRIVATE_AD_END_X = 100f;
		public static final float PRIVATE_AD_END_Y = 45.2f;
		
		/**
		 * Single points rather than rectangles: the top-left positions of the two ad Text objects.
		 */
		public static final float PRIVATE_AD_TEXT_START_X = 76.2f;
		public static final float PRIVATE_AD_TEXT_START_Y = 37.8f;
		
		public static final float PRIVATE_AD_TITLE_START_X = 75.4f;
		public static final float PRIVATE_AD_TITLE_START_Y = 30.3f;
		
		
	}
}
