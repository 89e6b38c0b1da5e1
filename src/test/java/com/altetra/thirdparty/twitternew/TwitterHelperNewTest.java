/*
 * Drives TwitterHelperNew against a local TwitterApiServer. The first test follows the OAuth
 * callback flow from a tweet with no token through to the posted status, then posts again with the
 * stored token. The second test sends a tweet without a token, which the server refuses. Network
 * work runs on background threads, so waitUntil sleeps and idles the main looper until a condition
 * holds.
 */
package com.altetra.thirdparty.twitternew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.twitter.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class TwitterHelperNewTest {

	@Test
	public void withoutATokenTheCallbackFlowAuthorizesAndPostsThenTheStoredTokenPosts() throws Exception {
		// The server is started before any helper or activity is built.
		TwitterApiServer.start();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();

		new TwitterHelperNew(host).PostTweet("callback tweet");
		// With no stored token, PostTweet does not post at once. It starts
		// PrepareRequestTokenActivity, whose intent is captured here and used to build that
		// activity.
		Intent start = shadowOf(host).getNextStartedActivity();
		assertEquals(PrepareRequestTokenActivity.class.getName(), start.getComponent().getClassName());
		final ActivityController<PrepareRequestTokenActivity> prepare = Robolectric.buildActivity(PrepareRequestTokenActivity.class, start).setup();

		waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		// The activity fetched a request token and opened the authorize URL. Turning off redirects
		// lets the test read the Location header, the callback that would send the browser back to
		// the app.
		HttpURLConnection authorize = (HttpURLConnection) new URL(shadowOf(host).getNextStartedActivity().getDataString()).openConnection();
		authorize.setInstanceFollowRedirects(false);
		Uri callback = Uri.parse(authorize.getHeaderField("Location"));
		assertEquals(Constants.OAUTH_CALLBACK_URL, callback.getScheme() + "://" + callback.getHost());
		// Giving the callback to the running activity as a new intent acts like the browser
		// returning to the app, which lets the activity finish the token exchange and post.
		prepare.newIntent(new Intent(Intent.ACTION_VIEW, callback));

		waitUntil(() -> prepare.get().isFinishing());
		assertEquals("callback tweet", lastStatus());
		assertEquals("Tweet Posted Successfully !!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		new TwitterHelperNew(host).PostTweet("stored token tweet");
		// The second post starts no activity because the token saved by the first flow is used
		// directly.
		assertNull(shadowOf(host).getNextStartedActivity());
		assertEquals("stored token tweet", lastStatus());
	}

	@Test
	public void aTweetTheServerRefusesShowsTheErrorDialog() throws Exception {
		TwitterApiServer.start();
		int posted = TwitterApiServer.getStatuses().size();
		new TwitterHelperNew(Robolectric.buildActivity(Activity.class).setup().get());
		// sendTweet is called statically with no authorization. The test checks that the status
		// count stays the same and that the connection-error dialog appears.
		TwitterHelperNew.sendTweet("tweet without a token");
		assertEquals(posted, TwitterApiServer.getStatuses().size());
		assertEquals("Error occured while posting tweet\nCheck your internet connection...",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** The activity's network calls run on their own thread; the main looper runs what they post. */
	private static void waitUntil(BooleanSupplier pDone) throws InterruptedException {
		// The loop runs at most 500 times 10 ms, about five seconds, before the assertion fails.
		for (int i = 0; i < 500 && !pDone.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(pDone.getAsBoolean());
		// A last idle runs any UI work posted just as the condition became true, such as the
		// success dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String lastStatus() {
		List<String> statuses = TwitterApiServer.getStatuses();
		// The newest status is the last in the list. An empty list would throw here.
		return statuses.get(statuses.size() - 1);
	}
}
