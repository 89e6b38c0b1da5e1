/*
 * Robolectric tests of the leaderboard flow from inside the game. One submits a score from the
 * game-over scene, through a name dialog, then with a stored name, a stopped server and no device
 * id. The other shows the private ad that comes back after play in the main menu. Each test starts
 * a LeaderboardServer with start(0) and sets its returned URL as the system property that
 * APSTLeaderBoardCalls reads. startRun, play and tap come from APSTMainGameActivityTest.
 */
package com.mivanor.dinorun.activities;

import static com.mivanor.dinorun.activities.APSTMainGameActivityTest.play;
import static com.mivanor.dinorun.activities.APSTMainGameActivityTest.startRun;
import static com.mivanor.dinorun.activities.APSTMainGameActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivanor.dinorun.constants.APSTConstants;
import com.mivanor.dinorun.stubs.LeaderboardServer;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTLeaderBoardCalls;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTUserXMLParser;

import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SubmitScoreTest {

	private LeaderboardServer mServer;

	@Before
	public void startServer() throws Exception {
		mServer = new LeaderboardServer("Our new game", "Try it now", "http://localhost/new");
		// The property is set before any call builds a request. stopServer clears it so that one
		// test's URL does not leak into the next.
		System.setProperty(APSTLeaderBoardCalls.URL_PROPERTY, mServer.start(0));
	}

	@After
	public void stopServer() {
		mServer.stop();
		System.clearProperty(APSTLeaderBoardCalls.URL_PROPERTY);
	}

	private static String lastMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void submit(APSTMainGameActivity pMain) {
		tap(pMain, 136, 333);
	}

	/** Waits for the player sent at play to come back with the stand-in's private ad (its link is stored last). */
	private static void awaitAd(APSTMainGameActivity pMain) throws InterruptedException {
		// Polls up to 100 times, 20 ms apart, for about 2 s in all. It drains the main looper each
		// time so that results posted from another thread land. It stops early once the link
		// matches and does not fail on timeout, leaving that to the caller's assertions.
		for (int i = 0; i < 100 && !"http://localhost/new".equals(pMain.getSharedPreferencesManagerAPST().getSharedPreferenceString("privateAdLink")); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void submitScoreFromGameOver() throws Exception {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-new");
		APSTMainGameActivity main = startRun();
		awaitAd(main);
		// 40 s of play with no input ends the run, so the game-over scene is showing.
		play(main, 40);
		assertTrue(main.getEngine().getScene() instanceof GameOverScene);
		// Read now so that the score posted below can be set 50 above it.
		float highScore = main.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("high_score");

		submit(main);
		AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please enter your name", shadowOf(nameDialog).getMessage().toString());
		((EditText) ((LinearLayout) shadowOf(nameDialog).getView()).getChildAt(0)).setText("Zed Quick");
		// The name dialog's view holds the EditText as its first child. Confirming sends the
		// score, and after idling the success dialog shows.
		nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Score submitted successfully!!!", lastMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(APSTLeaderboardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Zed Quick", APSTUserXMLParser.getInstance().parseIntoUserBO(APSTLeaderBoardCalls.getUserScore("imei-new")).getUserName());

		// Posts a score 50 higher directly, then clears the stored name. The cast picks the String
		// overload of setSharedPreference. The next submit, with no name dialog, stores the name
		// and the higher score.
		APSTLeaderBoardCalls.submitUserScoreForAd("Zed Quick", "imei-new", highScore + 50);
		main.getSharedPreferencesManagerAPST().setSharedPreference("username", (String) null);
		submit(main);
		assertEquals("Score submitted successfully!!!", lastMessage());
		assertEquals("Zed Quick", main.getSharedPreferencesManagerAPST().getSharedPreferenceString("username"));
		assertEquals(highScore + 50, main.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("high_score"), 1);

		// With the server stopped, submitting shows the connection error. With the static device
		// id cleared next, it shows the cannot-process message instead.
		mServer.stop();
		submit(main);
		assertEquals("Error occured while connecting to server\nPlease check your internet connection...", lastMessage());

		APSTConstants.imei_Number = null; // a phone without a device id
		submit(main);
		assertEquals("Sorry we cannot process your request...", lastMessage());
	}

	@Test
	public void playSendsThePlayerAndTheMenuShowsTheAdThatComesBack() throws Exception {
		APSTMainGameActivity main = startRun();
		awaitAd(main);
		assertEquals("Our new game", main.getSharedPreferencesManagerAPST().getSharedPreferenceString("privateAdTitle"));
		assertEquals("http://localhost/new", main.getSharedPreferencesManagerAPST().getSharedPreferenceString("privateAdLink"));

		// Back opens the pause scene. In the main menu reached from it, children 1 and 2 hold the
		// ad's text and title.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tap(main, 260, 180); // the pause scene's main menu
		assertEquals("Try it now", ((Text) main.getEngine().getScene().getChildByIndex(1)).getText());
		assertEquals("Our new game", ((Text) main.getEngine().getScene().getChildByIndex(2)).getText());
	}
}
