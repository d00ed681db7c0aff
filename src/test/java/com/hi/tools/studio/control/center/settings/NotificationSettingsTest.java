/*
 * Checks that the notification settings write their tile order to the settings provider: the
 * default order, the order after dragging row 0 onto row 2, and the default again after reset. The
 * value holds two comma lists joined by a colon. The drag moves tile 0 from the front of the first
 * list to its third place, giving "1,2,0,3:4,5". The main looper is idled after each step so
 * posted writes land before the value is read.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
	@Test
	public void dragWritesTheTileOrderAndResetRestoresIt() {
		NotificationSettings s = Robolectric.buildActivity(NotificationSettings.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0,1,2,3:4,5", SettingRows.value(s, "notification_panel_order"));

		SettingRows.drag(s.listView, 0, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1,2,0,3:4,5", SettingRows.value(s, "notification_panel_order"));

		s.resetButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0,1,2,3:4,5", SettingRows.value(s, "notification_panel_order"));
	}
}
