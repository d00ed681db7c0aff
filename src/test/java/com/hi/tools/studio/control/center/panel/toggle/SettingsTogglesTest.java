/*
 * Robolectric tests for tiles backed by system settings, the master sync flag and location
 * broadcasts. Each test builds its toggle through ToggleRecorder and taps it, checking the written
 * value and the message. It then changes the state outside the tile and runs the main looper or
 * sends a broadcast to check the icon follows, and finally long-presses to check the settings
 * screen. One test sends raw touch events to show that a held press acts only as a long press.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.hi.tools.studio.control.center.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Rotation lock, screen timeout, auto-sync and location tiles. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTogglesTest {
    final ToggleRecorder r = new ToggleRecorder();
    /**
     * Resolver of the same Application the recorder uses, so values written here are the ones the
     * tiles read.
     */
    final ContentResolver cr = r.app.getContentResolver();

    @Test
    public void rotationTapUnlocksRotationAndIconFollowsSetting() throws Exception {
        ToggleView view = r.view(new RotationToggle(r.app));
        // With ACCELEROMETER_ROTATION unset, the icon is ic_autorotate_on. After the tap writes 1,
        // it becomes ic_autorotate_off, so the icon names run opposite to the setting value.
        assertEquals(R.drawable.ic_autorotate_on, ToggleRecorder.icon(view));
        view.performClick();
        assertEquals(1, Settings.System.getInt(cr, Settings.System.ACCELEROMETER_ROTATION));
        assertEquals("Rotation lock off", r.message);
        assertEquals(R.drawable.ic_autorotate_off, ToggleRecorder.icon(view));
        Settings.System.putInt(cr, Settings.System.ACCELEROMETER_ROTATION, 0);
        ToggleRecorder.idle();
        assertEquals(R.drawable.ic_autorotate_on, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, r.started());
        assertEquals(1, r.dismissed);
    }

    @Test
    public void aHeldPressOpensTheSettingsPageWithoutATap() {
        ToggleView view = r.view(new RotationToggle(r.app));
        // Attaching the view to an activity window lets touch handling and the long-press timer
        // run as on a device.
        Robolectric.setupActivity(Activity.class).setContentView(view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the main looper past the long-press timeout fires the long press while the
        // finger is still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 500, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ToggleRecorder.idle();
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, r.started());
        // The release must not count as a tap too. Rotation stays unwritten, which is why it is
        // read with a default of 0.
        assertEquals(0, Settings.System.getInt(cr, Settings.System.ACCELEROMETER_ROTATION, 0));
    }

    @Test
    public void screenTimeoutTapCyclesValuesAndIconFollowsSetting() throws Exception {
        ToggleView view = r.view(new ScreenTimeoutToggle(r.app));
        // An unset timeout shows the 60 icon. One tap sets 120000 ms, which the message gives as 2
        // minutes.
        assertEquals(R.drawable.ezui_screen_on_time_60, ToggleRecorder.icon(view));
        view.performClick();
        assertEquals(120000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals("Screen timeout 2 minutes", r.message);
        // 30 * 60 * 1000 = 1800000 ms shows the 600 icon. The next tap goes from there to 15000
        // ms.
        Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 30 * 60 * 1000);
        ToggleRecorder.idle();
        assertEquals(R.drawable.ezui_screen_on_time_600, ToggleRecorder.icon(view));
        view.performClick();
        assertEquals(15000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(R.drawable.ezui_screen_on_time_15, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, r.started());
    }

    @Test
    public void syncTapSwitchesAutoSyncAndIconFollowsBroadcast() {
        // Master sync is a static, process-wide flag, so the test sets it before building the
        // tile.
        ContentResolver.setMasterSyncAutomatically(false);
        ToggleView view = r.view(new SyncToggle(r.app));
        view.performClick();
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertEquals("Auto-sync on", r.message);
        ContentResolver.setMasterSyncAutomatically(false);
        // The sync status broadcast is what prompts the tile to read the flag again.
        r.send(new Intent("com.android.sync.SYNC_CONN_STATUS_CHANGED"));
        assertEquals(R.drawable.center_sync_off_slct, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals(Settings.ACTION_SYNC_SETTINGS, r.started());
    }

    @Test
    public void locationTapOpensLocationSettingsAndIconFollowsBroadcast() {
        LocationToggle toggle = new LocationToggle(r.app);
        ToggleView view = r.view(toggle);
        // The icon follows the location state read on the broadcast, not the checked flag set just
        // before, so it shows off.
        toggle.setChecked(true);
        r.send(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        assertEquals(R.drawable.center_gps_off_slct, ToggleRecorder.icon(view));
        view.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, r.started());
        assertEquals(1, r.dismissed);
        view.performLongClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, r.started());
    }
}
