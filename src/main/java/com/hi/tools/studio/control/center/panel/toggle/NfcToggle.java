/*
 * Tracks the NFC adapter state for the panel icon, while a click opens NFC settings instead of
 * switching NFC itself. State reaches onAdapterStateChanged once at construction from
 * getAdapterState and afterwards through NfcStateReceiver broadcasts. As an ActionToggle, a click
 * runs runAction and then dismisses the panel; recycle unregisters the receiver.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class NfcToggle extends ActionToggle {
    /**
     * Stays null below API level 10, on devices without an adapter, or when the lookup throws.
     */
    private NfcAdapter nfcAdapter = null;
    private BroadcastReceiver stateReceiver = new NfcStateReceiver(this);

    public NfcToggle(Context context) {
        super(context);

        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);

        // Registered whether or not an adapter is found, which lets recycle unregister it without
        // a check.
        mContext.registerReceiver(stateReceiver, stateFilter);

        // getDefaultAdapter(Context) exists from GINGERBREAD_MR1 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            try {
                nfcAdapter = NfcAdapter.getDefaultAdapter(context);
                if (nfcAdapter != null) {
                    // If this throws, the toggle keeps OnOffToggle's default unchecked state.
                    onAdapterStateChanged(nfcAdapter.getAdapterState());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Transitional states count as their end state, so TURNING_ON already shows checked and
     * TURNING_OFF unchecked; an unknown code changes nothing.
     */
    final void onAdapterStateChanged(int state) {
        switch (state) {
            case NfcAdapter.STATE_OFF:
                setChecked(false);
                break;
            case NfcAdapter.STATE_TURNING_ON:
                setChecked(true);
                break;
            case NfcAdapter.STATE_ON:
                setChecked(true);
                break;
            case NfcAdapter.STATE_TURNING_OFF:
                setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void runAction() {
        try {
            // Falls back to the general wireless settings screen if the NFC settings screen cannot
            // be started.
            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // 如果是NFC相关功能无法使用时，跳转到其它页面。
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public Drawable iconFor(boolean checked) {
        String theme = ThemeManager.getCurrentTheme(mContext);

        if (theme.equals("default")) {
            // Same theme rules as the other toggles: "default" picks an on or off drawable, "pink"
            // a rose on drawable, and every non-default theme takes its off icon from ThemeManager
            // under "func_nfc".
            return mContext.getResources().getDrawable(checked ? R.drawable.toggle_nfc_enabled : R.drawable.ic_toggle_nfc_disable);
        } else if (theme.equals("pink")) {
            return checked ? mContext.getResources().getDrawable(R.drawable.toggle_nfc_enabled_rose) : ThemeManager.getBackgroundDrawable(mContext, "func_nfc", theme);
        } else {
            return checked ? mContext.getResources().getDrawable(R.drawable.toggle_nfc_enabled) : ThemeManager.getBackgroundDrawable(mContext, "func_nfc", theme);
        }
    }

    @Override
    public String labelFor(boolean checked) {
        return null;
    }

    @Override
    public void recycle() {
        super.recycle();
        mContext.unregisterReceiver(stateReceiver);
    }

    @Override
    public void openSettingsPage() {
        try {
            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // 如果是NFC相关功能无法使用时，跳转到其它页面。
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void release() {

    }
}
