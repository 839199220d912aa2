// Stand-in for the Flurry analytics service: logs what it is handed.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

	static final String TAG = "FlurryAgent";

	public static void setReportLocation(boolean reportLocation) {
		Log.i(TAG, "setReportLocation " + reportLocation);
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}
}
