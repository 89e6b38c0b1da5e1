/*
 * Posts a message to the user's Facebook wall. The constructor builds a Facebook client from the
 * application key, plus an AsyncFacebookRunner on top of it. facebookPostToWall stores the message
 * and starts authorization on the UI thread. When AuthenticationDialogListener reports completion,
 * fbPostToWall sends the post and a success pop-up follows. Activity results passed to
 * authorizeCallback or onActivityResultFacebook are handed to the client's authorizeCallback, and
 * every pop-up is shown through runOnUiThread.
 */
package com.altetra.thirdparty.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class FacebookHelper {
	public Facebook facebook = null;
	private SharedPreferences prefs;
	/**
	 * Holds the text that is actually posted; it starts as the constants' message and is replaced
	 * on each facebookPostToWall call.
	 */
	String mMessage;
	String mError ="Error occured posting on your wall \n check your internet connection...";
	private AsyncFacebookRunner mAsyncFacebookRunner;
	private ProgressDialog waitDialog;
	public FacebookConstantsAbs mFacebookConstants;
	private Activity mActivity;
	
	public FacebookHelper(Activity pActivity,FacebookConstantsAbs pConstants) {
		mActivity = pActivity;
		mFacebookConstants = pConstants;
		mMessage = pConstants.getMessageToPost();
		// initializez is public, so calling it again replaces both the client and the runner built
		// on it.
		initializez(mActivity,mFacebookConstants);
		Log.d(pConstants.getLoggerTag(), "SocialNetworkManager -> Instantiated!");
	}

	/* Initialize for Face book */
	public void initializez(Activity pAvtivity,FacebookConstantsAbs pConstants) {
		this.mActivity = pAvtivity; 

		/* initialize facebook */
		facebook = new Facebook(pConstants.getApplicationKey());
		mAsyncFacebookRunner = new AsyncFacebookRunner(facebook);
	}	

	public void facebookPostToWall(String pMessage) {
		this.mMessage = pMessage;
		
		// Both branches make the same authorize call, so authorization is requested whether or not
		// the current session is valid.
		if(facebook.isSessionValid()){
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					// authorize opens login UI, so it runs on the UI thread; the post itself waits
					// for the listener's onComplete.
					facebook.authorize(mActivity, new String[] { "read_stream", "publish_stream" },
										new AuthenticationDialogListener());
				}
			});
		}
		else{
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					facebook.authorize(mActivity, new String[] { "read_stream", "publish_stream" },
										new AuthenticationDialogListener());
				}
			});
		}
						
	}

	public class AuthenticationDialogListener implements Facebook.DialogListener {

		public void onComplete(Bundle values) {
			Log.d(mFacebookConstants.getLoggerTag(),
					"On complete -> Authentication successful.");
			fbPostToWall();
			// fbPostToWall runs before this line, so the success pop-up appears only after its
			// request call has returned.
			showPostPopUp("Feed posted on your wall");
		}

		public void onFacebookError(FacebookError error) {

			// Only an "invalid_key" error is acted on: it sets the static
			// DEFAULT_AUTH_ACTIVITY_CODE, shared by all Facebook instances, to -1 and shows the
			// error pop-up. Other Facebook errors only end the callback.
			if (error.getMessage().equals("invalid_key")) {
				Facebook.DEFAULT_AUTH_ACTIVITY_CODE = -1;
				showPopUp(mError);

			}
		}

		public void onError(DialogError e) {
			Log.d(mFacebookConstants.getLoggerTag(), "onError -> On dialog error" + e.toString());
			showPopUp(mError);
		}

		public void onCancel() {
			Log.d(mFacebookConstants.getLoggerTag(), "onCancel -> On dialog cancelled!");
		}

	}

	/* Response Listener for Face Book */
	private class FaceBookRequestListner implements AsyncFacebookRunner.RequestListener {

		public void onComplete(String response, Object state) {
		}

		public void onFacebookError(FacebookError e, Object state) {
			Log.e("FaceBook-FacebookError", e.getMessage());
		}

		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
			Log.e("FaceBook-FileNotFoundException", e.getMessage());
			showPopUp(e.getMessage());
		}

		public void onIOException(IOException e, Object state) {
			Log.e("FaceBook-IOException", e.getMessage());
			showPopUp(e.getMessage());
		}

		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			showPopUp(e.getMessage());
		}	
	}

	/**
	 * Fills the post fields from mMessage and the constants, then POSTs them to me/feed. The
	 * response is discarded, and exceptions are printed without being rethrown.
	 */
	public void fbPostToWall() {
		Bundle parameters = new Bundle();
		// Logs the constants' message, which can differ from mMessage once facebookPostToWall has
		// replaced it.
		Log.d("TAG", mFacebookConstants.getMessageToPost());
		parameters.putString("message", mMessage);
		parameters.putString("link",mFacebookConstants.getPostingURL());
		parameters.putString("name",mFacebookConstants.getPostName());
		parameters.putString("picture",mFacebookConstants.getPostImageURL());
		parameters.putString("caption",mFacebookConstants.getPostImageCaption());
		parameters.putString("attachment", mFacebookConstants.getPostAttachment());

		try {
			facebook.request("me/feed", parameters, "POST");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a feed dialog result: it logs the returned post_id, or treats a missing post_id as a
	 * cancelled post.
	 */
	class WallPostDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			String postId = values.getString("post_id");
			if (postId != null) {
				Log.d(mFacebookConstants.getLoggerTag(), "onComplete -> " + postId);
			} else {
				Log.d(mFacebookConstants.getLoggerTag(), "onComplete -> Wall post cancelled!");
			}
		}

		public void onFacebookError(FacebookError e) {
			Log.d(mFacebookConstants.getLoggerTag(), "onFacebookError -> Failed to post to wall!");
			e.printStackTrace();
			showPopUp(mError);
		}

		public void onError(DialogError e) {
			Log.d(mFacebookConstants.getLoggerTag(), "onError -> Failed to post to wall!");
			showPopUp(mError);
		}

		public void onCancel() {
			Log.d(mFacebookConstants.getLoggerTag(), "onCancel -> Wall post cancelled!");
		}
	}

	/**
	 * The builder is made on the calling thread and only show is posted to the UI thread, so
	 * listener callbacks can call this from any thread.
	 */
	private void showPopUp(String message) {

		final AlertDialog.Builder errDialog = new AlertDialog.Builder(mActivity).setTitle("Error")
									.setMessage(message)
									.setPositiveButton("Ok",null);

		mActivity.runOnUiThread(new Runnable() {
		
			public void run() {

				errDialog.show();

			}
		});
	}
	private void showPostPopUp(String message) {

		final AlertDialog.Builder errDialog = new AlertDialog.Builder(mActivity).setTitle("Posted Succesfully")
									.setMessage(message)
									.setPositiveButton("Ok",null);

		mActivity.runOnUiThread(new Runnable() {
		
			public void run() {

				errDialog.show();

			}
		});
	}

	/**
	 * authorizeCallback and onActivityResultFacebook forward their arguments identically.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	public void onActivityResultFacebook(int requestCode, int resultCode,
			Intent data) {
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
}
