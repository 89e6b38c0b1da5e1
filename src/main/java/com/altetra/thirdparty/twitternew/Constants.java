/*
 * Holds the OAuth consumer credentials, the Twitter request, access and authorize endpoints, the
 * custom callback URL, and the prefix that TwitterUtils puts before its saved token keys.
 */
package com.altetra.thirdparty.twitternew;

public class Constants {
	
	public final static String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public final static String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET_PLACEHOLDER_VALUE";
	
	public final static String REQUEST_URL = "http://api.twitter.com/oauth/request_token";
	public final static String ACCESS_URL = "http://api.twitter.com/oauth/access_token";
	public final static String AUTHORIZE_URL = "http://api.twitter.com/oauth/authorize";
	
	public final static String OAUTH_CALLBACK_SCHEME = "x-oauthflow-twitter";
	public final static String OAUTH_CALLBACK_HOST = "callback";
	public final static String OAUTH_CALLBACK_URL = OAUTH_CALLBACK_SCHEME + "://" + OAUTH_CALLBACK_HOST;
	
	/**
	 * TwitterUtils reads preference keys made of this value followed by "oauth_token" or
	 * "oauth_token_secret".
	 */
	public final static String APP_TITLE_FOR_PREFS = CONSUMER_KEY;
}
