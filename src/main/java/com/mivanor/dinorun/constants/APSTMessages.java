/*
 * Builds and shows the game's Android dialogs and its share text; each show method returns a
 * dialog that is already on screen.
 */
package com.mivanor.dinorun.constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

public class APSTMessages {

	public static ProgressDialog showProgressDialog(Activity pActivity, String pTitle, String pMessage) {
		// The four-argument ProgressDialog.show gives an indeterminate dialog that cannot be
		// cancelled, so the caller must dismiss it.
		return ProgressDialog.show(pActivity, pTitle, pMessage, true);
	}

	public static AlertDialog showMessageDialog(Activity pActivity, String pMessage) {
		return new AlertDialog.Builder(pActivity).setMessage(pMessage).setPositiveButton("OK", null).show();
	}

	public static AlertDialog showMessageDialog(Activity pActivity, String pMessage, DialogInterface.OnClickListener pPositiveListener) {
		// Passing a null listener makes "No" simply close the dialog.
		return new AlertDialog.Builder(pActivity).setMessage(pMessage).setPositiveButton("Yes", pPositiveListener)
				.setNegativeButton("No", null).show();
	}

	/** Offers the gem shop: "Yes" opens it. */
	public static AlertDialog displayGemsPurchaseDialog(final Activity pActivity, String pMessage) {
		return showMessageDialog(pActivity, pMessage, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The target is named by a string, so renaming or moving that activity breaks this
				// only at run time.
				pActivity.startActivity(new Intent().setClassName(pActivity, "com.mivanor.dinorun.activities.BuyJemsActivity2"));
			}
		});
	}

	public static String getSocialMessage(String pScore) {
		return "I just ran " + pScore + " meters in Mega Running! Can you beat my score?";
	}
}
