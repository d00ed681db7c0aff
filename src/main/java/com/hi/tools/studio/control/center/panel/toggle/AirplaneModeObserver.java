/*
 * Copies the airplane-mode setting into its AirplaneModeToggle whenever the observed content
 * changes, checking the toggle only when the value is 1.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

class AirplaneModeObserver extends ContentObserver {

    final AirplaneModeToggle toggle;

    AirplaneModeObserver(AirplaneModeToggle toggle, Handler handler) {
        super(handler);
        this.toggle = toggle;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // A missing setting throws SettingNotFoundException, which is printed and leaves the
        // toggle as it was.
        try {
            int state = Settings.System.getInt(toggle.mContext.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON);
            toggle.setChecked((state == 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
