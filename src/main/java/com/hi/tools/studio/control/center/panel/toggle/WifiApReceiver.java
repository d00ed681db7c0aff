/*
 * Forwards hotspot state broadcasts to WifiApToggle.onApStateChanged, passing the state from the
 * wifi_state extra. Every received action is logged, and actions other than the hotspot state
 * change are otherwise ignored.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class WifiApReceiver extends BroadcastReceiver {

    final WifiApToggle apToggle;

    WifiApReceiver(WifiApToggle toggle) {
        apToggle = toggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("action", "action---------------1:" + action);
        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
            Log.d("action", "action---------------2:" + action);
            // 14 is the hidden WIFI_AP_STATE_FAILED value
            apToggle.onApStateChanged(intent.getIntExtra("wifi_state", 14));
        }
    }
}
