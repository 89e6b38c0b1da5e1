/*
 * Drives the whole game activity through Robolectric: menu, sound settings, first-time help, a
 * run, pausing, game over, rating and social posts. The helpers launch the activity with the
 * Twitter server running and tap at camera coordinates scaled to the render view. Time passes in
 * simulated seconds on the main looper. Settings live in the MegaRunning shared preferences, so
 * values written before a launch change what the next activity shows.
 */
package com.mivanor.dinorun.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.mivanor.dinorun.constants.APSTMessages;
import com.mivanor.dinorun.managers.APSTSoundManager;
import com.mivanor.megarunice.R;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.twitter.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class APSTMainGameActivityTest {

	/** Launches the game; the Twitter stand-in runs first, as twitter4j reads its address once. */
	static APSTMainGameActivity start() {
		return launch().get();
	}

	/**
	 * The controller is returned so that a test can take the activity through pause, stop and
	 * destroy. The checked IOException is wrapped so that callers need not declare it.
	 */
	private static ActivityController<APSTMainGameActivity> launch() {
		try {
			TwitterApiServer.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Robolectric.buildActivity(APSTMainGameActivity.class).setup();
	}

	/** A tap at camera coordinates (800 x 500) on the render surface view. */
	static void tap(APSTMainGameActivity pMain, float pX, float pY) {
		View view = pMain.findViewById(R.id.game_rendersurfaceview);
		// Camera points scale to view pixels. On a 1600 x 1000 view, for example, (400, 250)
		// becomes (800, 500).
		float x = pX * view.getWidth() / 800f, y = pY * view.getHeight() / 500f;
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * The game advances pSeconds of simulated time, one second per looper step.
	 */
	static void play(APSTMainGameActivity pMain, int pSeconds) {
		for (int i = 0; i < pSeconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	static Scene scene(APSTMainGameActivity pMain) {
		return pMain.getEngine().getScene();
	}

	/** Starts a run from the menu's play area, past the one-time help. */
	static APSTMainGameActivity startRun() {
		APSTMainGameActivity main = start();
		// With the help marked as seen, the play tap goes straight to the game scene.
		main.getSharedPreferencesManagerAPST().setSharedPreference("firstTimeHelp", false);
		tap(main, 640, 440);
		return main;
	}

	private static CharSequence achievementsLabel(Scene pScene) {
		for (int i = 0; i < pScene.getChildCount(); i++) {
			IEntity child = pScene.getChildByIndex(i);
			// Only the text at this exact position counts as the achievements label. null means
			// the scene has no text there.
			if (child instanceof Text && child.getX() == 618.4f && child.getY() == 316.0f) {
				return ((Text) child).getText();
			}
		}
		return null;
	}

	private static String texts(Scene pScene) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < pScene.getChildCount(); i++) {
			IEntity child = pScene.getChildByIndex(i);
			if (child instanceof Text) {
				// Each text is followed by '|', in child order, so the expected strings end with
				// '|'.
				all.append(((Text) child).getText()).append('|');
			}
		}
		return all.toString();
	}

	@Test
	public void startShowsTheMenuWithStoredSettingsAndAd() throws IOException {
		// The preferences are written before launch, so the new activity starts with sound effects
		// off and this ad.
		RuntimeEnvironment.getApplication().getSharedPreferences("MegaRunning", Context.MODE_PRIVATE).edit()
				.putBoolean("sfx", false).putString("privateAdTitle", "Visit us").putString("privateAdText", "Best games").commit();
		APSTMainGameActivity main = start();

		assertTrue(scene(main) instanceof MainMenuScene);
		assertTrue(main.getSoundManagerAPST().getMusic(APSTSoundManager.MusicFileNames.MAIN_MENU_SOUND).isPlaying());
		assertFalse(main.getSoundManagerAPST().isSoundEnabled());
		// Child 3 is the sound button, and tile 1 marks it off. Child 4 is the music button, and
		// tile 0 marks it on.
		assertEquals(1, ((AERAnimatedSprite) scene(main).getChildByIndex(3)).getCurrentTileIndex());
		assertEquals(0, ((AERAnimatedSprite) scene(main).getChildByIndex(4)).getCurrentTileIndex());
		assertEquals("Best games|Visit us|", texts(scene(main)));
		assertTrue(main.getTracker().getDispatched().contains("page /MainMenu"));

		tap(main, 700, 180); // the private ad
		assertEquals("http://www.studio.example", shadowOf(main).getNextStartedActivity().getDataString());
		tap(main, 300, 370); // rate us
		assertEquals("market://details?id=com.mivanor.megarunice", shadowOf(main).getNextStartedActivity().getDataString());

		// An ad text longer than the menu's 39 characters is cut to them
		main.getSharedPreferencesManagerAPST().setSharedPreference("privateAdText", "Best games for the whole family, free to play today");
		// start() launches a new activity, and only that one reads the longer ad text written just
		// above.
		assertEquals("Best games for the whole family, free t|Visit us|", texts(scene(start())));
	}

	/** Textures fail loudly when missing; sounds are skipped with a log line, so they are checked here. */
	@Test
	public void everySoundMusicAndFontThatTheManagersLoadOpens() throws Exception {
		APSTMainGameActivity main = start();
		// Each public static field names a file. field.get(null) reads its value, and the field
		// name becomes the failure message.
		for (Field field : APSTSoundManager.SoundFileNames.class.getFields()) {
			assertNotNull(field.getName(), main.getSoundManagerAPST().getSound((String) field.get(null)));
		}
		for (Field field : APSTSoundManager.MusicFileNames.class.getFields()) {
			assertNotNull(field.getName(), main.getSoundManagerAPST().getMusic((String) field.get(null)));
		}
		assertNotNull(main.getFontManagerAPST().getElektraFont());
		assertNotNull(main.getFontManagerAPST().getAdTitleFont());
		assertNotNull(main.getFontManagerAPST().getEarthquakeMFFont());
		assertNotNull(main.getFontManagerAPST().getComicBookCommandoFont());
	}

	@Test
	public void soundAndMusicButtonsFlipTheirTileAndState() throws IOException {
		ActivityController<APSTMainGameActivity> first = launch();
		APSTMainGameActivity main = first.get();
		AERAnimatedSprite sound = (AERAnimatedSprite) scene(main).getChildByIndex(3);
		AERAnimatedSprite music = (AERAnimatedSprite) scene(main).getChildByIndex(4);

		// Adding 5 to the sprite's top-left corner puts the tap inside the button.
		tap(main, sound.getX() + 5, sound.getY() + 5);
		tap(main, music.getX() + 5, music.getY() + 5);
		assertEquals(1, sound.getCurrentTileIndex());
		assertEquals(1, music.getCurrentTileIndex());
		assertFalse(main.getSoundManagerAPST().isSoundEnabled());
		assertFalse(main.getSoundManagerAPST().getMusic(APSTSoundManager.MusicFileNames.MAIN_MENU_SOUND).isPlaying());
		assertTrue(main.getTracker().getDispatched().contains("event Clicks/MusicOff/MusicOff/1"));

		tap(main, music.getX() + 5, music.getY() + 5);
		assertTrue(main.getSoundManagerAPST().isMusicEnabled());
		assertTrue(main.getSoundManagerAPST().getMusic(APSTSoundManager.MusicFileNames.MAIN_MENU_SOUND).isPlaying());
		main.getSoundManagerAPST().pauseAllMusic();
		// Resuming after a pause restarts only the track that was playing, so the game music stays
		// silent.
		main.getSoundManagerAPST().resumeAllMusic(); // only the menu track was playing
		assertTrue(main.getSoundManagerAPST().getMusic(APSTSoundManager.MusicFileNames.MAIN_MENU_SOUND).isPlaying());
		assertFalse(main.getSoundManagerAPST().getMusic(APSTSoundManager.MusicFileNames.GAME_PLAY).isPlaying());

		tap(main, music.getX() + 5, music.getY() + 5);
		// Music is off again. The first activity is torn down so that the next launch reads both
		// settings from storage.
		first.pause().stop().destroy();
		main = startRun();
		assertFalse(main.getSoundManagerAPST().isSoundEnabled());
		assertFalse(main.getSoundManagerAPST().isMusicEnabled());
		assertSame(main.getMainGameScene(), scene(main));
		// With music disabled, the game music does not start when the run begins.
		assertFalse(main.getSoundManagerAPST().getMusic(APSTSoundManager.MusicFileNames.GAME_PLAY).isPlaying());
	}

	@Test
	public void playShowsTheHelpOnceThenStartsTheRun() {
		APSTMainGameActivity main = start();
		tap(main, 640, 440);
		// A fresh test has no firstTimeHelp preference, so the play tap shows the help scene
		// first.
		assertTrue(scene(main) instanceof OneTimeHelpActivity);

		tap(main, 400, 250);
		assertSame(main.getMainGameScene(), scene(main));
		play(main, 3);
		assertTrue(main.getGameStatusManagerAPST().getDistance() > 0);

		back(main);
		tap(main, 260, 180); // the pause scene's main menu
		// The help is shown only once: after the main menu, play goes straight into the run.
		tap(main, 640, 440);
		assertSame(main.getMainGameScene(), scene(main));
	}

	private static void back(APSTMainGameActivity pMain) {
		pMain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backKeyPausesTheRunAndThePauseButtonsWork() throws IOException {
		APSTMainGameActivity main = startRun();
		play(main, 3);
		back(main);
		assertTrue(scene(main) instanceof GamePausedScene);
		float distance = main.getGameStatusManagerAPST().getDistance();
		play(main, 2);
		// Distance does not grow while paused.
		assertEquals(distance, main.getGameStatusManagerAPST().getDistance(), 0);

		tap(main, 260, 350); // resume
		assertSame(main.getMainGameScene(), scene(main));
		play(main, 1);
		assertTrue(main.getGameStatusManagerAPST().getDistance() > distance);

		back(main);
		tap(main, 260, 260); // restart
		assertSame(main.getMainGameScene(), scene(main));
		// Restart begins a new run at distance 0.
		assertEquals(0, main.getGameStatusManagerAPST().getDistance(), 0);

		back(main);
		tap(main, 260, 180); // main menu
		assertTrue(scene(main) instanceof MainMenuScene);
		assertTrue(main.getSoundManagerAPST().getMusic(APSTSoundManager.MusicFileNames.MAIN_MENU_SOUND).isPlaying());
		back(main);
		// Back on the main menu finishes the activity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void gameOverSavesTheScoresThenOffersRatingOnceAndThenSocialPosts() {
		// 480 m was already covered in earlier runs, so a run of at least 20 m reaches the 500 m
		// achievement that the label below counts.
		RuntimeEnvironment.getApplication().getSharedPreferences("MegaRunning", Context.MODE_PRIVATE).edit().putFloat("Totaldistance", 480f).commit();
		APSTMainGameActivity main = startRun();
		play(main, 40);
		assertTrue(scene(main) instanceof GameOverScene);
		assertEquals("1", achievementsLabel(scene(main))); // this run passed 500 m in all
		float score = main.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("current_score");
		assertTrue(score > 0);
		// As this is the first score, the high score equals it.
		assertEquals(score, main.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("high_score"), 0);

		Dialog rateUs = ShadowDialog.getLatestDialog();
		assertEquals("Rate us and get 100 gems", ((TextView) rateUs.findViewById(R.id.text)).getText().toString());
		int gems = main.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked");
		rateUs.findViewById(R.id.btnYes).performClick();
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.mivanor.megarunice", market.getDataString());
		assertEquals("1 Achievement unlocked \n100 gems earned!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The gem count grows by 200: 100 for rating, as the dialog offered, and 100 named in the
		// achievement message.
		assertEquals(gems + 100 + 100, main.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.rlt_admob).getVisibility());

		// The expected post uses the game's own formatter, so it matches the score text the game
		// sends.
		String post = APSTMessages.getSocialMessage(main.getUtilityManagerAPST().getDecimalFormat().format(score));
		tap(main, 740, 200); // Facebook
		assertEquals(post, main.getSocialNetworkManagerAPST().getFacebookHelper().facebook.getFeedPosts().get(0).getString("message"));
		assertEquals("Feed posted on your wall", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		tap(main, 740, 270); // Twitter, the first time: the authorization page and the PIN dialog
		// Without a Twitter token, the tap opens the authorization page and asks for the PIN.
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("oauth/authorize"));
		assertEquals("Twitter Pin Code Entry", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		tap(main, 400, 400); // replay
		assertSame(main.getMainGameScene(), scene(main));
		play(main, 40);
		assertTrue(scene(main) instanceof GameOverScene);
		// Once the app is rated, the second game over prompts for a social post instead of a
		// rating.
		assertEquals("Post your score to Facebook or twitter\nand get 100 gems",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// A phone without a store app: rating still gives the 100 gems
		main.getSharedPreferencesManagerAPST().setSharedPreference("userRatedThisApp", false);
		// checkActivities(true) makes startActivity fail when no app handles the intent, as on a
		// phone with no store app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(main, 400, 400); // replay
		play(main, 40);
		gems = main.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		assertTrue(main.getSharedPreferencesManagerAPST().getSharedPreferenceBoolean("userRatedThisApp"));
		// Only the lower bound of 100 more gems is checked.
		assertTrue(main.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CurrentGemsPicked") >= gems + 100);
	}
}
