package com.hi.tools.studio.control.center;

import android.app.Application;

import com.hi.tools.studio.control.center.intent.AppUtils;

/**
 * The application: decides at process start whether the pro key is present.
 */
public class ControlsApplication extends Application {
	public static boolean isProKeyInstalled;

	@Override
	public void onCreate() {
		super.onCreate();
		isProKeyInstalled = AppUtils.isProInstalledOrLoaded(this);
	}
}
