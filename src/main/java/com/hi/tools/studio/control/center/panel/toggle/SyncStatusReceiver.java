package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

class SyncStatusReceiver extends BroadcastReceiver {

    final SyncToggle toggle;

    SyncStatusReceiver(SyncToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.android.sync.SYNC_CONN_STATUS_CHANGED".equals(intent.getAction())) {
            toggle.setChecked(ContentResolver.getMasterSyncAutomatically());
        }
    }
}
