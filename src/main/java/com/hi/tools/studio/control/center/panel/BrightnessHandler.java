/*
 * Turns the two message codes posted by the brightness observers into widget updates on the owning
 * panel, running on the thread of the handler's looper.
 */
package com.hi.tools.studio.control.center.panel;

import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.hi.tools.studio.control.center.intent.SettingsHelper;

class BrightnessHandler extends Handler {
	final BrightnessPanel owner;

	BrightnessHandler(BrightnessPanel panel) {
		owner = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		int brightness = 0;
		switch (msg.what) {
		// Code 1 comes from the brightness observer: the message's object is ignored, the system
		// is first switched to manual mode, and then the level is read again from settings.
		case 1:
			SettingsHelper.setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, owner.mContext);
			try {
				brightness = Settings.System.getInt(owner.mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
			} catch (Settings.SettingNotFoundException snfe) {
				snfe.printStackTrace();
			}
			// The bar shows the level minus the panel's offset, so a stored level of 100 puts the
			// thumb at 85; the bar is null until the panel's initViews has run.
			if(owner.brightnessBar != null)owner.brightnessBar.setProgress(brightness - owner.brightnessOffset);
			break;
		// Code 2 comes from the mode observer; the toggle is selected exactly when automatic mode
		// is on.
		case 2:
			boolean mode = SettingsHelper.getBrightnessMode(owner.mContext) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
			owner.autoBrightnessToggle.setSelected(mode);
			break;
		}
	}
}
