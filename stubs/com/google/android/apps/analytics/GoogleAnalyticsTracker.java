/*
 * Stand-in for the analytics tracker (an outside service that is not rebuilt here). It sends
 * nothing: it keeps what it was told, page views and events, until dispatch, and keeps what was
 * dispatched so that a run can be checked.
 */
package com.google.android.apps.analytics;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private final List<String> mPending = new ArrayList<String>();
	private final List<String> mDispatched = new ArrayList<String>();
	private String mAccountId;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void startNewSession(String pAccountId, Context pContext) {
		mAccountId = pAccountId;
	}

	public synchronized void trackPageView(String pPage) {
		mPending.add("page " + pPage);
	}

	public synchronized void trackEvent(String pCategory, String pAction, String pLabel, int pValue) {
		mPending.add("event " + pCategory + "/" + pAction + "/" + pLabel + "/" + pValue);
	}

	/** Sends what is pending; here that moves it to the dispatched list. False without a session. */
	public synchronized boolean dispatch() {
		if (mAccountId == null) {
			return false;
		}
		mDispatched.addAll(mPending);
		mPending.clear();
		return true;
	}

	public synchronized List<String> getDispatched() {
		return new ArrayList<String>(mDispatched);
	}

	public synchronized void stopSession() {
		mAccountId = null;
	}
}
