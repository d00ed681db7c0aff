/*
 * Turns WIFI_STATE_CHANGED_ACTION broadcasts into WifiToggle state through setChecked: DISABLED
 * and DISABLING uncheck it, ENABLED and ENABLING check it, and any other state code, such as
 * WIFI_STATE_UNKNOWN, changes nothing.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.hi.tools.studio.control.center.intent.DebugLog;

class WifiStateReceiver extends BroadcastReceiver {

    final WifiToggle wifiToggle;

    WifiStateReceiver(WifiToggle toggle) {
        wifiToggle = toggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugLog.logIfEnabled("action---------:" + action, false);

        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    0);
            // Transitional states are grouped with their end state so the icon moves as soon as a
            // switch starts; setChecked notifies observers but does not call setWifiEnabled again.
            switch (state) {
                case WifiManager.WIFI_STATE_DISABLED:
                case WifiManager.WIFI_STATE_DISABLING:
                    wifiToggle.setChecked(false);

                    DebugLog.logIfEnabled("setChecked(true)---------:", false);
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                case WifiManager.WIFI_STATE_ENABLING:
                    wifiToggle.setChecked(true);
                    DebugLog.logIfEnabled("setChecked(false)---------:", false);
                    break;
            }
        }
    }
}
