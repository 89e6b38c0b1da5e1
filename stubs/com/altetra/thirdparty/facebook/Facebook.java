/*
 * Stand-in for the Facebook SDK's Facebook class (the sign-in service can't be had here): only the
 * members that FacebookHelper calls. authorize signs in at once; request keeps the feed posts it
 * was sent.
 */
package com.altetra.thirdparty.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Facebook {

	public static int DEFAULT_AUTH_ACTIVITY_CODE = 32665;

	private final String mAppId;
	private String mAccessToken = null;
	private final List<Bundle> mFeedPosts = new ArrayList<Bundle>();

	public interface DialogListener {
		public void onComplete(Bundle values);
		public void onFacebookError(FacebookError e);
		public void onError(DialogError e);
		public void onCancel();
	}

	public Facebook(String pAppId) {
		mAppId = pAppId;
	}

	public boolean isSessionValid() {
		return mAccessToken != null;
	}

	public void authorize(Activity pActivity, String[] pPermissions, DialogListener pListener) {
		mAccessToken = mAppId + "|" + UUID.randomUUID();
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		pListener.onComplete(values);
	}

	/** Authorization finishes inside authorize, so no activity result is pending. */
	public void authorizeCallback(int pRequestCode, int pResultCode, Intent pData) {
	}

	public String request(String pGraphPath, Bundle pParameters, String pHttpMethod) throws FileNotFoundException, MalformedURLException, IOException {
		// Only a POST to a feed is answered here; other paths and methods give
		// FileNotFoundException, unlike the SDK, which sends any Graph request.
		if (!pGraphPath.endsWith("feed") || !"POST".equals(pHttpMethod)) {
			throw new FileNotFoundException(pGraphPath);
		}
		if (!isSessionValid()) {
			return "{\"error\":{\"type\":\"OAuthException\",\"message\":\"An active access token must be used.\"}}";
		}
		synchronized (mFeedPosts) {
			mFeedPosts.add(new Bundle(pParameters));
			return "{\"id\":\"" + mFeedPosts.size() + "\"}";
		}
	}

	/** The feed posts sent so far, oldest first. */
	public List<Bundle> getFeedPosts() {
		synchronized (mFeedPosts) {
			return new ArrayList<Bundle>(mFeedPosts);
		}
	}
}
