/*
 * Drives the static UrlConnect bridge as the native game would, against a fresh PandaBBQ in each
 * test. The tests cover confirmation dialogs and view intents, online checks through a shadowed
 * ConnectivityManager, banner attach, hide, show and destroy, service loading, finishing the
 * activity and screen-class checks under resource qualifiers. fromGame sets the order every bridge
 * call must follow: run on a foreign thread, join UrlConnect's own worker threads, then drain the
 * main looper, and only then assert. UrlConnect keeps the banner in a static field, so state would
 * leak between tests without the @After cleanup.
 */
package com.fensaria.utillity;

import static com.fensaria.pandabbq.PandaBBQTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.fensaria.pandabbq.PandaBBQ;
import com.fensaria.pandabbq.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UrlConnectTest {

	PandaBBQ activity;
	FrameLayout ads;

	@Before
	public void launch() {
		// setup runs create through resume, so the startup banner is already attached to admobview
		// when each test begins.
		activity = Robolectric.buildActivity(PandaBBQ.class).setup().get();
		ads = activity.findViewById(R.id.admobview);
	}

	@After
	public void dropBanner() {
		// adView is static and outlives the activity, so it is released here to keep one test's
		// banner out of the next.
		UrlConnect.destroyAdView();
	}

	// Calls the bridge as the native game does, from its own thread; waits for that thread and the
	// bridge's workers, then runs the main looper.
	static void fromGame(Runnable call) throws InterruptedException {
		// Any thread that exists after the call but not in this snapshot, and whose class name
		// starts with UrlConnect's (its nested classes such as UrlConnect$1), counts as a bridge
		// worker and is joined. A worker that has already ended is simply not seen again, which is
		// harmless.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		Thread game = new Thread(call);
		game.start();
		game.join();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && t.getClass().getName().startsWith(UrlConnect.class.getName()))
				t.join();
		// The bridge posts its UI work to the main looper, so dialogs and started intents only
		// exist after this drain.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void connectToMarketAsksThenOpensTheMarketOnYesOnly() throws Exception {
		fromGame(UrlConnect::connectToMarket);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connect to Android Market?", shadowOf(dialog).getMessage());
		// Pressing No must start nothing; the second call shows a new dialog, and only Yes fires
		// the market view intent for the app's package.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Button handlers may post further work, so the looper is drained before reading started
		// activities.
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());

		fromGame(UrlConnect::connectToMarket);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.fensaria.pandabbq", intent.getDataString());
	}

	@Test
	public void connectUrlOpensTheUrlOnlyWhenOnline() throws Exception {
		ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
		// The default connected NetworkInfo is kept so it can be restored after simulating offline
		// with null.
		NetworkInfo online = cm.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(cm);
		network.setActiveNetworkInfo(null);
		assertFalse(UrlConnect.isNetworkConnected());
		fromGame(() -> UrlConnect.connectUrl("http://example.com/offline"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		network.setActiveNetworkInfo(online);
		assertTrue(UrlConnect.isNetworkConnected());
		fromGame(() -> UrlConnect.connectUrl("http://example.com/online"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/online", intent.getDataString());
	}

	@Test
	public void heyZapCheckInHandsOnTheMessage() throws Exception {
		fromGame(() -> UrlConnect.heyZapCheckIn("Grilled 10 skewers"));
		assertEquals(List.of("checkin Grilled 10 skewers"), logs("HeyzapLib"));
	}

	@Test
	public void bannerAttachesOnceHidesAndShowsAndIsIgnoredOnceDestroyed() throws Exception {
		View banner = ads.getChildAt(0);
		// A banner is already attached from startup, so this call must not add a second child.
		UrlConnect.setAdView();
		assertEquals(1, ads.getChildCount());

		fromGame(() -> UrlConnect.setAdVisible(false));
		assertEquals(0, ads.getChildCount());
		fromGame(() -> UrlConnect.setAdVisible(true));
		// Showing twice must still leave one child, and it must be the original banner, so hiding
		// and showing move the existing view rather than building a new one.
		fromGame(() -> UrlConnect.setAdVisible(true));
		assertEquals(1, ads.getChildCount());
		assertSame(banner, ads.getChildAt(0));

		fromGame(() -> UrlConnect.setAdVisible(false));
		UrlConnect.destroyAdView();
		// Once destroyed, the banner is no longer attached by a show request.
		fromGame(() -> UrlConnect.setAdVisible(true));
		assertEquals(0, ads.getChildCount());
	}

	@Test
	public void initServiceLoadAttachesANewBannerThenLoadsCheckIn() throws Exception {
		View first = ads.getChildAt(0);
		fromGame(UrlConnect::initServiceLoad);
		// The new banner sits beside the startup one, giving two children, with the new one at
		// index 1 and held in UrlConnect.adView.
		assertEquals(2, ads.getChildCount());
		assertNotSame(first, ads.getChildAt(1));
		assertSame(UrlConnect.adView, ads.getChildAt(1));
		assertEquals(List.of("load true"), logs("HeyzapLib"));

		// A failed ad setup (no admobview) still loads the check-in service.
		UrlConnect.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
		fromGame(UrlConnect::initServiceLoad);
		// The log history accumulates, so the second load appears as a second entry rather than
		// replacing the first.
		assertEquals(List.of("load true", "load true"), logs("HeyzapLib"));
	}

	@Test
	public void endGameFinishesTheActivity() throws Exception {
		fromGame(UrlConnect::endGame);
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "xlarge-mdpi")
	public void mediumDensityXlargeScreen() {
		assertTrue(UrlConnect.checkIsWVGAorHVGA());
		assertTrue(UrlConnect.isXlargeLayout());
	}

	@Test
	@Config(qualifiers = "large-ldpi")
	public void lowDensityLargeScreen() {
		assertFalse(UrlConnect.checkIsWVGAorHVGA());
		assertFalse(UrlConnect.isXlargeLayout());
	}
}
