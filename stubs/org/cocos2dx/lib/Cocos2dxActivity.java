// Stand-in for the cocos2d-x engine's activity: a plain Activity that keeps the package name.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	protected static String packageName;

	public void setPackageName(String packageName) {
		Cocos2dxActivity.packageName = packageName;
	}
}
