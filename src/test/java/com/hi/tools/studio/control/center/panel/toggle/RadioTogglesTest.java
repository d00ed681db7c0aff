/*
 * Robolectric tests for the radio tiles. Each test sets up shadow system state, builds the toggle
 * through ToggleRecorder, taps it, and checks the service state, the panel message and the icon.
 * It then sends the broadcast the tile listens for, to show the icon follows the broadcast rather
 * than the tap, and long-presses to check which settings screen opens. The airplane and NFC taps
 * open settings instead of switching anything.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.hi.tools.studio.control.center.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowNfcAdapter;

/** Airplane mode, Wi-Fi, Bluetooth, mobile data, hotspot and NFC tiles. */
@RunWith(RobolectricTestRunner.class)
public class RadioTogglesTest {
    final ToggleRecorder r = new ToggleRecorder();

    @Test
    public void wifiTapSwitchesWifiAndIconFollowsBroadcast() {
        WifiManager wifi = (WifiManager) r.app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on, so the tap is expected to turn it off.
        wifi.setWifiEnabled(true);
        ToggleView view = r.view(new WifiToggle(r.app));
        view.performClick();
        assertFalse(wifi.isWifiEnabled());
        assertEquals("Wi-Fi disabled", r.message);
        // The icon reflects the tap at once, before any broadcast arrives.
        assertEquals(R.drawable.ic_toggle_wlan_disable, ToggleRecorder.icon(view));
        // The broadcast says ENABLING while Wi-Fi is actually off. The icon follows the broadcast
        // extra, not the manager.
        r.send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLING));
        assertEquals(R.drawable.toggle_wifi_enable, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, r.started());
        // This is a single dismiss across the tap and the long press together.
        assertEquals(1, r.dismissed);
    }

    @Test
    public void bluetoothTapEnablesAdapterAndIconFollowsBroadcast() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();
        ToggleView view = r.view(new BluetoothToggle(r.app));
        // The icon is read when the view is built, before any tap.
        assertEquals(R.drawable.ic_bluetooth_off, ToggleRecorder.icon(view));
        view.performClick();
        assertTrue(adapter.isEnabled());
        assertEquals("Bluetooth on", r.message);
        // TURNING_OFF is enough to show the off icon, even though the adapter is still enabled.
        r.send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        assertEquals(R.drawable.ic_bluetooth_off, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, r.started());
    }

    @Test
    public void bluetoothTapWithoutAnAdapterLeavesTheTileOff() {
        // With Bluetooth reported as unsupported, the tap still shows the "Bluetooth off" message
        // and keeps the off icon.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ToggleView view = r.view(new BluetoothToggle(r.app));
        view.performClick();
        assertEquals("Bluetooth off", r.message);
        assertEquals(R.drawable.ic_bluetooth_off, ToggleRecorder.icon(view));
    }

    @Test
    public void hotspotTurnsStationWifiOffAndBackOn() {
        WifiManager wifi = (WifiManager) r.app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ToggleView view = r.view(new WifiApToggle(r.app));
        view.performClick();
        // Turning the hotspot on also switches station Wi-Fi off.
        assertFalse(wifi.isWifiEnabled());
        assertEquals("Wi-Fi hotspot on", r.message);
        // The AP state is sent under the literal key wifi_state, first with the raw value 11 and
        // then with 13. After 11, the icon shows off.
        r.send(new Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION).putExtra("wifi_state", 11));
        assertEquals(R.drawable.center_wifi_wap_off_slct, ToggleRecorder.icon(view));
        r.send(new Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION).putExtra("wifi_state", 13));
        // After the 13 broadcast, the second tap brings station Wi-Fi back on.
        view.performClick();
        assertTrue(wifi.isWifiEnabled());
        view.performLongClick();
        assertEquals("com.android.settings.TetherSettings", r.started());
    }

    @Test
    public void nfcTapOpensNfcSettingsAndIconFollowsAdapter() {
        // Reports NFC hardware, so the toggle can obtain an adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        ToggleView view = r.view(new NfcToggle(r.app));
        // The icon follows the adapter state carried in the broadcast, here STATE_ON.
        r.send(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
                .putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON));
        assertEquals(R.drawable.toggle_nfc_enabled, ToggleRecorder.icon(view));
        view.performClick();
        assertEquals(Settings.ACTION_NFC_SETTINGS, r.started());
        assertEquals(1, r.dismissed);
        view.performLongClick();
        // The tap and the long press lead to the same NFC settings action.
        assertEquals(Settings.ACTION_NFC_SETTINGS, r.started());
    }

    @Test
    public void airplaneTapOpensAirplaneSettingsAndIconFollowsSetting() {
        ToggleView view = r.view(new AirplaneModeToggle(r.app));
        assertEquals(R.drawable.center_aeroplane_off_slct, ToggleRecorder.icon(view));
        view.performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, r.started());
        assertEquals(1, r.dismissed);
        // The icon changes only after the main looper runs, which shows the tile watches the
        // setting itself.
        Settings.System.putInt(r.app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
        ToggleRecorder.idle();
        assertEquals(R.drawable.center_aeroplane_on_slct, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, r.started());
    }

    @Test
    public void mobileDataTapFlipsTileAndIconFollowsDataState() {
        TelephonyManager phone = (TelephonyManager) r.app.getSystemService(Context.TELEPHONY_SERVICE);
        // Maps the default data subscription id to this same manager, so lookups by that id reach
        // the shadow whose data state the test sets.
        shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
        shadowOf(phone).setDataEnabled(false);
        ToggleView view = r.view(new MobileDataToggle(r.app));
        view.performClick();
        assertEquals("Mobile data enabled", r.message);
        assertEquals(R.drawable.toggle_data_connection, ToggleRecorder.icon(view));
        assertTrue(phone.isDataEnabled());
        // Data is turned off without going through the tile. CONNECTIVITY_ACTION then makes the
        // tile read the state again.
        shadowOf(phone).setDataEnabled(false);
        r.send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(R.drawable.ic_toggle_data_disable, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals("com.android.phone.Settings", r.started());
    }
}
