package com.hi.tools.studio.control.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.hi.tools.studio.control.center.settings.ControlPanelSettings;
import com.hi.tools.studio.control.center.settings.DateSettings;
import com.hi.tools.studio.control.center.settings.NotificationSettings;
import com.hi.tools.studio.control.center.settings.PluginConfigSettings;
import com.hi.tools.studio.control.center.settings.ShortcutToggleSettings;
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
		MyActivity hub = Robolectric.buildActivity(MyActivity.class).setup().get();
		int[] rows = { R.id.main_row_control_panel, R.id.main_row_date, R.id.main_row_notification_order, R.id.main_row_toggle_order,
				R.id.main_row_plugin, R.id.main_row_user_manual };
		Class<?>[] screens = { ControlPanelSettings.class, DateSettings.class, NotificationSettings.class,
				ShortcutToggleSettings.class, PluginConfigSettings.class, UserManualSettings.class };
		for (int i = 0; i < rows.length; i++) {
			hub.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
