/*
 * Clicks the toggle inside the keyboard-pattern row of the lab settings and checks that
 * lab_keyboard_pattern in the control_center_settings preferences becomes true.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LabSettingsTest {
	@Test
	public void keyboardPatternToggleStoresItsPreference() {
		LabSettings lab = Robolectric.buildActivity(LabSettings.class).setup().get();
		((ToggleButton) lab.keyboardPatternToggle.findViewById(0x7f0a0099)).performClick();
		// Mode 0 is MODE_PRIVATE; with a default of false, only a stored true passes.
		assertTrue(lab.getSharedPreferences("control_center_settings", 0).getBoolean("lab_keyboard_pattern", false));
	}
}
