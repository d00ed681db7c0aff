/*
 * Reloads the screen-off timeout, in milliseconds, into a ScreenTimeoutToggle whenever that
 * setting changes.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * 自动锁屏时间
 */
class TimeoutObserver extends ContentObserver {

    final ScreenTimeoutToggle owner;

    TimeoutObserver(ScreenTimeoutToggle owner, Handler handler) {
        super(handler);
	this.owner = owner;
    }

    @Override public void onChange(boolean selfChange) {
        super.onChange(selfChange);
	// If the setting is missing, the exception is logged and setTimeout still receives 0.
	int timeout = 0;
	try {
	    timeout = Settings.System.getInt(owner.mContext.getContentResolver(), 
		    Settings.System.SCREEN_OFF_TIMEOUT);
	} catch (Settings.SettingNotFoundException e) {
	    e.printStackTrace();
	}	
	owner.setTimeout(timeout);
    }

}
