/*
 * Passes NFC adapter state broadcasts to its NfcToggle: for ACTION_ADAPTER_STATE_CHANGED it reads
 * EXTRA_ADAPTER_STATE, defaulting to STATE_OFF when missing, and calls onAdapterStateChanged; any
 * other action is only logged.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.util.Log;

class NfcStateReceiver extends BroadcastReceiver {

    final NfcToggle nfcToggle;

    NfcStateReceiver(NfcToggle toggle) {
        nfcToggle = toggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("action", "action-----:" + action.toString());
        if (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
            nfcToggle.onAdapterStateChanged(state);
        }
    }
}
