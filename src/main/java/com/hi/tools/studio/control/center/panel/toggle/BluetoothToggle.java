/*
 * Drives a Bluetooth on/off tile from the default adapter. The constructor registers for adapter
 * state-change broadcasts through BluetoothStateReceiver, then seeds the checked state from the
 * adapter's current state. Taps ask the adapter to enable or disable itself. Icons and labels come
 * from the current theme and string resources. A long press opens system Bluetooth settings, and
 * recycle must be called to drop the receiver registered in the constructor.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class BluetoothToggle extends OnOffToggle {

    /**
     * Built by a field initializer, which runs after super() but before the constructor body, so
     * it is already non-null when the constructor registers it.
     */
    private BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(this);

    public BluetoothToggle(Context context) {
        super(context);

        IntentFilter stateChangeFilter = new IntentFilter();
        stateChangeFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is registered before the adapter state is read, so a state-change broadcast
        // sent after this point is still delivered.
        mContext.registerReceiver(bluetoothReceiver, stateChangeFilter);

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (bluetooth != null) {
            int state = bluetooth.getState();
            // Only STATE_ON or STATE_CONNECTED count as on, and the turning-on and turning-off
            // states show as off. With no adapter, the constructor leaves the checked state as the
            // base class set it.
            if (state == BluetoothAdapter.STATE_ON
                    || state == BluetoothAdapter.STATE_CONNECTED) {
                setChecked(true);
            } else {
                setChecked(false);
            }
        }
    }

    /**
     * enable and disable return before the adapter finishes switching, and this method does not
     * set the checked state (except to off on a device with no adapter). The tile changes only
     * when state-change broadcasts arrive.
     */
    @Override
    public void applyChecked(boolean checked) {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter there is nothing to switch, so the tile stays off.
        if (bluetooth == null) {
            setChecked(false);
            return;
        }
        if (checked)
            bluetooth.enable();
        else
            bluetooth.disable();
    }

    @Override
    public Drawable iconFor(boolean checked) {
        // The default theme uses the bundled on/off pair. Pink has its own on icon, and any other
        // theme reuses the default on icon. Off icons for non-default themes come from
        // ThemeManager under the key bluetooth.
        String currentTheme = ThemeManager.getCurrentTheme(mContext);
        Drawable drawable = null;
        if (currentTheme.equals("default")) {
            drawable = mContext.getResources().getDrawable(checked ? R.drawable.ic_bluetooth_on : R.drawable.ic_bluetooth_off);
        } else if (currentTheme.equals("pink")) {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_bluetooth_on_1);
            } else {
                drawable = ThemeManager.getBackgroundDrawable(mContext, "bluetooth",
                        currentTheme);
            }
        } else {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_bluetooth_on);
            } else {
                drawable = ThemeManager.getBackgroundDrawable(mContext, "bluetooth",
                        currentTheme);
            }
        }
        return drawable;
    }

    @Override
    public String labelFor(boolean checked) {
        // The label is the Bluetooth title string with the on or off suffix string appended.
        return checked ? mContext.getString(R.string.bluetooth_auto) + mContext.getString(R.string.clock_on)
                : mContext.getString(R.string.bluetooth_auto) + mContext.getString(R.string.clock_off);
    }

    @Override
    public void openSettingsPage() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK is required because an activity is started from mContext, which
        // need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void release() {
    }

    @Override
    public void recycle() {
        super.recycle();
        // This undoes the registerReceiver call in the constructor. Calling recycle a second time
        // would make unregisterReceiver throw IllegalArgumentException.
        mContext.unregisterReceiver(bluetoothReceiver);
    }
}
