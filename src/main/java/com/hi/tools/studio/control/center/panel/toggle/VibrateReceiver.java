package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Re-syncs the vibrate tile through syncState on the vibrate-setting-changed broadcast, which
 * VibrateToggle registers for only before JELLY_BEAN. Any other action is ignored.
 */
class VibrateReceiver extends BroadcastReceiver {

    final VibrateToggle toggle;

    VibrateReceiver(VibrateToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AudioManager.VIBRATE_SETTING_CHANGED_ACTION.equals(action)) {
            toggle.syncState();
        }
    }
}
