/*
 * Posts tweets through twitter4j using PIN-based OAuth. When OAuthHelp already holds an access
 * token, PostTweet configures the client with it and calls updateStatus directly. Otherwise
 * PostTweet sets the consumer key and secret, fetches a request token, shows a PIN-entry dialog
 * and opens the authorization URL in a browser. The dialog's Ok handler exchanges requestToken and
 * the PIN for an access token, stores it and posts the message, so requestToken must be set before
 * a PIN is submitted.
 */
package com.altetra.thirdparty.twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterHelper {
	
	private AccessToken accessToken = null;
	/**
	 * Shared between PostTweet, which fetches it, and the PIN dialog's Ok handler, which exchanges
	 * it.
	 */
	private RequestToken requestToken = null;
	private Twitter twitter = null;
	private OAuthHelp oHelper = null;
	private String pin = "";	
	private String dialogTitle = "Post To Twitter";
	private String okText = "";
	private Activity mActivity;
	
	TwitterConstantsAbs mTwitterConstants;

	public TwitterHelper(Activity pActivity, TwitterConstantsAbs pTwitterConstants) {
		mActivity = pActivity;
		mTwitterConstants = pTwitterConstants;
		twitter = new TwitterFactory().getInstance();
		oHelper = new OAuthHelp(mActivity, mTwitterConstants);
	}

	public void twitterPinCodeDialog(final String pMessage){
		
		LinearLayout pinHolder=new LinearLayout(mActivity);
	    pinHolder.setGravity(Gravity.CENTER);
	    
	    final EditText editPinCode=new EditText(mActivity);
	    editPinCode.setGravity(Gravity.CENTER);
	    editPinCode.setHint("Pin Code");
	    editPinCode.setWidth(200);
	    pinHolder.addView(editPinCode);
		
		final AlertDialog.Builder pinBuilder=new AlertDialog.Builder(mActivity)
	    .setView(pinHolder)
		.setTitle("Twitter Pin Code Entry")
		.setMessage("Please enter displayed twitter code into the field")
		.setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // An empty PIN skips the exchange, so nothing is stored or posted.
                if(editPinCode.getText().toString() != null && editPinCode.getText().toString().equals("")==false){
                    pin = editPinCode.getText().toString();
                    try{			                   	
                        accessToken = twitter.getOAuthAccessToken(requestToken, pin);
                        // The token is stored before posting, so a failed updateStatus still
                        // leaves a token for the next PostTweet to reuse.
                        oHelper.storeAccessToken(accessToken);
                        twitter.updateStatus(pMessage);	
                        OpenDialogBox("Tweet Posted Successfully !!!");		                
                        dialog.dismiss();
                    }catch(Exception e){
                        OpenDialogBox("Error occured while posting tweet\nCheck your internet connection...");     
                        dialog.dismiss();
                    }	
                }
            }
        });
		// Only show is posted to the UI thread; the dialog is built on whichever thread called
		// this method.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {		
				pinBuilder.show();
			}
		});
	}
	
	/**
	 * Posts the constants' default tweet text, reporting success or failure only through dialogs.
	 */
	public void PostTweet(){
				
		if(oHelper.hasAccessToken()){
				
			try {
				// A configureOAuth failure is swallowed, so updateStatus then runs with whatever
				// credentials the client already had.
				oHelper.configureOAuth(twitter);
			} catch (Exception e) {}
			
			try {
				twitter.updateStatus(mTwitterConstants.getTwitterMessage());
			} catch (TwitterException e) {
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
	                    OpenDialogBox("Error occured while posting tweet\nCheck your internet connection...");
					}
				});
				
				e.printStackTrace();
				return;
			}
			mActivity.runOnUiThread(new Runnable() {
				public void run() {				
	                OpenDialogBox("Tweet Posted Successfully !!!");
				}
			});
		}else{
			
            Log.i("AER","consumer Key : "+mTwitterConstants.getConsumerKey());
			
			twitter.setOAuthConsumer(mTwitterConstants.getConsumerKey(), mTwitterConstants.getConsumerSecretKey());       
			try {
				requestToken = twitter.getOAuthRequestToken();
			} catch (TwitterException e) {
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
	                    OpenDialogBox("Error occured while posting tweet\nCheck your internet connection...");
					}
				});
				e.printStackTrace();
				return;
			}
			
            // The PIN dialog is queued before the browser starts, so it is waiting in this
            // Activity when the user returns with the code.
            twitterPinCodeDialog(mTwitterConstants.getTwitterMessage());
            
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL()));
            mActivity.startActivity(browser);
		}	
	}

	/**
	 * Returns false when posting or starting authorization fails. On the authorization path, true
	 * means only that the PIN flow began, not that the tweet was posted.
	 */
	public boolean PostTweet(final String pMessage){		
		
		boolean flag = true;
		
		if(oHelper.hasAccessToken()){
				
			try {
				oHelper.configureOAuth(twitter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				twitter.updateStatus(pMessage);
			} catch (TwitterException e) {
				e.printStackTrace();
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
	                    OpenDialogBox("Error occured while posting tweet\nCheck your internet connection...");
					}
				});
				
				return false;
			}
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
	                OpenDialogBox("Tweet Posted Successfully !!!");
				}
			});
		}else{			
			try {
				twitter.setOAuthConsumer(mTwitterConstants.getConsumerKey(), mTwitterConstants.getConsumerSecretKey());
			} catch (Exception e) {
				e.printStackTrace(); 
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
	                    OpenDialogBox("Error occured while posting tweet\nCheck your internet connection...");
					}
				});
				return false;
			}
			
			try {				
				requestToken = twitter.getOAuthRequestToken();
				
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
			            twitterPinCodeDialog(pMessage);
					}
				});
				
	            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL()));
	            mActivity.startActivity(browser);
			} catch (TwitterException e) {
				e.printStackTrace();
				
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
	                    OpenDialogBox("Error occured while posting tweet\nCheck your internet connection...");
					}
				});
				flag = false;
			}
		}
		
		return flag;	
	}

	/**
	 * Calls show directly, so callers must already be on the UI thread. The PIN Ok handler is; the
	 * other call sites wrap this call in runOnUiThread.
	 */
	private void OpenDialogBox(String pTitle)
	{ 	
		 
		AlertDialog.Builder b = new AlertDialog.Builder(mActivity).setTitle(dialogTitle).setMessage(pTitle)
		.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
	    b.show();
			
	}

	public void onActivityResultTwitter(int requestCode, int resultCode, Intent data) {
        // Reopens the PIN dialog only when resultCode equals 2014; any other result code is
        // ignored.
        if(resultCode==2014){
        	twitterPinCodeDialog(mTwitterConstants.getTwitterMessage());
	   }
	}
	
	/**
	 * Same as the overload above, but posts the caller's message instead of the constants'
	 * default.
	 */
	public void onActivityResultTwitter(int requestCode, int resultCode, Intent data,String pTwitterMessage) {
        if(resultCode==2014){
        	twitterPinCodeDialog(pTwitterMessage);
	   }
	}
}
