/*
 * Opens the slot chooser for slot 3 with a fake launcher app named Notes and waits for its app
 * grid to load. It then checks the listed entry, the grid's height, and the broadcast sent when
 * Notes is chosen with a background. A second case opens the chooser with show_delete false and
 * checks that remove is hidden and that closing sends no broadcast. lastBroadcast reads the newest
 * entry in the application's broadcast list.
 */
package com.hi.tools.studio.control.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The slot chooser: its app list, a background choice, and closing. Tools and removal: ShortcutPanelTest. */
@RunWith(RobolectricTestRunner.class)
public class ShowAppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ShowAppActivity open(boolean showDelete) throws InterruptedException {
        // The package manager returns this launcher entry for MAIN/LAUNCHER queries, so the
        // chooser lists it.
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.Main";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.applicationInfo.packageName = "com.example.notes";
        notes.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), notes);
        Intent start = new Intent(app, ShowAppActivity.class).putExtra("item_position", 3);
        // show_delete is left out entirely unless false is wanted.
        if (!showDelete) {
            start.putExtra("show_delete", false);
        }
        ShowAppActivity activity = Robolectric.buildActivity(ShowAppActivity.class, start).setup().get();
        // The grid gets its adapter only after the app list loads. Each pass sleeps 10 ms and runs
        // pending main-looper work. The loop gives up after 500 passes, about 5 s, and returns the
        // activity either way.
        for (int i = 0; i < 500 && activity.bottomGrid.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Throws if nothing was broadcast.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void listsLauncherAppsAndPicksOneWithABackground() throws Exception {
        ShowAppActivity activity = open(true);
        int at = 0;
        // Other launcher apps may be listed too, so the Notes entry is found by package. The loop
        // has no bound, so it ends in an exception if Notes is missing.
        while (!((AppInfo) activity.bottomGrid.getItemAtPosition(at)).packageName.equals("com.example.notes")) {
            at++;
        }
        assertEquals("Notes", ((AppInfo) activity.bottomGrid.getItemAtPosition(at)).label);
        // The height is rows times cellSize, with four apps per row rounded up: 5 apps give (5 +
        // 3) / 4 = 2 rows.
        assertEquals((int) (((activity.bottomGrid.getCount() + 3) / 4) * activity.cellSize),
                activity.bottomGrid.getLayoutParams().height);

        activity.bottomGrid.performItemClick(null, at, at);
        AppChooserDialog dialog = (AppChooserDialog) ShadowDialog.getLatestDialog();
        // Gallery position 1 picks the background that the broadcast below must report as the
        // flash icon.
        dialog.onItemSelected(dialog.gallery, null, 1, 1);
        dialog.confirmButton.performClick();
        Intent chosen = lastBroadcast();
        assertEquals("com.caldalin.touch.APP", chosen.getAction());
        assertEquals("com.example.notes", chosen.getStringExtra("package_name"));
        assertEquals("com.example.notes.Main", chosen.getStringExtra("activity_name"));
        // The slot index given at open passes through to the broadcast.
        assertEquals(3, chosen.getIntExtra("item_position", -1));
        assertEquals(R.drawable.icon_bg_flash, chosen.getIntExtra("app_iconres", 0));
        assertEquals("flash_bg", chosen.getStringExtra("app_iconname"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptySlotHidesRemoveAndCloseSendsNothing() throws Exception {
        ShowAppActivity empty = open(false);
        assertEquals(View.GONE, empty.findViewById(R.id.show_app_remove).getVisibility());
        empty.findViewById(R.id.show_app_close).performClick();
        assertTrue(empty.isFinishing());
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
    }
}
