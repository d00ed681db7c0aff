/*
 * Builds a fresh toggle for a numbered panel slot: 0 through 12 each map to one toggle type, -1 to
 * ShortcutSettingsToggle, and any other number yields null. Slot 10 yields an NfcToggle only on
 * API level 10 or later with a default NFC adapter present; otherwise, or if the lookup throws, it
 * is null too, so callers must accept null.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Build;

public class ToggleFactory {

    /**
     * The Wi-Fi, mobile data and NFC toggles register receivers in their constructors, so a
     * discarded result should be recycled.
     */
    public static BaseToggle create(Context context, int item) {
        BaseToggle toggle = null;
        switch (item) {
            case 0:
                toggle = new AirplaneModeToggle(context);
                break;
            case 2:
                toggle = new BluetoothToggle(context);
                break;
            case 4:
                toggle = new LocationToggle(context);
                break;
            case 1:
                toggle = new WifiToggle(context);
                break;
            case 3:
                toggle = new MobileDataToggle(context);
                break;
            case 5:
                toggle = new SyncToggle(context);
                break;
            case 6:
                toggle = new RotationToggle(context);
                break;
            case 7:
                toggle = new MuteToggle(context);
                break;
            case 8:
                toggle = new VibrateToggle(context);
                break;
            case 9:
                toggle = new WifiApToggle(context);
                break;
            case 11:
                toggle = new ScreenTimeoutToggle(context);
                break;
            case -1:
                toggle = new ShortcutSettingsToggle(context);
                break;
            case 10:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                    try {
                        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
                        // The adapter is only probed here; NfcToggle fetches it again.
                        toggle = adapter != null ? new NfcToggle(context) : null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12:
                toggle = new DoNotDisturbToggle(context);
                break;
        }
        return toggle;
    }

}
