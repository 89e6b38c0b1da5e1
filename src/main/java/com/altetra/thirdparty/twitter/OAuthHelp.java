package com.altetra.thirdparty.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.auth.AccessToken;

/**
 * Keeps the user's OAuth access token in the preferences that the constants name and sets it on a
 * Twitter instance.
 */
public class OAuthHelp {

	private SharedPreferences prefs;
	private TwitterConstantsAbs mTwitterConstants;

	public OAuthHelp(Activity pActivity, TwitterConstantsAbs pTwitterConstants) {
		mTwitterConstants = pTwitterConstants;
		prefs = pActivity.getSharedPreferences(mTwitterConstants.getApplicationPreference(), Context.MODE_PRIVATE);
	}

	/**
	 * This is true only when both the token and its secret are stored. Despite their names, these
	 * keys hold the access token, not the consumer key.
	 */
	public boolean hasAccessToken() {
		return prefs.getString(mTwitterConstants.getPreferenceConsumerKeyTitle(), null) != null
				&& prefs.getString(mTwitterConstants.getPreferenceConsumerSecretKeyTitle(), null) != null;
	}

	public void storeAccessToken(AccessToken pAccessToken) {
		// commit writes before returning.
		prefs.edit()
		.putString(mTwitterConstants.getPreferenceConsumerKeyTitle(), pAccessToken.getToken())
		.putString(mTwitterConstants.getPreferenceConsumerSecretKeyTitle(), pAccessToken.getTokenSecret())
		.commit();
	}

	/**
	 * Sets the consumer and the stored access token; twitter4j throws IllegalStateException when the
	 * instance already has a consumer.
	 */
	public void configureOAuth(Twitter pTwitter) {
		// twitter4j needs the consumer set before the access token.
		pTwitter.setOAuthConsumer(mTwitterConstants.getConsumerKey(), mTwitterConstants.getConsumerSecretKey());
		pTwitter.setOAuthAccessToken(new AccessToken(prefs.getString(mTwitterConstants.getPreferenceConsumerKeyTitle(), ""),
				prefs.getString(mTwitterConstants.getPreferenceConsumerSecretKeyTitle(), "")));
	}
}
