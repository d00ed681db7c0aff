/*
 * Shows and switches Wi-Fi through WifiManager. The constructor registers a WifiStateReceiver and
 * seeds the state from isWifiEnabled; later system changes come back through that receiver's
 * setChecked calls. A click, via OnOffToggle, flips the state and passes it to setWifiEnabled, and
 * recycle unregisters the receiver.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.DebugLog;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class WifiToggle extends OnOffToggle {
    private WifiManager wifiManager;

    /**
     * A field so the instance registered in the constructor is the same one recycle unregisters.
     */
    private BroadcastReceiver stateReceiver = new WifiStateReceiver(this);

    public WifiToggle(Context context) {
        super(context);

        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        mContext.registerReceiver(stateReceiver, stateFilter);

        wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        setChecked(wifiManager.isWifiEnabled());

        DebugLog.logIfEnabled("mWifiManager.isWifiEnabled()" + wifiManager.isWifiEnabled(), false);
    }

    @Override
    public void applyChecked(boolean isChecked) {
        // The icon already shows the requested state when this runs; the state broadcasts that
        // follow the actual change reach setChecked through the receiver.
        wifiManager.setWifiEnabled(isChecked);

        DebugLog.logIfEnabled("ischecked---------:" + isChecked, false);
    }

    @Override
    public Drawable iconFor(boolean checked) {
        String theme = ThemeManager.getCurrentTheme(mContext);
        // Theme "default" picks an on or off drawable, "pink" a rose on drawable, and other themes
        // the plain one; non-default off icons come from ThemeManager under "wifi".
        if (theme.equals("default")) {
            return mContext.getResources().getDrawable(checked ? R.drawable.toggle_wifi_enable : R.drawable.ic_toggle_wlan_disable);
        } else if (theme.equals("pink")) {
            return checked ? mContext.getResources().getDrawable(R.drawable.toggle_wifi_enable_rose) : ThemeManager.getBackgroundDrawable(mContext, "wifi", theme);
        } else {
            return checked ? mContext.getResources().getDrawable(R.drawable.toggle_wifi_enable) : ThemeManager.getBackgroundDrawable(mContext, "wifi", theme);
        }
    }

    @Override
    public String labelFor(boolean checked) {
        return checked ? (mContext.getString(R.string.wlan) + mContext.getString(R.string.enable)) : (mContext.getString(R.string.wlan) + mContext.getString(R.string.disable));
    }

    @Override
    public void recycle() {
        super.recycle();
        // A second recycle throws IllegalArgumentException since the receiver is already gone.
        mContext.unregisterReceiver(stateReceiver);
    }

    @Override
    public void openSettingsPage() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void release() {

    }
}
