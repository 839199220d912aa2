// Stand-in for the Heyzap check-in service: logs what it is handed.
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public class HeyzapLib {

	static final String TAG = "HeyzapLib";

	// Checks in with the message.
	public static void a(Context context, String message) {
		Log.i(TAG, "checkin " + message);
	}

	// Loads the service.
	public static void a(Context context, boolean load) {
		Log.i(TAG, "load " + load);
	}
}
