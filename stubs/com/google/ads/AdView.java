// Stand-in for the legacy AdMob SDK's banner: an empty view that logs what it is handed.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	static final String TAG = "AdView";

	public AdView(Activity activity, AdSize adSize, String publisherId) {
		super(activity);
		Log.i(TAG, "new " + publisherId);
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}
}
