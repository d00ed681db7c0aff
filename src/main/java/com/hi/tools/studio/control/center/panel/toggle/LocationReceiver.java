package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

class LocationReceiver extends BroadcastReceiver {

    final LocationToggle toggle;

    LocationReceiver(LocationToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            toggle.setChecked(Settings.Secure.isLocationProviderEnabled(
                    toggle.mContext.getContentResolver(), LocationManager.GPS_PROVIDER));
        }
    }
}
