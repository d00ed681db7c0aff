package com.hi.tools.studio.control.center.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import com.hi.tools.studio.control.center.ControlDataUris;
import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.ControlsProvider;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.ShowAppActivity;
import com.hi.tools.studio.control.center.service.ControlsService;
import com.hi.tools.studio.control.center.widget.BuyProKeyLinearPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The shortcut page as the overlay shows it: slots from the data store, taps, and the chooser's choices. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShortcutPanel panel;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ControlsProvider.class,
                "com.hi.tools.studio.control.center.ControlsProvider");
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.Main";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.applicationInfo.packageName = "com.example.notes";
        notes.nonLocalizedLabel = "Notes";
        notes.iconResourceId = R.drawable.flash_bg;
        notes.resolvePackageName = app.getPackageName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), notes);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .setComponent(new ComponentName("com.example.notes", "com.example.notes.Main")), notes);
        panel = new ShortcutPanel(app);
    }

    private ViewGroup page(int index) {
        return (ViewGroup) ((List) ReflectionHelpers.getField(panel, "pagers")).get(index);
    }

    private Intent tap(int slot) {
        page(slot / 5).getChildAt(slot % 5).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private String storedIntent(int position) {
        Cursor c = app.getContentResolver().query(ControlDataUris.CONTENT_URI, null,
                "item_type=2 AND position=" + position, null, null);
        String intent = c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("intent")) : null;
        c.close();
        return intent;
    }

    /** Long-presses the slot and opens the chooser that the long press started. */
    private ShowAppActivity choose(int slot) throws InterruptedException {
        page(slot / 5).getChildAt(slot % 5).performLongClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(slot, start.getIntExtra("item_position", -1));
        ShowAppActivity chooser = Robolectric.buildActivity(ShowAppActivity.class, start).setup().get();
        for (int i = 0; i < 500 && ((GridView) chooser.findViewById(R.id.show_app_apps)).getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return chooser;
    }

    @Test
    public void defaultSlotsRunTheirShortcutsAndAnEmptySlotOpensTheChooser() {
        panel.createView(null);
        assertEquals(3, ((List) ReflectionHelpers.getField(panel, "pagers")).size());
        assertTrue(page(2) instanceof BuyProKeyLinearPager);
        assertEquals("com.android.deskclock.DeskClock", tap(3).getComponent().getClassName());
        Intent chooser = tap(6);
        assertEquals(ShowAppActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(6, chooser.getIntExtra("item_position", -1));
        assertFalse(chooser.getBooleanExtra("show_delete", true));
    }

    @Test
    public void aSlotOfTheRunningOverlayRunsItsShortcut() {
        app.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE).edit()
                .putString("custom_panel", "4").commit();
        // The toggle panel, built too, reads the data state of the default subscription.
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
        ControlsService service = Robolectric.buildService(ControlsService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        View overlay = null;
        for (View window : ((ShadowWindowManagerImpl) shadowOf(
                (WindowManager) service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            overlay = window.findViewById(R.id.shortcut_page_container) != null ? window : overlay;
        }
        overlay.findViewById(1).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void chosenAppToolAndRemovalChangeTheStoreAndThePage() throws Exception {
        // Most apps on this SDK have an adaptive icon, which the slot stores as its own icon.
        shadowOf(app.getPackageManager()).addDrawableResolution(app.getPackageName(), R.drawable.flash_bg,
                new AdaptiveIconDrawable(new ColorDrawable(Color.BLUE), new ColorDrawable(Color.WHITE)));
        panel.createView(null);
        ShowAppActivity chooser = choose(7);
        GridView apps = (GridView) chooser.findViewById(R.id.show_app_apps);
        int at = 0;
        while (!"Notes".equals(((com.hi.tools.studio.control.center.AppInfo) apps.getItemAtPosition(at)).label)) {
            at++;
        }
        apps.performItemClick(null, at, at);
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.app_select_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(storedIntent(7).contains("com.example.notes/.Main"));
        Cursor icon = app.getContentResolver().query(ControlDataUris.CONTENT_URI, null,
                "item_type=2 AND position=7 AND icon_type=2 AND icon IS NOT NULL", null, null);
        assertEquals(1, icon.getCount());
        icon.close();
        Intent launched = tap(7);
        assertEquals("com.example.notes.Main", launched.getComponent().getClassName());
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ((GridView) choose(8).findViewById(R.id.show_app_tools)).performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tap(8).hasCategory(Intent.CATEGORY_HOME));

        choose(1).findViewById(R.id.show_app_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, storedIntent(1));
        assertEquals(ShowAppActivity.class.getName(), tap(1).getComponent().getClassName());
        Cursor flag = app.getContentResolver().query(ControlSettingUris.CONTENT_URI, null,
                "name='shortcut_customized'", null, null);
        assertEquals(1, flag.getCount());
        flag.close();
    }

    @Test
    public void aLitTorchStillTurnsOffAfterTheSlotsChange() {
        panel.createView(null);
        tap(0);
        Camera camera = ReflectionHelpers.getField(
                panel.getClickListener("com.hi.tools.studio.control.center.flashlite"), "camera");
        app.getContentResolver().delete(ControlDataUris.CONTENT_URI, "position=1", null);
        shadowOf(Looper.getMainLooper()).idle();
        tap(0);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void oldPreferenceSlotsMoveIntoTheirPositions() {
        app.getSharedPreferences("settings_pkg", Context.MODE_PRIVATE).edit()
                .putString("preference_01", "com.example.notes:com.example.notes.Main")
                .putString("preference_02", "com.example.gone:com.example.gone.Main")
                .putString("preference_03", "com.example.notes:com.example.notes.Main").commit();
        panel.createView(null);
        assertTrue(storedIntent(0).contains("control.center.flashlite"));
        assertTrue(storedIntent(1).contains("com.example.notes/.Main"));
        // An app uninstalled since is left out, and the slots after it still move.
        assertFalse(String.valueOf(storedIntent(2)).contains("com.example.gone"));
        assertTrue(storedIntent(3).contains("com.example.notes/.Main"));
        assertEquals("com.example.notes.Main", tap(1).getComponent().getClassName());
    }
}
