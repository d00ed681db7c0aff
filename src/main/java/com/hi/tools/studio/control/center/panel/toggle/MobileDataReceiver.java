/*
 * Re-syncs the mobile data tile on every connectivity-change broadcast. With no SIM the tile is
 * forced off; otherwise it mirrors getMobileDataEnabled from the ConnectivityManager held by
 * MobileDataToggle. Other actions are ignored.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

class MobileDataReceiver extends BroadcastReceiver {

    final MobileDataToggle mobileToggle;

    MobileDataReceiver(MobileDataToggle toggle) {
        mobileToggle = toggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (mobileToggle.telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                mobileToggle.setChecked(false);
            }  else {
                mobileToggle.setChecked(mobileToggle.connectivityManager.getMobileDataEnabled());
            }
        }
    }
}
