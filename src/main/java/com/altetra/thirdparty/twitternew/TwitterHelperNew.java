/*
 * Posts a message to Twitter when the saved credentials still verify, and otherwise opens
 * PrepareRequestTokenActivity with the message under the extra "pMsg". Results appear in a "Post
 * To Twitter" alert built on the UI thread. The activity and preferences sit in static fields set
 * by the constructor, so an instance must exist before the static sendTweet or ShowStatusDialogue
 * is called.
 */
package com.altetra.thirdparty.twitternew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TwitterHelperNew {

	private static Activity mActivity = null;
	private static SharedPreferences prefs = null;

	public TwitterHelperNew(Activity pActivity){
		mActivity = pActivity;
		prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
	}

	/**
	 * Returns false on both branches; isAuthenticated makes a network request before either branch
	 * runs.
	 */
	public boolean PostTweet(String pMessage){

		if (TwitterUtils.isAuthenticated(prefs)) {
			sendTweet(pMessage);	
		} else {
			Intent i = new Intent(mActivity.getApplicationContext(), PrepareRequestTokenActivity.class);
			i.putExtra("pMsg", pMessage);
			mActivity.startActivity(i);
		}

		return false;
	}

	/**
	 * Send the tweet
	 * @param pMessage
	 */
	public static void sendTweet(String pMessage) {

		try {
			TwitterUtils.sendTweet(prefs, pMessage);
			ShowStatusDialogue("Tweet Posted Successfully !!!");
			return;
		} catch (Exception ex) {
			// Any exception from the post ends here and is reported as a connection error.
			ShowStatusDialogue("Error occured while posting tweet\nCheck your internet connection...");
			ex.printStackTrace();
		} 		
	}

	/**
	 * Show the status dialog 
	 * @param pMessage
	 */
	public static void ShowStatusDialogue(final String pMessage){
		// Handing the dialog to runOnUiThread lets this be called from a background thread.
		mActivity.runOnUiThread(new Runnable() {

			public void run() {
				OpenDialogBox(pMessage);
			}
		});
	}

	/**
	 * Open the dialog box
	 * @param pMessage
	 */
	private static void OpenDialogBox(final String pMessage)
	{ 

		AlertDialog.Builder b = new AlertDialog.Builder(mActivity) 
		.setTitle("Post To Twitter") 
		.setMessage(pMessage) 
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{ 
			public void onClick(DialogInterface dialog, int id) 
			{ 
				dialog.dismiss(); 
			}
		}); 
		b.show(); 
	}

}
