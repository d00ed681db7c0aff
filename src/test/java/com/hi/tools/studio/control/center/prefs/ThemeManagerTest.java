/*
 * Robolectric tests for ThemeManager's resource lookups and stored preferences, run under a plain
 * Application. They check that every listed off icon resolves in the pink theme and is a
 * three-state StateListDrawable in the black theme. They check that arrow ids resolve to entries
 * named base plus style suffix, and that the theme, alpha and arrow save-and-read calls close
 * every cursor they open. They also check that a theme without colours leaves a button untouched.
 */
package com.hi.tools.studio.control.center.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import com.hi.tools.studio.control.center.panel.OpenCursors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeManagerTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void offIconsResolveInThePinkAndBlackThemes() {
		for (String name : new String[] {"airplane", "bluetooth", "configuration", "data_connection", "disturb_mode",
				"func_gps", "func_nfc", "func_sync", "func_wifi_hot", "mute", "toggle_settings", "vabrite", "wifi",
				"quick_launch", "flash", "clock", "computer", "photo", "systemset", "control_setting"}) {
			assertNotNull(name, ThemeManager.getBackgroundDrawable(app, name, "pink"));
			StateListDrawable black = (StateListDrawable) ThemeManager.getBackgroundDrawable(app, name, "black");
			// The name passed as the message identifies which entry failed.
			assertEquals(name, 3, black.getStateCount());
		}
	}

	@Test
	public void eachArrowStyleHasItsOwnArrows() {
		for (String arrow : new String[] {"_bowknot", "_colorful", "_love", "_crystal"}) {
			for (String base : new String[] {"controls_center_arrow_upward", "controls_center_arrow_towards_right",
					"controls_center_arrow_towards_left"}) {
				int id = ThemeManager.getArrowResId(app, base, arrow);
				assertEquals(base + arrow, app.getResources().getResourceEntryName(id));
			}
		}
		// _superman is checked only for the upward arrow, and _default only for a nonzero id, not
		// for an entry name.
		int superman = ThemeManager.getArrowResId(app, "controls_center_arrow_upward", "_superman");
		assertEquals("controls_center_arrow_upward_superman", app.getResources().getResourceEntryName(superman));
		assertTrue(ThemeManager.getArrowResId(app, "controls_center_arrow_upward", "_default") != 0);
	}

	@Test
	public void themeAlphaAndArrowLookupsCloseTheirCursors() {
		// OpenCursors.serve records every cursor its store hands out, so the test can count them
		// and see how many are still open.
		OpenCursors store = OpenCursors.serve(null);
		ThemeManager.saveTheme(app, "pink");
		ThemeManager.saveAlpha(app, 100);
		ThemeManager.saveArrow(app, "_love");
		assertEquals("pink", ThemeManager.getCurrentTheme(app));
		assertEquals(100, ThemeManager.getAlpha(app));
		assertEquals("_love", ThemeManager.getCurrentArrow(app));
		// Six cursors come from the three saves and three reads, and open() at 0 means every one
		// was closed.
		assertEquals(6, store.cursors.size());
		assertEquals(0, store.open());
	}

	@Test
	public void aThemeWithoutColorsLeavesTheButtonAsItIs() {
		Button button = new Button(app);
		Drawable before = button.getBackground();
		ThemeManager.setButtonBackground(app, button, "third_panel_buy", "green");
		// assertSame requires the very same drawable object to stay, not just an equal one.
		assertSame(before, button.getBackground());
		// The green theme has no pressed drawable for this name, so the lookup gives null.
		assertNull(ThemeManager.getThemeDrawable(app, "thememanager_indicator_focus", "green", "pressed"));
	}
}
