package com.hi.tools.studio.control.center.panel.toggle;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothStateReceiver extends BroadcastReceiver {

    final BluetoothToggle toggle;

    BluetoothStateReceiver(BluetoothToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            toggle.setChecked(state == BluetoothAdapter.STATE_ON
                    || state == BluetoothAdapter.STATE_CONNECTED);
        }
    }
}
