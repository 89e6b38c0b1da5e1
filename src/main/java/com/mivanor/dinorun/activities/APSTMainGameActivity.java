/*
 * Sets up the game as an AndEngine layout activity and then acts as its hub. The engine calls it
 * in a fixed order: engine options first (which also starts the analytics session), then resource
 * loading, then manager and scene creation, then populate, which activates the first scene. After
 * that, setGameScene is the single path for switching scenes, and mCurrentScene records which
 * scene is showing. The back key and the game-over dialogs both depend on that record. The
 * managers and scenes are handed out through getters, and each getter returns null until its
 * creation callback has run.
 */
package com.mivanor.dinorun.activities;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.mivanor.dinorun.constants.APSTConstants;
import com.mivanor.dinorun.managers.APSTEntitiesManager;
import com.mivanor.dinorun.managers.APSTFontManager;
import com.mivanor.dinorun.managers.APSTGameStatusManager;
import com.mivanor.dinorun.managers.APSTGemsManager;
import com.mivanor.dinorun.managers.APSTGiftsManager;
import com.mivanor.dinorun.managers.APSTHurdleManager;
import com.mivanor.dinorun.managers.APSTSharedPreferencesManager;
import com.mivanor.dinorun.managers.APSTSocialNetworkManager;
import com.mivanor.dinorun.managers.APSTSoundManager;
import com.mivanor.dinorun.managers.APSTTextureManager;
import com.mivanor.dinorun.managers.APSTUtilityManager;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTLeaderBoardCalls;
import com.mivanor.dinorun.utils.APSTLog;
import com.mivanor.dinorun.utils.gos.PrivateAd;
import com.mivanor.megarunice.R;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.math.MathUtils;

/**
 * The launcher and hub of the game: creates the managers and scenes and switches between them.
 */
public class APSTMainGameActivity extends LayoutGameActivity implements IOnSceneTouchListener {

	/**
	 * The camera's fixed landscape world size, 800 x 500 units, whatever the screen size.
	 */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 500;
	public static final String ANALYTICS_ACCOUNT_ID = "UA-00000000-1";

	/** Scene types of setGameScene besides those that the scenes pass (0 to 5). */
	public static final int SCENE_PAUSED = 6;

	/**
	 * A single static tracker, shared by every instance; its session starts in
	 * onCreateEngineOptions.
	 */
	public static GoogleAnalyticsTracker mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();

	private APSTSharedPreferencesManager mSharedPreferencesManager;
	private APSTTextureManager mTextureManager;
	private APSTFontManager mFontManager;
	private APSTSoundManager mSoundManager;
	private APSTGameStatusManager mGameStatusManager;
	private APSTUtilityManager mUtilityManager;
	private APSTEntitiesManager mEntitiesManager;
	private APSTHurdleManager mHurdleManager;
	private APSTGemsManager mGemsManager;
	private APSTGiftsManager mGiftsManager;
	private APSTSocialNetworkManager mSocialNetworkManager;

	private MainGameScene mMainGameScene;
	private MainMenuScene mMainMenuScene;
	/**
	 * Compared by identity in onKeyDown, and unset by setGameScene when a different scene replaces
	 * it.
	 */
	private APSTScene mCurrentScene;

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_rendersurfaceview;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		mGoogleAnalyticsTracker.startNewSession(ANALYTICS_ACCOUNT_ID, this);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// The engine moves on to onCreateScene only after onCreateResourcesFinished, so all
		// textures, fonts and sounds are loaded first.
		mSharedPreferencesManager = new APSTSharedPreferencesManager(this);
		mTextureManager = new APSTTextureManager(this);
		mTextureManager.initializeAndLoadTextures();
		mFontManager = new APSTFontManager(this);
		mFontManager.initializeAndLoadFonts();
		mSoundManager = new APSTSoundManager(this);
		mSoundManager.initializeAndLoadMusicsAndSounds();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// The managers are built before any scene, so the getters below already return them while
		// the scenes are being constructed.
		mGameStatusManager = new APSTGameStatusManager(this);
		mUtilityManager = new APSTUtilityManager(this);
		mEntitiesManager = new APSTEntitiesManager(this);
		mHurdleManager = new APSTHurdleManager(this);
		mGemsManager = new APSTGemsManager(this);
		mGiftsManager = new APSTGiftsManager(this);
		mSocialNetworkManager = new APSTSocialNetworkManager(this);

		mMainGameScene = new MainGameScene(this);
		// The game scene is built once here and reused for every run; later runs only reset the
		// managers.
		mMainGameScene.createAndLoadScene();
		mEntitiesManager.getBackgroundManagerAPST().startSnowFalling();

		mMainMenuScene = new MainMenuScene(this);
		// The engine receives this scene through onCreateSceneFinished, but its onSetScene is
		// deferred until onPopulateScene.
		mCurrentScene = mMainMenuScene;
		getTracker().trackPageView("/MainMenu");
		getTracker().dispatch();
		mSoundManager.playMusic(APSTSoundManager.MusicFileNames.MAIN_MENU_SOUND);
		pOnCreateSceneCallback.onCreateSceneFinished(mMainMenuScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
		mCurrentScene.onSetScene();
	}

	/**
	 * Shows a scene: 0 the run (the one-time help first, the first time ever), 1 the main menu,
	 * 2 game over after the dino, 3 game over after a pit, 4 the dino eating the caveman, 5 the
	 * fall into a pit, 6 the pause scene. Every scene but the run is built anew.
	 */
	public void setGameScene(int pSceneType) {
		APSTScene scene;
		switch (pSceneType) {
		case 0:
			// The first-time flag comes from the latest menu scene, since case 1 replaces
			// mMainMenuScene.
			scene = mMainMenuScene.IsItFirstTime() ? new OneTimeHelpActivity(this) : mMainGameScene;
			break;
		case 1:
			// Stored in the field as well, so the back key's identity check matches the menu that
			// is actually showing.
			scene = mMainMenuScene = new MainMenuScene(this);
			break;
		case 2:
			// MathUtils.random is inclusive at both ends, so this picks one of three images, e.g.
			// img_dino_eat_2.png.
			scene = new GameOverScene(this, "img_dino_eat_" + MathUtils.random(1, 3) + ".png");
			break;
		case 3:
			scene = new GameOverScene(this, "img_pit_fall_" + MathUtils.random(1, 2) + ".png");
			break;
		case 4:
			// The gem count is saved before the death scene is shown.
			mEntitiesManager.getCharacter().setGemsPickedCountSharedPreferences();
			scene = new DinoEatCavemanScene(this);
			break;
		case 5:
			mEntitiesManager.getCharacter().setGemsPickedCountSharedPreferences();
			scene = new pitFalling(this);
			break;
		case SCENE_PAUSED:
			scene = new GamePausedScene(this);
			break;
		default:
			return;
		}
		// If case 0 hands back the game scene that is already showing, it is not unset; otherwise
		// the old scene is unset before the engine switches.
		APSTScene previousScene = mCurrentScene;
		mCurrentScene = scene;
		if (previousScene != null && previousScene != scene) {
			previousScene.onUnSetScene();
		}
		getEngine().setScene(scene);
		scene.onSetScene();

		// After either game-over scene, a user who has already rated sees the share dialog, and
		// everyone else sees the rate-us dialog.
		if (pSceneType == 2 || pSceneType == 3) {
			if (mSharedPreferencesManager.getSharedPreferenceBooleanDefaultFalse("userRatedThisApp")) {
				mEntitiesManager.onGameOverFaceBookTwitterPostDialog();
			} else {
				mEntitiesManager.onGameOverRateUsDialog();
			}
		}
	}

	/** A fresh run. */
	public void reset() {
		mGameStatusManager.reset();
		mEntitiesManager.reset();
		mHurdleManager.reset();
		mGemsManager.reset();
		mGiftsManager.reset();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// A repeat count of 0 makes a held key act once. In the game, back pauses; on the menu, it
		// closes the activity. On every other scene the key is consumed and nothing happens.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getRepeatCount() == 0) {
			if (mCurrentScene == mMainGameScene) {
				getTracker().trackPageView("/PauseScene");
				getTracker().dispatch();
				setGameScene(SCENE_PAUSED);
			} else if (mCurrentScene == mMainMenuScene) {
				finish();
			}
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/** The main game scene's own touches: the controls are its touch areas, so nothing is left here. */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	/** Sends the player to the leaderboard server off the UI thread and keeps the private ad it answers. */
	public void getAndSendUserInfoToServer() {
		// These values are read on the calling thread before the worker starts; the worker only
		// writes preferences.
		final String username = mSharedPreferencesManager.getSharedPreferenceString("username");
		final String imei = APSTConstants.imei_Number;
		final float highScore = mSharedPreferencesManager.getSharedPreferenceFloat("high_score");
		new Thread(new Runnable() {
			public void run() {
				PrivateAd ad = APSTLeaderBoardCalls.submitUserScoreForAd(username, imei, highScore);
				// A null reply, whether from a failed request or a failed parse, leaves the
				// previously stored ad as it was.
				if (ad != null) {
					mSharedPreferencesManager.setSharedPreference("privateAdTitle", ad.getPrivateAdTitle());
					mSharedPreferencesManager.setSharedPreference("privateAdText", ad.getPrivateAdText());
					mSharedPreferencesManager.setSharedPreference("privateAdLink", ad.getPrivateAdURL());
				} else {
					APSTLog.e("No private ad came back from the leaderboard server");
				}
			}
		}).start();
	}

	/** Ads are not served here: the ad slot of the main layout is a plain placeholder that is shown. */
	public void onGameOverSceneAd() {
		// The view is changed on the UI thread, so this method can be called from any thread, such
		// as the engine's.
		runOnUiThread(new Runnable() {
			public void run() {
				findViewById(R.id.rlt_admob).setVisibility(View.VISIBLE);
			}
		});
	}

	public GoogleAnalyticsTracker getTracker() {
		return mGoogleAnalyticsTracker;
	}

	/**
	 * The first four getters are null until onCreateResources has run; the other managers and the
	 * game scene are null until onCreateScene.
	 */
	public APSTSharedPreferencesManager getSharedPreferencesManagerAPST() {
		return mSharedPreferencesManager;
	}

	public APSTTextureManager getTextureManagerAPST() {
		return mTextureManager;
	}

	public APSTFontManager getFontManagerAPST() {
		return mFontManager;
	}

	public APSTSoundManager getSoundManagerAPST() {
		return mSoundManager;
	}

	public APSTGameStatusManager getGameStatusManagerAPST() {
		return mGameStatusManager;
	}

	public APSTUtilityManager getUtilityManagerAPST() {
		return mUtilityManager;
	}

	public APSTEntitiesManager getEntitiesManagerAPST() {
		return mEntitiesManager;
	}

	public APSTHurdleManager getHurdleManager() {
		return mHurdleManager;
	}

	public APSTGemsManager getGemsManager() {
		return mGemsManager;
	}

	public APSTGiftsManager getGiftsManagerAPST() {
		return mGiftsManager;
	}

	public APSTSocialNetworkManager getSocialNetworkManagerAPST() {
		return mSocialNetworkManager;
	}

	/**
	 * The rock pools attach each new rock to child layer 3 of this scene.
	 */
	public MainGameScene getMainGameScene() {
		return mMainGameScene;
	}
}
