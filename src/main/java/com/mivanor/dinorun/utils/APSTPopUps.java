/*
 * Builds and shows alert dialogs that cannot be cancelled and have one OK button. The two-argument
 * form passes a null listener, so OK only dismisses the dialog. The fatal form's listener finishes
 * the given activity.
 */
package com.mivanor.dinorun.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class APSTPopUps {

	public static AlertDialog showErrorDialog(Activity pActivity, String pMessage) {
		return showErrorDialog(pActivity, pMessage, null);
	}

	public static AlertDialog showErrorDialog(Activity pActivity, String pMessage, DialogInterface.OnClickListener pListener) {
		// Because the dialog is not cancelable, the back key and outside touches do not close it,
		// so OK is the only way out. The dialog is returned already shown.
		return new AlertDialog.Builder(pActivity).setMessage(pMessage).setCancelable(false)
				.setPositiveButton("OK", pListener).show();
	}

	/** An error the screen cannot go on after: OK closes the activity. */
	public static AlertDialog showFatalErrorDialog(final Activity pActivity, String pMessage) {
		// pActivity is final so that the anonymous listener can capture it and finish that same
		// activity when OK is pressed.
		return showErrorDialog(pActivity, pMessage, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				pActivity.finish();
			}
		});
	}
}
