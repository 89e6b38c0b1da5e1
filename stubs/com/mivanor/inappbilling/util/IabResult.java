// Billing stand-in for the Google Play in-app billing helper, written for this project: no store, answers unpaid.
package com.mivanor.inappbilling.util;

/** The outcome of a billing call: a response code (0 is success) and its message. */
public class IabResult {
	private int mResponse;
	private String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return mMessage + " (response " + mResponse + ")";
	}
}
