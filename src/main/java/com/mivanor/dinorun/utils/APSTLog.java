/*
 * Writes info and error lines to the Android log, under the tag MegaRunning unless another tag is
 * given.
 */
package com.mivanor.dinorun.utils;

import android.util.Log;

public class APSTLog {

	public static final String TAG = "MegaRunning";

	public static void i(String pMessage) {
		Log.i(TAG, pMessage);
	}

	public static void i(String pTag, String pMessage) {
		Log.i(pTag, pMessage);
	}

	public static void e(String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void e(Throwable pThrowable) {
		// A throwable without a message is logged as the text null, together with its stack trace.
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
