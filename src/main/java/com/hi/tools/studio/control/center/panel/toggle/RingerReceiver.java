package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class RingerReceiver extends BroadcastReceiver {

    final MuteToggle toggle;

    RingerReceiver(MuteToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
            toggle.syncState();
        }
    }
}
