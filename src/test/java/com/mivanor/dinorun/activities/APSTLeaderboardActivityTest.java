/*
 * Runs the leaderboard screen against a LeaderboardServer started on a free port for each test and
 * stopped after it. The server's URL is passed through a system property. The first test pages
 * through twelve scores, ten per page, and jumps to the player's own rank. The second test starts
 * the screen with the server down and checks the error dialog. The screen loads on its own
 * threads, so each check waits for the main looper to apply the result.
 */
package com.mivanor.dinorun.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanor.dinorun.constants.APSTConstants;
import com.mivanor.dinorun.stubs.LeaderboardServer;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTLeaderBoardCalls;
import com.mivanor.megarunice.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class APSTLeaderboardActivityTest {

	private LeaderboardServer mServer;

	@Before
	public void startServer() throws Exception {
		mServer = new LeaderboardServer("Title", "Text", "http://localhost/");
		// Port 0 lets the server pick a free port. The URL it returns is put in the system
		// property that the leaderboard calls read.
		System.setProperty(APSTLeaderBoardCalls.URL_PROPERTY, mServer.start(0));
	}

	@After
	public void stopServer() {
		mServer.stop();
		// Clearing the property stops later tests from reaching the server that was just stopped.
		System.clearProperty(APSTLeaderBoardCalls.URL_PROPERTY);
	}

	@Test
	public void pagesOfTenAndTheOwnRankJumpsToItsPage() throws Exception {
		// Eleven players score 999 down to 989. With Me on 5, there are twelve entries, and Me
		// ranks 12th.
		for (int i = 1; i <= 11; i++)
			APSTLeaderBoardCalls.submitUserScoreForAd("Player" + i, "imei-" + i, 1000 - i);
		APSTLeaderBoardCalls.submitUserScoreForAd("Me", "imei-me", 5);
		// This id is how the screen recognizes the player's own entry for the rank button.
		APSTConstants.imei_Number = "imei-me";

		final APSTLeaderboardActivity activity = Robolectric.buildActivity(APSTLeaderboardActivity.class).setup().get();
		final LinearLayout list = (LinearLayout) activity.findViewById(R.id.llv_sv_users_scores);
		final Button prev = (Button) activity.findViewById(R.id.btn_prev);
		final Button next = (Button) activity.findViewById(R.id.btn_next);
		final Button own = (Button) activity.findViewById(R.id.btn_UserScore);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Both must hold: the first page has 10 rows, and the own-rank lookup has also
				// finished.
				return list.getChildCount() == 10 && own.getText().toString().contains("Your Rank = 12 ");
			}
		});
		assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_position)).getText().toString());
		assertEquals("Player1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
		// Scores are shown in float form, so 999 appears as 999.0.
		assertEquals("999.0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
		assertFalse(prev.isEnabled());
		assertTrue(next.isEnabled());

		next.performClick();
		// Page two holds ranks 11 and 12, so it has 2 rows and Next is disabled as the last page.
		waitForRows(list, 2);
		assertTrue(prev.isEnabled());
		assertFalse(next.isEnabled());

		prev.performClick();
		waitForRows(list, 10);
		assertFalse(prev.isEnabled());

		// Rank 12 lies on page two, so the button loads it, and Me is the second row there after
		// rank 11.
		own.performClick();
		waitForRows(list, 2);
		assertEquals("Me", ((TextView) list.getChildAt(1).findViewById(R.id.tv_username)).getText().toString());
	}

	@Test
	public void serverDownShowsTheErrorDialogWhoseOkCloses() throws Exception {
		// The server is stopped before the screen starts, so its first load fails.
		mServer.stop();
		final APSTLeaderboardActivity activity = Robolectric.buildActivity(APSTLeaderboardActivity.class).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// While loading, the latest dialog is a ProgressDialog. The wait ends once a
				// different alert, the error, replaces it.
				return !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Error occured while connecting to server"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the click listener, which finishes the activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	private static void waitForRows(final LinearLayout list, final int rows) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == rows;
			}
		});
	}

	/** The screen loads on its own threads and posts to the main looper: run that until the condition holds. */
	private static void waitUntil(Callable<Boolean> condition) throws Exception {
		// This waits at most 500 times 20 ms, about ten seconds.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}
}
