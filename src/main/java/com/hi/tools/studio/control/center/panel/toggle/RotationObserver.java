/*
 * Keeps a RotationToggle in step with the auto-rotate setting by re-reading it on every change
 * notification.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * 自动旋转屏幕
 */
class RotationObserver extends ContentObserver {

    final RotationToggle toggle;

    RotationObserver(RotationToggle toggle, Handler handler) {
        super(handler);
		this.toggle = toggle;
    }
    
    @Override public void onChange(boolean selfChange) {
        super.onChange(selfChange);

	try {
	    // Checked means rotation is locked. A value of 1 (auto-rotate on) gives false, and a
	    // missing setting reads as 0, which gives true.
	    boolean rotationLocked = Settings.System.getInt(toggle.mContext.getContentResolver(),
		    Settings.System.ACCELEROMETER_ROTATION, 0) == 0;

	    toggle.setChecked(rotationLocked);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	
    }

}
