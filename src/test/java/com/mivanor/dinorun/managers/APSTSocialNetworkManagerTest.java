/*
 * Tests the Twitter posting path of APSTSocialNetworkManager against a local TwitterApiServer. The
 * first post, with no stored token, opens the authorisation page in a browser intent. The test
 * reads the PIN from that page, enters it in the dialog, and the post goes through. A later
 * manager posts with the stored token and opens no browser, while a token the server refuses makes
 * the post return false and shows the error dialog.
 */
package com.mivanor.dinorun.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.altetra.thirdparty.twitter.TwitterHelper;

import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.twitter.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class APSTSocialNetworkManagerTest {

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Started before each test. The server's statuses list carries over between tests, so the
		// refusal test compares counts rather than assuming the list is empty.
		TwitterApiServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void twitterTakesThePinTheFirstTimeThenPostsWithTheStoredToken() throws Exception {
		assertTrue(new APSTSocialNetworkManager(activity).getTwitterHelper().PostTweet("first tweet"));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// Fetches the page the intent points at and takes the digits of its first code element as
		// the PIN.
		String page = new String(new URL(browser.getDataString()).openStream().readAllBytes(), "UTF-8");
		Matcher pin = Pattern.compile("<code[^>]*>(\\d+)</code>").matcher(page);
		assertTrue(pin.find());

		AlertDialog pinDialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) shadowOf(pinDialog).getView()).getChildAt(0)).setText(pin.group(1));
		// The dialog's first child is the EditText. Confirming hands over the PIN, and idling lets
		// the tweet and the success dialog finish.
		pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("first tweet", lastStatus());
		assertEquals("Tweet Posted Successfully !!!", latestDialogMessage());

		// A later start of the game posts with the token that the PIN flow stored.
		assertTrue(new APSTSocialNetworkManager(activity).getTwitterHelper().PostTweet("second tweet"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("second tweet", lastStatus());
		assertEquals("Tweet Posted Successfully !!!", latestDialogMessage());
	}

	@Test
	public void twitterShowsTheErrorDialogWhenTheServerRefusesTheStoredToken() {
		// Seeds the TwitterPreferences keys the helper reads with a token the server refuses. The
		// number of posted statuses must not change.
		activity.getSharedPreferences("TwitterPreferences", Activity.MODE_PRIVATE).edit()
		.putString("oauth_token", "1-revoked").putString("oauth_token_secret", "secret").commit();
		int posted = TwitterApiServer.getStatuses().size();

		TwitterHelper helper = new APSTSocialNetworkManager(activity).getTwitterHelper();
		assertFalse(helper.PostTweet("refused tweet"));
		assertEquals(posted, TwitterApiServer.getStatuses().size());
		assertEquals("Error occured while posting tweet\nCheck your internet connection...", latestDialogMessage());
	}

	private static String lastStatus() {
		List<String> statuses = TwitterApiServer.getStatuses();
		// Throws if no status was posted, since index -1 is out of range.
		return statuses.get(statuses.size() - 1);
	}

	private static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
