/*
 * Drives the control-panel settings activity through each toggle, the side and gravity choice
 * lists and the two size seek bars, checking the stored preference and the broadcast each change
 * sends. The helpers read the most recent broadcast from the application shadow, so each check
 * must come directly after the change that sent it. Pausing the activity is expected to write the
 * size, gravity and side values and to send a last broadcast with atSetting false.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.ToggleButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ControlPanelSettingsTest {

	/**
	 * Returns the last of all broadcasts the application has sent; if none were sent, the get call
	 * throws and the test fails.
	 */
	private static Intent lastBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		return sent.get(sent.size() - 1);
	}

	/**
	 * Clicks the toggle inside the given row and checks that the key now reads false. The default
	 * of true means a key left unwritten fails too. Returns the broadcast sent last, so callers
	 * can check what the click announced.
	 */
	private static Intent flip(View row, String key, SharedPreferences prefs) {
		((ToggleButton) row.findViewById(0x7f0a0099)).performClick();
		assertFalse(key, prefs.getBoolean(key, true));
		return lastBroadcast();
	}

	@Test
	public void eachControlIsStoredAndShownOnTheHandle() {
		ActivityController<ControlPanelSettings> controller = Robolectric.buildActivity(ControlPanelSettings.class).setup();
		ControlPanelSettings panel = controller.get();
		SharedPreferences prefs = panel.prefs;

		// Each arrow toggle sends its own action with the new state as a boolean extra; vibration
		// and keyguard are checked only in preferences.
		Intent arrow = flip(panel.toggleArrow, "settings_arrow_enabled", prefs);
		assertEquals("com.caldalin.hi.action.ARROW_INDICATOR_ENABLED", arrow.getAction());
		assertFalse(arrow.getBooleanExtra("arrow_enabled", true));
		Intent effect = flip(panel.toggleArrowClick, "settings_arrow_click_effect_enabled", prefs);
		assertEquals("com.caldalin.hi.action.ARROW_EFFECT_ENABLED", effect.getAction());
		assertFalse(effect.getBooleanExtra("arrow_effect_enabled", true));
		flip(panel.toggleVibration, "touch_vibration", prefs);
		flip(panel.toggleKeyguard, "settings_keyguard_enabled", prefs);

		// the side list shows auto, left, bottom, right; left switches the gravity list to top/center/bottom
		assertEquals(4, panel.sideChoice.getItemCount());
		// Index 1 is left in the order auto, left, bottom, right. Choosing a side clears
		// disguise_auto, and the broadcast carries that side with gravity CENTER.
		panel.sideChoice.getItemView(1).performClick();
		assertFalse(prefs.getBoolean("disguise_auto", true));
		Intent side = lastBroadcast();
		assertEquals("com.caldalin.hi.action.TOUCHABLE_SETTINGS", side.getAction());
		assertEquals(Gravity.LEFT, side.getIntExtra("side", 0));
		assertEquals(Gravity.CENTER, side.getIntExtra("gravity", 0));

		// With the side on the left, index 0 of the gravity list is top.
		panel.gravityChoice.getItemView(0).performClick();
		assertEquals(Gravity.TOP, lastBroadcast().getIntExtra("gravity", 0));
		// The broadcast value differs from the progress: progress 40 is sent as width 50, and
		// progress 10 as height 15.
		panel.widthSeek.setProgress(40);
		assertEquals(50, lastBroadcast().getIntExtra("width", 0));
		panel.heightSeek.setProgress(10);
		assertEquals(15, lastBroadcast().getIntExtra("height", 0));

		// After pause the sizes, gravity and side must be in preferences, and the final broadcast
		// carries atSetting false.
		controller.pause();
		assertEquals(50, prefs.getInt("disguise_width", 0));
		assertEquals(15, prefs.getInt("disguise_height", 0));
		assertEquals(Gravity.TOP, prefs.getInt("disguise_gravity", 0));
		assertEquals(Gravity.LEFT, prefs.getInt("disguise_side", 0));
		assertFalse(lastBroadcast().getBooleanExtra("atSetting", true));

		// Choosing auto again sets disguise_auto back to true.
		panel.sideChoice.getItemView(0).performClick();
		assertTrue(prefs.getBoolean("disguise_auto", false));
	}
}
