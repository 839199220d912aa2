/*
 * Static bridge between game code and the Android activity stored by setCurrentActivity. Nearly
 * every method dereferences that activity, so it must be set first. Requests from other threads
 * are packed into a Message whose int "TYPE" picks the work and whose extras carry arguments. They
 * are posted to uiHandler, which runs on the looper of the thread where the class was initialized.
 * The banner lives in the static adView: setAdView or adLoadHandler creates it, type 6 messages
 * show or hide it, and destroyAdView releases it.
 */
package com.fensaria.utillity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.heyzap.sdk.HeyzapLib;
import com.fensaria.pandabbq.R;

import java.util.HashMap;

public class UrlConnect {

	static Activity currentActivity;
	static AdView adView;
	static int counter = 0;

	static final HashMap cache = new HashMap();
	// Runs UI work on the main thread, selected by the "TYPE" value of the message.
	static Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Type 4 opens the market prompt, 5 passes a message to the check-in call and 6
			// changes banner visibility; any other value matches no branch and the message has no
			// effect.
			int msgType = msg.getData().getInt("TYPE");
			try {
				if (msgType == 4) {
					AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
					builder.setMessage("Connect to Android Market?").setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Uri uri = Uri.parse("market://details?id=com.fensaria.pandabbq");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							currentActivity.startActivity(intent);
						}
					}).setNegativeButton("No", null).show();
				}

				if (msgType == 5) {
					
					String message = msg.getData().getString("MSG");
					HeyzapLib.a(currentActivity, message);
				}

				// Until a banner is created, or after destroyAdView clears it, visibility requests
				// are ignored.
				if (msgType == 6 && adView != null) {
					boolean isVisible = msg.getData().getBoolean("VISIBLE");
					FrameLayout layout = currentActivity.findViewById(R.id.admobview);
					if (isVisible) {
						// A view that already has a parent cannot be added again, so adding only
						// when it is detached lets repeated show requests pass harmlessly.
						if (adView.getParent() == null)
							layout.addView(adView);
					} else {						
						// Hiding empties the whole frame, not just the banner, but adView is kept,
						// so a later show request re-adds the same banner.
						layout.removeAllViews();
					}
				}
			} catch (Exception e) {
			}
		}
	};

	static native void checkOFValue();

	public static void connectToMarket() {
		Log.i("run to market", "run to market");
		Message msg = new Message();
		msg.getData().putInt("TYPE", 4);
		uiHandler.sendMessage(msg);
	}

	public static void connectUrl(final String url) {
		new Thread() {
			public void run() {
				// The connectivity check runs on the worker thread and returns silently when
				// offline.
				if (!isNetworkConnected()) {
					return;
				}

				if (currentActivity != null) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					currentActivity.startActivity(intent);
				}
			}
		}.start();
	}

	public static void destroyAdView() {
		if (adView != null) {
			// Nulling after destroy lets setAdView build a fresh banner and makes type 6 messages
			// no-ops in the meantime.
			adView.destroy();
			adView = null;
		}
	}

	public static void endGame() {
		currentActivity.finish();
	}

	public static int getOFAchievementNum(String os) {
		return 0;
	}

	public static int getPlatformCode() {
		return 0;
	}
	
	
	
	static boolean highDensity = false;
	public static boolean checkIsWVGAorHVGA(){
		
		DisplayMetrics metrics = new DisplayMetrics();
		currentActivity.getWindowManager().getDefaultDisplay().getMetrics(
				metrics);
		// DENSITY_MEDIUM is 160, so a 240 dpi screen gives true and a 120 dpi screen gives false;
		// the result is also kept in highDensity.
		if( metrics.densityDpi >= DisplayMetrics.DENSITY_MEDIUM ){
			highDensity = true;
		}else{
			highDensity = false;
		}
		
		return highDensity;
		
	}
	

	public static void heyZapCheckIn(String message) {
		Message msg = new Message();
		msg.getData().putInt("TYPE", 5);
		msg.getData().putString("MSG", message);
		uiHandler.sendMessage(msg);
	}

	/**
	 * Unlike setAdView, this builds a new banner without checking adView; any failure while
	 * building is swallowed and the HeyzapLib call below still runs.
	 */
	static Handler adLoadHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try
			{
				AdRequest request = new AdRequest();
				FrameLayout layout = currentActivity.findViewById(R.id.admobview);
				adView = new AdView(currentActivity, AdSize.BANNER,
						"YOUR_ADMOB_PUBLISHER_ID");
				layout.addView(adView);
				adView.loadAd(request);
			}catch(Exception e)
			{	
			}
			HeyzapLib.a(currentActivity, true);
		}
	};
	
	public static void initServiceLoad() {
		
		Message msg = new Message();
		// The message carries no data, since adLoadHandler ignores its contents; posting it only
		// moves the loading onto that handler's thread.
		adLoadHandler.sendMessage(msg);
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) currentActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as disconnected.
		return activeNetwork != null && activeNetwork.isConnected();
	}

	public static boolean isXlargeLayout() {

		// screenLayout is masked down to its size bits; xlarge, large and normal each log a line,
		// a small screen logs nothing, and only xlarge returns true.
		if ((currentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
				Log.i("screen", "Configuration.SCREENLAYOUT_SIZE_XLARGE");
		if ((currentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
				Log.i("screen", "Configuration.SCREENLAYOUT_SIZE_LARGE");
		if ((currentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
				Log.i("screen", "Configuration.SCREENLAYOUT_SIZE_NORMAL");
		
		return ((currentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}

	private static native void onLoad();

	public static void sendOFAchievement(final String id, final int process) {
		new Thread() {
			public void run() {
				
				Message msg = new Message();
				msg.getData().putInt("TYPE", 2);
				msg.getData().putString("ID",id);
				msg.getData().putInt("PROCESS",process);
				uiHandler.sendMessage(msg);
			}
		}.start();
	}

	public static void sendOFHighScore(final String id, final int score) {
		new Thread() {
			public void run() {

				Message msg = new Message();
				msg.getData().putInt("TYPE", 1);
				msg.getData().putString("ID",id);
				msg.getData().putInt("SCORE",score);
				uiHandler.sendMessage(msg);
			}
		}.start();
	}

	public static void setAdView() {
		// Runs on the caller's thread, and when a banner already exists it does nothing.
		if (adView == null) {
			AdRequest request = new AdRequest();
			FrameLayout layout = currentActivity.findViewById(R.id.admobview);
			adView = new AdView(currentActivity, AdSize.BANNER,
					"YOUR_ADMOB_PUBLISHER_ID");
			layout.addView(adView);
			adView.loadAd(request);
		}
	}

	/**
	 * Visibility is posted rather than applied here, so the view changes happen on uiHandler's
	 * thread.
	 */
	public static void setAdVisible(boolean isVisible) {
		Message msg = new Message();
		msg.getData().putInt("TYPE", 6);
		msg.getData().putBoolean("VISIBLE", isVisible);
		uiHandler.sendMessage(msg);		
	}

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public static void showOpenFeintArch() {
		new Thread() {
			public void run() {
			}
		}.start();
	}

	public static void showOpenFeintBoard() {
		new Thread() {
			public void run() {
			}
		}.start();
	}

	public static void submitOFAchievement() {
	}

	public static void submitOFAchievement(final String achievementStr) {
		// concat on an empty string gives a string equal to achievementStr, and it throws
		// NullPointerException on the caller's thread if that argument is null.
		final String text = new String().concat(achievementStr);
		new Thread() {
			public void run() {
				Log.e("achievementStr", text);
			}
		}.start();
	}
}
