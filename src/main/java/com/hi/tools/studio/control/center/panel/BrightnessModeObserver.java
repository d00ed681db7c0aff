/*
 * Watches the screen brightness mode setting and, on each change, posts message code 2 carrying
 * the new mode to the panel's handler, which updates the auto-brightness toggle.
 */
package com.hi.tools.studio.control.center.panel;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

class BrightnessModeObserver extends ContentObserver {
	final BrightnessPanel owner;

	BrightnessModeObserver(BrightnessPanel panel, Handler handle) {
		super(handle);
		owner = panel;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		int mode = 0;
		try {
			mode = Settings.System.getInt(owner.mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
			owner.mHandler.obtainMessage(2, mode).sendToTarget();
		} catch (Settings.SettingNotFoundException snfe) {
			snfe.printStackTrace();
		}
	}
}
