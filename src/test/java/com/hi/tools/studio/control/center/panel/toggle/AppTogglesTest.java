/*
 * Robolectric tests for the do-not-disturb tile, whose behaviour depends on whether the companion
 * package is installed, and for the tile that opens the toggle settings screen. Each test drives
 * its toggle through a ToggleView built by ToggleRecorder, which also records the panel's messages
 * and dismisses.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.settings.ShortcutToggleSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Do-not-disturb (companion app) and toggle-settings tiles. */
@RunWith(RobolectricTestRunner.class)
public class AppTogglesTest {
    /**
     * Companion package name. The expected store link, broadcast actions and settings class are
     * all built from it.
     */
    static final String DND = "com.hi.tools.studio.donotdisturb";
    final ToggleRecorder r = new ToggleRecorder();

    @Test
    public void doNotDisturbWithoutCompanionOpensItsStorePage() {
        // With no companion installed, a tap opens the store page instead of switching.
        ToggleView view = r.view(new DoNotDisturbToggle(r.app));
        view.performClick();
        Intent started = shadowOf(r.app).getNextStartedActivity();
        assertEquals("market://details?id=" + DND, started.getDataString());
        assertEquals(1, r.dismissed);
        assertEquals(R.drawable.ic_disturb_off, ToggleRecorder.icon(view));
    }

    @Test
    public void doNotDisturbTellsCompanionAndFollowsItsConfig() {
        PackageInfo companion = new PackageInfo();
        companion.packageName = DND;
        // Installing a package under this name is what makes the toggle treat the companion as
        // present.
        shadowOf(r.app.getPackageManager()).installPackage(companion);
        // The companion's provider answers getType with "false". From that state, the click sends
        // enable_mode true.
        ToggleRecorder.provider(DND, "false");
        ToggleView view = r.view(new DoNotDisturbToggle(r.app));
        view.performClick();
        Intent sent = shadowOf(r.app).getBroadcastIntents().get(0);
        assertEquals(DND + ".action.updateConfig", sent.getAction());
        assertTrue(sent.getBooleanExtra("enable_mode", false));
        assertEquals("Do not disturb on", r.message);
        // After configChanged the tile reads its state again; the provider still answers "false",
        // so the icon shows off.
        r.send(new Intent(DND + ".action.configChanged"));
        assertEquals(R.drawable.ic_disturb_off, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals(DND + ".DisturbSetting", r.started());
    }

    @Test
    public void toggleSettingsTileOpensToggleSettings() {
        ToggleView view = r.view(new ShortcutSettingsToggle(r.app));
        view.performClick();
        assertEquals(ShortcutToggleSettings.class.getName(), r.started());
        assertEquals(1, r.dismissed);
    }
}
