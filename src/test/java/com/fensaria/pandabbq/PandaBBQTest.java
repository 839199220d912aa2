/*
 * Launches PandaBBQ under Robolectric and takes it through setup, pause, stop and destroy. It
 * checks three things: the GL view is wired to the layout's text field, the analytics session
 * starts and then ends, and exactly one banner is built, loaded and destroyed. The stubbed
 * services write to ShadowLog, so their calls are read back as ordered message lists per tag.
 */
package com.fensaria.pandabbq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import com.google.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PandaBBQTest {

	// What a stand-in for a remote service was handed, in order.
	public static List<String> logs(String tag) {
		// ShadowLog keeps every entry for the whole test, so each call returns the full history
		// for that tag, not just the calls made since the last read.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startsTheGameThroughItsWholeLife() throws Exception {
		ActivityController<PandaBBQ> controller = Robolectric.buildActivity(PandaBBQ.class).setup();
		PandaBBQ activity = controller.get();

		Cocos2dxGLSurfaceView glView = activity.findViewById(R.id.game_gl_surfaceview);
		// textField has package access in the GL view and no getter, so reflection reads it to
		// check that it holds the same EditText the layout inflated.
		Field textField = Cocos2dxGLSurfaceView.class.getDeclaredField("textField");
		textField.setAccessible(true);
		assertSame(activity.findViewById(R.id.textField), textField.get(glView));
		assertEquals(List.of("setReportLocation false", "onStartSession YOUR_FLURRY_API_KEY"), logs("FlurryAgent"));
		FrameLayout ads = activity.findViewById(R.id.admobview);
		assertEquals(1, ads.getChildCount());
		assertEquals(AdView.class, ads.getChildAt(0).getClass());

		// Because the log list accumulates, the end-of-session message is the third Flurry entry
		// (index 2), after the two written at startup.
		controller.pause().stop();
		assertEquals("onEndSession", logs("FlurryAgent").get(2));
		controller.destroy();
		assertEquals(List.of("new YOUR_ADMOB_PUBLISHER_ID", "loadAd", "destroy"), logs("AdView"));
	}
}
