/*
 * Builds a fresh twitter4j client on every call from the access token and secret saved in
 * SharedPreferences, plus the consumer key and secret from Constants. isAuthenticated checks these
 * credentials by fetching account settings, and sendTweet posts a status with them.
 */
package com.altetra.thirdparty.twitternew;

import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class TwitterUtils {
	
	public static boolean isAuthenticated(SharedPreferences prefs) {
		
		// Missing entries come back as empty strings rather than null.
		String token = prefs.getString(Constants.APP_TITLE_FOR_PREFS + "oauth_token", "");
		String secret = prefs.getString(Constants.APP_TITLE_FOR_PREFS + "oauth_token_secret", "");
		
		AccessToken a = new AccessToken(token, secret);
		Twitter twitter = new TwitterFactory().getInstance();
		 
		// Uses only the first 21 key and 43 secret characters; shorter constants make substring
		// throw.
		twitter.setOAuthConsumer(Constants.CONSUMER_KEY.substring(0, 21), Constants.CONSUMER_SECRET.substring(0, 43));
		twitter.setOAuthAccessToken(a);
		
		boolean res = false;
		try {
			// Any TwitterException from this request leaves res false; other exceptions propagate
			// to the caller.
			twitter.getAccountSettings();
			res = true;
		}
		catch (TwitterException e) {			
		}
		
		return res;
	}
	
	public static void sendTweet(SharedPreferences prefs, String msg) throws Exception {
				
		String token = prefs.getString(Constants.APP_TITLE_FOR_PREFS + "oauth_token", "");
		String secret = prefs.getString(Constants.APP_TITLE_FOR_PREFS + "oauth_token_secret", "");
		
		AccessToken a = new AccessToken(token, secret);
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(Constants.CONSUMER_KEY.substring(0, 21), Constants.CONSUMER_SECRET.substring(0, 43));
		twitter.setOAuthAccessToken(a);
		twitter.updateStatus(msg);
	}
}
