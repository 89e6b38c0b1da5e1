/*
 * Shows the game-over screen: a background, score, high-score, gem and achievement labels, a
 * central result image, and main-menu and replay sprite buttons that switch scenes. The other
 * hotspots (upgrades, submit, Facebook, Twitter, achievements, gems) are not sprites; they are
 * rectangles given in screen percentages and tested on touch-up in onSceneTouchEvent. onSetScene
 * saves this run's distance, raises the stored high score, and recounts achievements. Submitting a
 * score looks up the device's leaderboard user and asks for a name if none comes back. It then
 * submits and reports the result in dialogs on the UI thread, using the shared mProgressDialog,
 * imei and sharedPreferencesManager fields.
 */
package com.mivanor.dinorun.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.mivanor.dinorun.constants.APSTConstants;
import com.mivanor.dinorun.constants.APSTMessages;
import com.mivanor.dinorun.managers.APSTSharedPreferencesManager;
import com.mivanor.dinorun.managers.GemsAchievementsManager;
import com.mivanor.dinorun.managers.MetersAchievementsManager;
import com.mivanor.dinorun.managers.PitsAchievementsManager;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTLeaderBoardCalls;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTLeaderboardUser;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTUserXMLParser;
import com.mivanor.dinorun.utils.APSTLog;
import com.mivanor.dinorun.utils.APSTMathUtils;
import com.mivanor.dinorun.utils.APSTPopUps;
import com.mivanor.dinorun.utils.gos.PrivateAd;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The scene registers itself as its own scene touch listener, so onSceneTouchEvent gets the
 * touches that the two sprite buttons don't consume.
 */
public class GameOverScene extends APSTScene implements IOnSceneTouchListener	{			//Button areas declared below are in percentage

	private AERAnimatedSprite mMainMenuBackground;
	private AERAnimatedSprite mImgGameOver;
	private AERAnimatedSprite mBtnMain;
	private AERAnimatedSprite mBtnReplay;
	private Text mScoreText;
	private Text mHighScoreText;
	private Text mGemsCounterText;
	private Text mAchivementsText;
	/**
	 * Owning activity, used for textures, fonts, preferences, tracking, scene switching and all
	 * UI-thread dialogs.
	 */
	APSTMainGameActivity mMain;
	/**
	 * Copied from APSTConstants.imei_Number by submitUserScore and read later by sendUserScore, so
	 * sendUserScore relies on submitUserScore having run first.
	 */
	private String imei;
	/**
	 * Created asynchronously on the UI thread when a submit starts; whichever branch ends the
	 * submit dismisses it and sets it back to null.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Cached by submitUserScore before the leaderboard lookup; sendUserScore, including the call
	 * from the name dialog, reads username and high_score through it.
	 */
	private APSTSharedPreferencesManager sharedPreferencesManager;
	/**
	 * Each START/END pair is the top-left and bottom-right corner of a hit rectangle, in percent
	 * of screen width and height, passed to isPointInsidePercentageArea; e.g. upgrades spans x
	 * 14.0–33.1% and y 22.5–32.1%. The gems (y 41.1–50.7) and achievements (y 51.6–69.2)
	 * rectangles sit one above the other without overlapping.
	 */
	public static class GameOverButtonAreas {			//Button start, end coordinates
		
		public static final float UPGRADES_START_X = 14.0f;
		public static final float UPGRADES_START_Y = 22.5f;
		public static final float UPGRADES_END_X = 33.1f;
		public static final float UPGRADES_END_Y = 32.1f;
		
		public static final float SUBMIT_START_X = 10.8f;
		public static final float SUBMIT_START_Y = 61.9f;
		public static final float SUBMIT_END_X = 23.3f;
		public static final float SUBMIT_END_Y = 71.7f;
		
		public static final float FACEBOOK_START_X = 88.8f;
		public static final float FACEBOOK_START_Y = 33.3f;
		public static final float FACEBOOK_END_X = 96.1f;
		public static final float FACEBOOK_END_Y = 45.5f;
		
		public static final float TWITTER_START_X = 88.4f;
		public static final float TWITTER_START_Y = 48.2f;
		public static final float TWITTER_END_X = 96.4f;
		public static final float TWITTER_END_Y = 61.0f;
		
		public static final float ACHIEVEMENTS_BUTTON_START_X = 67.5f;
		public static final float ACHIEVEMENTS_BUTTON_START_Y = 51.6f;
		public static final float ACHIEVEMENTS_BUTTON_END_X = 85.4f;
		public static final float ACHIEVEMENTS_BUTTON_END_Y = 69.2f;
		
		public static final float GEMS_BUTTON_START_X = 69.5f;
		public static final float GEMS_BUTTON_START_Y = 41.1f;
		public static final float GEMS_BUTTON_END_X = 83.9f;
		public static final float GEMS_BUTTON_END_Y = 50.7f;
		
		/**
		 * Label positions only: these set where the Text objects start and are never hit-tested,
		 * so they have no END values.
		 */
		public static final float GEMS_COUNTER_START_X = 75.9f;
		public static final float GEMS_COUNTER_START_Y = 43.5f;
		public static final float ACHIEVEMENTS_COUNTER_START_X = 77.3f;
		public static final float ACHIEVEMENTS_COUNTER_START_Y = 63.2f;
		
		public static final float HIGH_SCORE_START_X = 12.3f;
		public static final float HIGH_SCORE_START_Y = 45.8f;
		public static final float YOUR_SCORE_START_X = 11.6f;
		public static final float YOUR_SCORE_START_Y = 56.0f;

	}
	
	
	/**
	 * gameOverImage names the texture for the central result image; the other textures use fixed
	 * file names.
	 */
	public GameOverScene(APSTMainGameActivity mMainActivity,String gameOverImage) {											//Constructor
		mMain = mMainActivity;
		
		final TiledTextureRegion mMainMenuBGTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("game_over_bg.png");
		final TiledTextureRegion textureBtnMain = mMain.getTextureManagerAPST().getTiledTextureRegion("btn_main.png");
		final TiledTextureRegion textureBtnReplay = mMain.getTextureManagerAPST().getTiledTextureRegion("btn_replay.png");
		final TiledTextureRegion textureImgGameOver = mMain.getTextureManagerAPST().getTiledTextureRegion(gameOverImage);
		
		
		// The background is attached first at the origin, so every child attached later is drawn
		// on top of it.
		mMainMenuBackground = new AERAnimatedSprite(0, 0, mMainMenuBGTextureRegion, mMain.getVertexBufferObjectManager());
		attachChild(mMainMenuBackground);
		
		
		// In AndEngine the ten-character initial string sets the text's character capacity, so any
		// score later shown here must fit in ten characters.
		mHighScoreText = new Text(APSTMathUtils.getXPixelsFromPercentage(GameOverButtonAreas.HIGH_SCORE_START_X), APSTMathUtils.getYPixelsFromPercentage(GameOverButtonAreas.HIGH_SCORE_START_Y), mMain.getFontManagerAPST().getEarthquakeMFFont(), "xxxxxxxxxx", mMain.getVertexBufferObjectManager());		
		mHighScoreText.setColor(1, 1, 1);
		attachChild(mHighScoreText);
		
		mScoreText = new Text(APSTMathUtils.getXPixelsFromPercentage(GameOverButtonAreas.YOUR_SCORE_START_X), APSTMathUtils.getYPixelsFromPercentage(GameOverButtonAreas.YOUR_SCORE_START_Y), mMain.getFontManagerAPST().getEarthquakeMFFont(), "xxxxxxxxxx", mMain.getVertexBufferObjectManager());		
		mScoreText.setColor(1, 1, 1);
		attachChild(mScoreText);
		
		
		mGemsCounterText = new Text(APSTMathUtils.getXPixelsFromPercentage(GameOverButtonAreas.GEMS_COUNTER_START_X), APSTMathUtils.getYPixelsFromPercentage(GameOverButtonAreas.GEMS_COUNTER_START_Y), mMain.getFontManagerAPST().getEarthquakeMFFont(), "xxxxxxxxxx", mMain.getVertexBufferObjectManager());			
		mGemsCounterText.setColor(1, 1, 1);
		// Shows 0 until setGameOverScores copies in the stored gem count.
		mGemsCounterText.setText("0");
		attachChild(mGemsCounterText);
		
		mAchivementsText = new Text(APSTMathUtils.getXPixelsFromPercentage(GameOverButtonAreas.ACHIEVEMENTS_COUNTER_START_X), APSTMathUtils.getYPixelsFromPercentage(GameOverButtonAreas.ACHIEVEMENTS_COUNTER_START_Y), mMain.getFontManagerAPST().getEarthquakeMFFont(), "xxxxxxxxxx", mMain.getVertexBufferObjectManager());			
		mAchivementsText.setColor(1, 1, 1);
		// Initial value only; onSetScene sets this label again after calculateAchievements has
		// recounted.
		mAchivementsText.setText(""+mMain.getGameStatusManagerAPST().getAchievementsUnlocked());
		attachChild(mAchivementsText);
		
		
		// Centred on (48.9%, 51.6%) by subtracting half the texture size; e.g. if 48.9% comes to
		// 391 px, a 200 px wide image starts at 291 px.
		mImgGameOver = new AERAnimatedSprite(APSTMathUtils.getXPixelsFromPercentage(48.9f) - (textureImgGameOver.getWidth() / 2), APSTMathUtils.getYPixelsFromPercentage(51.6f) - (textureImgGameOver.getHeight() / 2), textureImgGameOver, mMain.getVertexBufferObjectManager());
		attachChild(mImgGameOver);
		
		
		// Unlike the result image, both buttons are placed by their left edge (35% and 49.5%), not
		// by their centre.
		mBtnMain = new AERAnimatedSprite(APSTMathUtils.getXPixelsFromPercentage(35.0f) , APSTMathUtils.getYPixelsFromPercentage(74.9f) , textureBtnMain, mMain.getVertexBufferObjectManager())	{
			
			// Acts only on touch-up and returns true so the touch counts as handled; it starts the
			// menu music, then switches to scene 1.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)	{
				boolean ret = false;
				if(pSceneTouchEvent.isActionUp())	{
					mMain.getTracker().trackEvent("Clicks", "MainMenu", "MainMenuFromGameOver", 1);
					mMain.getTracker().dispatch();
					mMain.getTracker().trackPageView("/MainMenu");
					mMain.getTracker().dispatch();
					mMain.getSoundManagerAPST().playMusic("mainmenu.mp3");
					mMain.setGameScene(1);
					ret = true;
				}
				return ret;	
			}
		};
		mBtnReplay = new AERAnimatedSprite(APSTMathUtils.getXPixelsFromPercentage(49.5f) , APSTMathUtils.getYPixelsFromPercentage(74.9f) , textureBtnReplay, mMain.getVertexBufferObjectManager())	{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)	{
				boolean ret = false;
				if(pSceneTouchEvent.isActionUp())	{
					mMain.getTracker().trackEvent("Clicks", "PlayAgain", "PlayAgainFromGameOver", 1);
					mMain.getTracker().dispatch();
					// mMain.reset() runs before setGameScene(0), so scene 0 is entered only after
					// the reset.
					mMain.reset();
					mMain.getTracker().trackPageView("/GameScene");
					mMain.getTracker().dispatch();
					mMain.setGameScene(0);
					ret = true;
				}
				return ret;	
			}
		};
		// Registering the sprites as touch areas lets AndEngine call their onAreaTouched; when one
		// returns true, the scene's percentage hit tests below are not run for that touch.
		registerTouchArea(mBtnMain);
		registerTouchArea(mBtnReplay);
		attachChild(mBtnMain);
		attachChild(mBtnReplay);
		
		setOnSceneTouchListener(this);
		
	}
	
	/**
	 * Only touch-up is handled, and the else-if chain means only the first matching rectangle
	 * acts. Returns true when a rectangle matched, false otherwise, and false also when tracking
	 * throws for the achievements or gems hotspot.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		boolean return_value = false;
		
		if(pSceneTouchEvent.isActionUp())	{				//On "Click Up" current touch is gone!
			//--------------------- Click upgrades Button --------------------
			if(APSTMathUtils.isPointInsidePercentageArea(GameOverButtonAreas.UPGRADES_START_X, GameOverButtonAreas.UPGRADES_START_Y, GameOverButtonAreas.UPGRADES_END_X, GameOverButtonAreas.UPGRADES_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				
				try {
					// The upgrades and gems hotspots both open StoreActivity; any exception here
					// is swallowed, and the touch is still reported as handled.
					mMain.startActivity(new Intent(mMain, StoreActivity.class));
					APSTLog.i("Upgrades");
				}
				catch(Exception local_excp) {

				}
				
				return_value = true;
			}
			//--------------------- Click submit Button --------------------
			else if(APSTMathUtils.isPointInsidePercentageArea(GameOverButtonAreas.SUBMIT_START_X, GameOverButtonAreas.SUBMIT_START_Y, GameOverButtonAreas.SUBMIT_END_X, GameOverButtonAreas.SUBMIT_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				
				try {
					mMain.getTracker().trackEvent("Clicks", "SubmitScore", "SubmitScore", 1);
					mMain.getTracker().dispatch();
					// submitUserScore runs on the thread that delivered the touch, does the
					// leaderboard lookup there, and posts only its dialogs to the UI thread.
					submitUserScore();
				}
				catch(Exception local_excp) {

				}
				
				return_value = true;
			}
			//--------------------- Click facebook Button --------------------
			else if(APSTMathUtils.isPointInsidePercentageArea(GameOverButtonAreas.FACEBOOK_START_X, GameOverButtonAreas.FACEBOOK_START_Y, GameOverButtonAreas.FACEBOOK_END_X, GameOverButtonAreas.FACEBOOK_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				
				try {
					mMain.getTracker().trackEvent("Clicks", "FaceBookClick", "FaceBookFromGameOver", 1);
					mMain.getTracker().dispatch();
					//FaceBook Message Posting Called for GameOverScene
					mMain.getSocialNetworkManagerAPST().getFacebookHelper().facebookPostToWall(APSTMessages.getSocialMessage(new StringBuilder(String.valueOf(mMain.getUtilityManagerAPST().getDecimalFormat().format(mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("high_score")))).toString()));
				}
				catch(Exception local_excp) {

				}
				
				return_value = true;
			}
			//--------------------- Click twitter Button --------------------
			else if(APSTMathUtils.isPointInsidePercentageArea(GameOverButtonAreas.TWITTER_START_X, GameOverButtonAreas.TWITTER_START_Y, GameOverButtonAreas.TWITTER_END_X, GameOverButtonAreas.TWITTER_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				
				mMain.getTracker().trackEvent("Clicks", "TwitterClick", "TwitterFromGameOver", 1);
				mMain.getTracker().dispatch();
				//Twitter postTweet Message Called for GameOverScene
				mMain.getSocialNetworkManagerAPST().getTwitterHelper().PostTweet(APSTMessages.getSocialMessage(new StringBuilder(String.valueOf(mMain.getUtilityManagerAPST().getDecimalFormat().format(mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("high_score")))).toString()));
				
				return_value = true;
			}
			//--------------------- Click achievements Button --------------------
			else if(APSTMathUtils.isPointInsidePercentageArea(GameOverButtonAreas.ACHIEVEMENTS_BUTTON_START_X, GameOverButtonAreas.ACHIEVEMENTS_BUTTON_START_Y, GameOverButtonAreas.ACHIEVEMENTS_BUTTON_END_X, GameOverButtonAreas.ACHIEVEMENTS_BUTTON_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				
				try {
					APSTLog.i("Awards");
					mMain.getTracker().trackEvent("Clicks", "btnAchievementsOnGameOverSceen", "btnAchievementsOnGameOverSceen", 1);
					mMain.getTracker().dispatch();
				}
				catch(Exception local_excp) {
					APSTLog.e("Achievements button click unsuccessfull in game over screen....");
					// Returning here means the touch is reported as unhandled and
					// AchievementActivity is not started.
					return false;
				}
				
				mMain.startActivity(new Intent(mMain, AchievementActivity.class));
				return_value = true;
			}
			//--------------------- Click gems Button --------------------
			else if(APSTMathUtils.isPointInsidePercentageArea(GameOverButtonAreas.GEMS_BUTTON_START_X, GameOverButtonAreas.GEMS_BUTTON_START_Y, GameOverButtonAreas.GEMS_BUTTON_END_X, GameOverButtonAreas.GEMS_BUTTON_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				
				try {
					APSTLog.i("Awards");
					mMain.getTracker().trackEvent("Clicks", "btnGemsOnGameOverSceen", "btnGemsOnGameOverSceen", 1);
					mMain.getTracker().dispatch();
				}
				catch(Exception local_excp) {
					APSTLog.e("Gems button click unsuccessfull in game over screen....");
					return false;
				}
				
				mMain.startActivity(new Intent(mMain, StoreActivity.class));
				return_value = true;
			}
		}
		else	{			//Touch did not up
			return_value = false;
		}
		return return_value;
	}
	
	
	public Text getHighScoreText()	{
		return mHighScoreText;	
	}
	
	
	public Text getScoreText()	{
		return mScoreText;
	}
	
	
	/**
	 * Must run before the labels are read: it writes the run distance to "current_score", shows
	 * it, raises "high_score" if needed, then shows the high score and gem count.
	 */
	public void setGameOverScores()	{
		// current_score is written first because the comparison below reads it back from
		// preferences, not from the game status.
		mMain.getSharedPreferencesManagerAPST().setSharedPreference("current_score" , mMain.getGameStatusManagerAPST().getDistance());
		
		mScoreText.setText(new StringBuilder(String.valueOf(mMain.getUtilityManagerAPST().getDecimalFormat().format(mMain.getGameStatusManagerAPST().getDistance()))).toString());
	
		// Strictly less-than: with a stored high of 120, a distance of 150 makes the high 150,
		// while a distance of 90 or exactly 120 leaves it at 120.
		if(mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("high_score") < mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("current_score"))	{
			mMain.getSharedPreferencesManagerAPST().setSharedPreference("high_score" , mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("current_score"));
		}
		
		mHighScoreText.setText(new StringBuilder(String.valueOf(mMain.getUtilityManagerAPST().getDecimalFormat().format(mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("high_score")))).toString());
		
		mGemsCounterText.setText(""+mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked"));
	}
	
	
	/**
	 * Refreshes only the gem label from "CurrentGemsPicked", without touching the score
	 * preferences.
	 */
	public void updateGemsPickedTextFromPrefs()	{
		mGemsCounterText.setText(""+mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked"));		
	}
	
	//--------------------- Code for sending user score to leaderboard --------------------
	private void submitUserScore() {
		// Posted to the UI thread, so the dialog exists only once that runnable runs; the dismiss
		// runnables below are posted later to the same queue and so run after it.
		mMain.runOnUiThread(new Runnable() {
			public void run() {
				mProgressDialog = APSTMessages.showProgressDialog(mMain, "Loading!!", "Please Wait...");
			}
		});
		
		sharedPreferencesManager = mMain.getSharedPreferencesManagerAPST();
		
		imei = APSTConstants.imei_Number;
		
		// With no IMEI there is nothing to look the user up by, so the submit ends here with an
		// error dialog.
		if(imei == null) {
			mMain.runOnUiThread(new Runnable() {
				public void run() {
					if(mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
					APSTPopUps.showErrorDialog(mMain, "Sorry we cannot process your request...");
				}
			});
		}
		else {
			// Blocks on the network lookup; it returns null both on failure and when the server
			// sends no user, and in those cases it has already queued an error dialog or the name
			// prompt.
			APSTLeaderboardUser user = getLeaderboardUser();
			if(user != null) {															//User is already present in the leaderboard
				// The server's name becomes the submitted name, and the higher of the server and
				// local scores is kept; e.g. server 300 and local 250 set high_score to 300, so
				// 300 is what gets submitted.
				sharedPreferencesManager.setSharedPreference("username", user.getUserName());
				if(user.getScore() > sharedPreferencesManager.getSharedPreferenceFloat("high_score")) {
					sharedPreferencesManager.setSharedPreference("high_score", user.getScore());
				}	
				mMain.runOnUiThread(new Runnable() {
					public void run() {
						// sendUserScore is run from the UI thread in this branch.
						sendUserScore();
					}
				});
			}
			else {
				mMain.runOnUiThread(new Runnable() {
					public void run() {
						// No user: only the progress dialog is closed here; the error dialog or
						// name prompt was queued by getLeaderboardUser, and the name prompt's OK
						// button continues the submit.
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
				});
			}
		}
	}
	
	
	/**
	 * Sends the stored username and high_score with the cached imei; a non-null PrivateAd counts
	 * as success, and null shows a connection error.
	 */
	private void sendUserScore() {
		
		String username = sharedPreferencesManager.getSharedPreferenceString("username");
		float score = sharedPreferencesManager.getSharedPreferenceFloat("high_score");
		
		PrivateAd pAd =	APSTLeaderBoardCalls.submitUserScoreForAd(username, imei, score);
	
		if(pAd != null) {
			mMain.runOnUiThread(new Runnable() {

				public void run() {
					if(mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
					APSTPopUps.showErrorDialog(mMain, "Score submitted successfully!!!", new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// Only the success dialog's button leads on to the leaderboard screen.
							mMain.startActivity(new Intent(mMain, APSTLeaderboardActivity.class));
						}
					});
				}
			} );
		}
		else {
			mMain.runOnUiThread(new Runnable() {
				public void run() {
					if(mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
					APSTPopUps.showErrorDialog(mMain, "Error submitting score\nPlease Check your internet connection...");
				}
			});
		}
	}
	
	/**
	 * Method to show input dialog with given arguments
	 * 
	 * @param pTitle Title of the dialog
	 * @param pMessage Message to display in the dialog
	 * @param pHint Hint to show in the text box
	 */
	public void stringIputDialog(String pTitle, String pMessage, String pHint) {
		// Builds a centred 200 px EditText inside a LinearLayout as the dialog's content view.
		LinearLayout pinHolder = new LinearLayout(mMain);
		pinHolder.setGravity(Gravity.CENTER);
		final EditText editPinCode = new EditText(mMain);
		editPinCode.setGravity(Gravity.CENTER);
		editPinCode.setHint(pHint);
		editPinCode.setWidth(200);
		pinHolder.addView(editPinCode);
		final AlertDialog.Builder pinBuilder = new AlertDialog.Builder(mMain);
		pinBuilder.setView(pinHolder).setTitle(pTitle).setMessage(pMessage)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {

					// Empty input stores no name and sends nothing; a non-empty name is saved to
					// "username" before sendUserScore reads it back.
					if(editPinCode.getText().toString() != null
							&&!editPinCode.getText().toString().equals("")) {
						String input = editPinCode.getText().toString();
						mMain.getSharedPreferencesManagerAPST().setSharedPreference("username", input);
						
						try
						{
							// The dialog is dismissed whether or not sendUserScore throws, and the
							// exception is not passed on.
							dialog.dismiss();
							sendUserScore();
						}
						catch(Exception e) {
							dialog.dismiss();
						}
					}
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		// Showing is posted to the UI thread, because dialogs must be shown from the UI thread.
		mMain.runOnUiThread(new Runnable() {
			
			public void run() {
				pinBuilder.show();
			}
		});
	}
	
	/*
	 * Method to get user from APSTLeaderboard (online)
	 */
	public APSTLeaderboardUser getLeaderboardUser() {
		// Returns the parsed user only when the server response parses to a non-null user. A
		// failed request or null response queues a connection error, a parse exception queues a
		// generic error, and a parse result of null queues the name prompt; all three return null.
		// The local imei shadows the field of the same name.
		String response = null;
		String imei = APSTConstants.imei_Number;
		APSTLeaderboardUser user = null;

		try {
			response = APSTLeaderBoardCalls.getUserScore(imei);
		}
		catch(Exception e) {
			// The exception leaves response null, so control falls into the connection-error
			// branch below.
			user = null;
		}
		
		if(response == null) {		//returned response is null
			mMain.runOnUiThread(new Runnable() 
				{
					
					public void run() {
						APSTPopUps.showErrorDialog(mMain, "Error occured while connecting to server\nPlease check your internet connection...");
					}
				}
			);
			user = null;
		}
		else {							//returned response is some XML
			try {
				user = APSTUserXMLParser.getInstance().parseIntoUserBO(response);
				if(user != null) {
					return user;
				}
			}
			catch(Exception e) {
				mMain.runOnUiThread(new Runnable() {
					
					public void run() {
						APSTPopUps.showErrorDialog(mMain, "Some Error occured\nPlease try again later...");
					}
				}
				);
				return null;
			}
			// Reached only when parsing succeeded but produced no user, so the player is asked for
			// a name.
			mMain.runOnUiThread(new Runnable() {
					
				public void run() {
					stringIputDialog("Username Input", "Please enter your name", "Your Name");
				}
			});
		}
		return user;
	}
	
	
	@Override
	public void onSetScene() {
		APSTLog.i("GO", "onSetScene Of Game Over");
		// Scores are written first, so the high score is already saved before the achievement
		// managers run. The achievements label is set after calculateAchievements, so it shows
		// this run's unlocked count.
		setGameOverScores();
		calculateAchievements();
		mAchivementsText.setText(""+mMain.getGameStatusManagerAPST().getAchievementsUnlocked());
	}
	/**
	 * Each manager updates its own totals and flags first. The recount then adds up every true
	 * flag across the three lists and compares the sum with the stored "achievementunlocked"
	 * total.
	 */
	private void calculateAchievements()
	{
		MetersAchievementsManager mAchievements = new MetersAchievementsManager(mMain);
		mAchievements.UpdateTotalDistance();
		mAchievements.UpdateMetersAchievements();
	    PitsAchievementsManager pPitsAchievementsManager = new PitsAchievementsManager(mMain);
		// Pits are taken from this run's game status, while the meters manager reads its total
		// itself.
		pPitsAchievementsManager.UpdateTotalPits(mMain.getGameStatusManagerAPST().getPitsCovered());
		pPitsAchievementsManager.UpdatePitsAchievements();
	    GemsAchievementsManager mGemsAchievementsManager = new GemsAchievementsManager(mMain); 
		mGemsAchievementsManager.UpdateGemsAchievements();
		
		// The recount runs only while "currentachievementunlocked" reads 0; any other stored value
		// leaves the unlocked counter as it was.
		if(mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("currentachievementunlocked")==0)
		{
			int TotalAchievementUnlocked = 0;
			TotalAchievementUnlocked = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("achievementunlocked");
			int TotalCurrentAchievementsUnlocked=0;
			
			for(boolean mbool : mAchievements.getMeterAchievements())
			{
				if(mbool)
				{
					TotalCurrentAchievementsUnlocked++;
				}
			}
			for(boolean mbool : pPitsAchievementsManager.getPitsAchievements())
			{
				if(mbool)
				{
					TotalCurrentAchievementsUnlocked++;
				}
			}
			for(boolean mbool : mGemsAchievementsManager.getGemsAchievements())
			{
				if(mbool)
				{
					TotalCurrentAchievementsUnlocked++;
				}
			}
			if(TotalCurrentAchievementsUnlocked>TotalAchievementUnlocked)
			{
				// The game-status counter gets only the newly unlocked ones; e.g. stored 4 and 6
				// flags now true gives 2, while 6 stored and 6 or fewer now true gives 0.
				mMain.getGameStatusManagerAPST().setAchievementsUnlocked(TotalCurrentAchievementsUnlocked-TotalAchievementUnlocked);
			}
			else
			{
				mMain.getGameStatusManagerAPST().setAchievementsUnlocked(0);
			}
			// The new total is stored in every case, so the next game over compares against this
			// run's count.
			mMain.getSharedPreferencesManagerAPST().setSharedPreference("achievementunlocked", TotalCurrentAchievementsUnlocked);
		}
	
	}
	@Override
	public void onUnSetScene() {
		// Frees only the background texture, the background sprite and the two score labels; after
		// this, mScoreText and mHighScoreText are null, so setGameOverScores and the score getters
		// must not be used on this instance again.
		mMain.getTextureManagerAPST().unLoadTextureResource("game_over_bg.png");
		mMainMenuBackground.detachSelf();
		mMainMenuBackground.dispose();
		mMainMenuBackground = null;
		mScoreText.detachSelf();
		mScoreText.dispose();
		mScoreText = null;
		mHighScoreText.detachSelf();
		mHighScoreText.dispose();
		mHighScoreText = null;
		mProgressDialog = null;
		sharedPreferencesManager = null;
	}

}
