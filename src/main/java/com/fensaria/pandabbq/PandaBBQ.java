/*
 * Hosts the Cocos2d-x game in an Android activity: it loads the native libraries, shows the GL
 * surface view and forwards lifecycle events. Pause and resume go to the GL view, resume and
 * destroy set up and remove the UrlConnect ad view, and start and stop bracket a Flurry session.
 */
package com.fensaria.pandabbq;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.fensaria.utillity.UrlConnect;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PandaBBQ extends Cocos2dxActivity {

	static String flurryApiKey = "YOUR_FLURRY_API_KEY";
	private Cocos2dxGLSurfaceView glSurfaceView;
	
	static {
		// Runs once when the class loads, so the native code exists before any lifecycle method
		// runs.
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("game");
	}
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        super.setPackageName(getApplication().getPackageName());
        setContentView(R.layout.game_demo);
        glSurfaceView = findViewById(R.id.game_gl_surfaceview);
        glSurfaceView.setTextField(findViewById(R.id.textField));
    }

    @Override
    protected void onDestroy() {
        UrlConnect.destroyAdView();
    	super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        glSurfaceView.onPause();
    }

    @Override
    protected void onResume() {
    	// Registers this activity with UrlConnect before setting the ad view, on every resume.
    	UrlConnect.setCurrentActivity(this);
    	UrlConnect.setAdView();
        super.onResume();
        glSurfaceView.onResume();
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		// Location reporting is turned off before the session starts.
		FlurryAgent.setReportLocation(false);
		FlurryAgent.onStartSession(this, flurryApiKey);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

	}
}
