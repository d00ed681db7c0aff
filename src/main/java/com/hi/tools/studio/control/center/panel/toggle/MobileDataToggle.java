/*
 * Shows and switches mobile data. The constructor registers a MobileDataReceiver for
 * CONNECTIVITY_ACTION and seeds the state: unchecked when no SIM is present, otherwise the value
 * of getMobileDataEnabled. A click, through OnOffToggle, flips the state and passes it to
 * SettingsHelper.setMobileDataEnabled, and recycle unregisters the receiver.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.SettingsHelper;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class MobileDataToggle extends OnOffToggle {

    /**
     * Kept in a field so the instance registered in the constructor is the one recycle
     * unregisters.
     */
    private BroadcastReceiver stateReceiver = new MobileDataReceiver(this);
    TelephonyManager telephonyManager;
    ConnectivityManager connectivityManager;

    public MobileDataToggle(Context context) {
        super(context);

        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        mContext.registerReceiver(stateReceiver, stateFilter);

        telephonyManager = (TelephonyManager) mContext.getSystemService(
                Context.TELEPHONY_SERVICE);
        connectivityManager = (ConnectivityManager) mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Only SIM_STATE_ABSENT forces unchecked; any other SIM state, including locked or
        // unknown, reads the data setting.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            setChecked(false);
        } else {
            setChecked(connectivityManager.getMobileDataEnabled());
        }
    }

    @Override
    public void applyChecked(boolean isChecked) {
        if (isChecked) {
            SettingsHelper.setMobileDataEnabled(true, connectivityManager);
        } else {
            SettingsHelper.setMobileDataEnabled(false, connectivityManager);
        }
    }

    @Override
    public Drawable iconFor(boolean checked) {
        // Theme "default" picks a bundled on or off drawable; "pink" uses a rose on drawable; any
        // other theme uses the plain on drawable. Every non-default theme takes its off icon from
        // ThemeManager under "data_connection".
        String theme = ThemeManager.getCurrentTheme(mContext);
        if (theme.equals("default")) {
            return mContext.getResources().getDrawable(checked ? R.drawable.toggle_data_connection : R.drawable.ic_toggle_data_disable);
        } else if (theme.equals("pink")) {
            return checked ? mContext.getResources().getDrawable(R.drawable.toggle_data_connection_rose) : ThemeManager.getBackgroundDrawable(mContext, "data_connection", theme);
        } else {
            return checked ? mContext.getResources().getDrawable(R.drawable.toggle_data_connection) : ThemeManager.getBackgroundDrawable(mContext, "data_connection", theme);
        }
    }

    @Override
    public String labelFor(boolean checked) {
        // The label is cell_data joined directly to enable or disable, with no separator.
        return checked ? (mContext.getString(R.string.cell_data) + mContext.getString(R.string.enable)) :
                (mContext.getString(R.string.cell_data) + mContext.getString(R.string.disable));
    }

    @Override
    public void recycle() {
        super.recycle();
        // A second recycle would throw IllegalArgumentException, as the receiver is no longer
        // registered.
        mContext.unregisterReceiver(stateReceiver);
    }

    @Override
    public void openSettingsPage() {
        // The explicit phone Settings component is tried first; if starting it throws, for
        // instance where no such activity exists, the data roaming settings screen is opened
        // instead, and a failure there is only printed.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

        } catch (Exception e) {
            try {
                Intent fallbackIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(fallbackIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    @Override
    public void release() {

    }

}
