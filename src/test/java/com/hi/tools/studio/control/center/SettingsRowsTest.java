/*
 * Marks the manual as read so the launcher stays open. It then clicks each of six settings rows in
 * turn and checks which activity each click starts, pairing rows and screens by array index.
 */
package com.hi.tools.studio.control.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.hi.tools.studio.control.center.settings.ControlPanelSettings;
import com.hi.tools.studio.control.center.settings.CustomPanelSettings;
import com.hi.tools.studio.control.center.settings.LabSettings;
import com.hi.tools.studio.control.center.settings.PluginConfigSettings;
import com.hi.tools.studio.control.center.settings.ThemeManagerSettings;
import com.hi.tools.studio.control.center.settings.UserManualSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's settings rows: each opens its settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {
	@Test
	public void eachRowOpensItsScreen() {
		// Without this flag the launcher would finish and open the manual on start.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit(); // the manual was read
		MyActivity hub = Robolectric.buildActivity(MyActivity.class).setup().get();
		// rows[i] must open screens[i], so the two arrays have to keep the same length and order.
		int[] rows = { R.id.row_control_panel, R.id.row_plugin, R.id.main_row_lab, R.id.row_user_manual,
				R.id.row_custom_panel, R.id.row_theme };
		Class<?>[] screens = { ControlPanelSettings.class, PluginConfigSettings.class, LabSettings.class,
				UserManualSettings.class, CustomPanelSettings.class, ThemeManagerSettings.class };
		for (int i = 0; i < rows.length; i++) {
			hub.findViewById(rows[i]).performClick();
			// Each check pops the intent started by this click, so an extra start from an earlier
			// row would fail a later check.
			assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
