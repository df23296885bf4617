// Stand-in for the Google Analytics for Android tracker, which no registry serves. It keeps the
// page views that the app tracks and, on dispatch, writes them to the log instead of the network.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private final List<String> pageViews = new ArrayList<String>();
	private String account;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * The context is ignored here; the real tracker uses it to store hits.
	 */
	public void start(String account, Context context) {
		this.account = account;
	}

	public void trackPageView(String path) {
		pageViews.add(path);
	}

	public void dispatch() {
		for (String path : pageViews) {
			Log.i(TAG, account + " page view " + path);
		}
		pageViews.clear();
	}

	public void stop() {
		account = null;
	}
}
