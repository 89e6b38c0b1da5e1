package com.altetra.thirdparty.twitternew;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Runs the OAuth callback flow for TwitterHelperNew: gets a request token, opens the authorization
 * page in the browser, takes the callback (singleTask, so it arrives in onNewIntent), stores the
 * access token under the keys that TwitterUtils reads, sends the tweet from the "pMsg" extra and
 * closes. The network calls run off the UI thread.
 */
public class PrepareRequestTokenActivity extends Activity {

	private Twitter twitter = null;
	private RequestToken requestToken = null;
	private String mMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMessage = getIntent().getStringExtra("pMsg");
		twitter = new TwitterFactory().getInstance();
		// This throws StringIndexOutOfBoundsException if either constant is shorter than the
		// length taken.
		twitter.setOAuthConsumer(Constants.CONSUMER_KEY.substring(0, 21), Constants.CONSUMER_SECRET.substring(0, 43));

		new Thread(new Runnable() {
			public void run() {
				try {
					// The token is written on this thread before the UI runnable is posted, so the
					// browser step always sees it.
					requestToken = twitter.getOAuthRequestToken(Constants.OAUTH_CALLBACK_URL);
				} catch (TwitterException e) {
					Log.e("AER", "Request token failed", e);
					// On failure the browser never opens and the screen closes.
					finish();
					return;
				}
				runOnUiThread(new Runnable() {
					public void run() {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL())));
					}
				});
			}
		}).start();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final Uri uri = intent.getData();
		// Intents without callback data or with another scheme are ignored, and the screen keeps
		// waiting.
		if (uri == null || !Constants.OAUTH_CALLBACK_SCHEME.equals(uri.getScheme())) {
			return;
		}

		new Thread(new Runnable() {
			public void run() {
				try {
					// This needs the request token from onCreate; the verifier comes from the
					// callback's query.
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, uri.getQueryParameter("oauth_verifier"));
					PreferenceManager.getDefaultSharedPreferences(PrepareRequestTokenActivity.this).edit()
					.putString(Constants.APP_TITLE_FOR_PREFS + "oauth_token", accessToken.getToken())
					.putString(Constants.APP_TITLE_FOR_PREFS + "oauth_token_secret", accessToken.getTokenSecret())
					.commit();
					// The tweet is sent only after the exchange succeeded and the token is stored.
					TwitterHelperNew.sendTweet(mMessage);
				} catch (TwitterException e) {
					Log.e("AER", "Access token failed", e);
				}
				// The screen closes whether or not the exchange worked.
				finish();
			}
		}).start();
	}
}
