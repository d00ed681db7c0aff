/*
 * Watches the screen brightness setting and, on each change, posts message code 1 with the new
 * level to the panel's handler, which redraws the seek bar.
 */
package com.hi.tools.studio.control.center.panel;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

class BrightnessObserver extends ContentObserver {
	final BrightnessPanel owner;

	BrightnessObserver(BrightnessPanel panel,Handler handle) {
		super(handle);
		owner = panel;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		int brightness = 0;
		try {
			brightness = Settings.System.getInt(owner.mContext.getContentResolver(), 
					Settings.System.SCREEN_BRIGHTNESS);
			owner.mHandler.obtainMessage(1, brightness).sendToTarget();
		} catch (Settings.SettingNotFoundException snfe) {
			snfe.printStackTrace();
		}
	}
}
