/*
 * Builds the Facebook and Twitter helpers once, each with game-specific constants. The constants
 * supply the keys, the preference names and the post contents. The post text is worked out again
 * on each request, so it always reflects the high score stored at that moment.
 */
package com.mivanor.dinorun.managers;

import android.app.Activity;

import java.text.DecimalFormat;

import com.altetra.thirdparty.facebook.FacebookConstantsAbs;
import com.altetra.thirdparty.facebook.FacebookHelper;
import com.altetra.thirdparty.twitter.TwitterConstantsAbs;
import com.altetra.thirdparty.twitter.TwitterHelper;
import com.altetra.thirdparty.twitternew.Constants;
import com.mivanor.dinorun.constants.APSTMessages;

/**
 * Holds the Facebook and Twitter helpers, built with this game's keys and post contents.
 */
public class APSTSocialNetworkManager {

	private FacebookHelper mFacebookHelper;
	private TwitterHelper mTwitterHelper;
	private APSTSharedPreferencesManager mSharedPreferencesManager;

	public APSTSocialNetworkManager(Activity pActivity) {
		// This class keeps its own preferences manager, used only to read the stored high score.
		mSharedPreferencesManager = new APSTSharedPreferencesManager(pActivity);
		mFacebookHelper = new FacebookHelper(pActivity, new APSTFacebookConstants());
		mTwitterHelper = new TwitterHelper(pActivity, new APSTTwitterConstants());
	}

	public FacebookHelper getFacebookHelper() {
		return mFacebookHelper;
	}

	public TwitterHelper getTwitterHelper() {
		return mTwitterHelper;
	}

	/** The default post: the stored high score, worded as the game-over scene posts it. */
	private String getHighScoreMessage() {
		// DecimalFormat uses the default locale's pattern, so in an English locale 1234.5 becomes
		// "1,234.5".
		return APSTMessages.getSocialMessage(new DecimalFormat().format(mSharedPreferencesManager.getSharedPreferenceFloat("high_score")));
	}

	/**
	 * Inner, not static, classes, so their message getters can call the enclosing manager's
	 * getHighScoreMessage.
	 */
	class APSTFacebookConstants extends FacebookConstantsAbs {
		public String getLoggerTag() { return "APST"; }
		public String getMessageToPost() { return getHighScoreMessage(); }
		public String getPostingURL() { return "https://play.google.com/store/apps/details?id=com.mivanor.megarunice"; }
		public String getPostName() { return "Mega Running"; }
		public String getPostImageURL() { return "http://www.studio.example/megarunning/icon.png"; }
		public String getPostImageCaption() { return "Mega Running"; }
		public String getPostAttachment() { return ""; }
		public String getApplicationKey() { return "YOUR_FACEBOOK_APP_ID"; }
	}

	class APSTTwitterConstants extends TwitterConstantsAbs {
		private static final long serialVersionUID = 1L;
		public String getConsumerKey() { return Constants.CONSUMER_KEY; }
		public String getConsumerSecretKey() { return Constants.CONSUMER_SECRET; }
		/**
		 * OAuthHelp opens this preference file and stores and reads the access token and its
		 * secret under the two key names below.
		 */
		public String getApplicationPreference() { return "TwitterPreferences"; }
		public String getPreferenceConsumerKeyTitle() { return "oauth_token"; }
		public String getPreferenceConsumerSecretKeyTitle() { return "oauth_token_secret"; }
		public String getTwitterMessage() { return getHighScoreMessage(); }
	}
}
