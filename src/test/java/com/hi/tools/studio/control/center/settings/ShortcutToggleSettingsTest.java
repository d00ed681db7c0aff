/*
 * Tests the shortcut toggle list. Dragging the first toggle onto row 12 moves it into the hidden
 * list, reset restores the full visible order, and the hint view is gone after three seconds. A
 * float view dragged right of the middle must keep at least its height. The h1000dp qualifier
 * gives a screen tall enough to lay out all 13 rows, which the drag helper needs because it
 * addresses rows by child index.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShortcutToggleSettingsTest {
	@Test
	public void dragHidesAToggleAndResetShowsAll() {
		ShortcutToggleSettings s = Robolectric.buildActivity(ShortcutToggleSettings.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Thirteen adapter rows: the twelve toggle ids that appear in the stored lists plus the
		// divider.
		assertEquals(13, s.toggleAdapter.getCount());

		// airplane mode dragged below the divider at 12 goes hidden
		SettingRows.drag(s.toggleListView, 0, 12);
		shadowOf(Looper.getMainLooper()).idle();
		// Id 0 leaves the visible list and becomes the only hidden entry; id 10 is absent from the
		// visible list both here and after reset.
		assertEquals("1,2,3,4,5,6,7,8,9,11,12", SettingRows.value(s, "toggles_visible_order"));
		assertEquals("0", SettingRows.value(s, "toggles_invisible_order"));

		s.resetButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0,1,2,3,4,5,6,7,8,9,11,12", SettingRows.value(s, "toggles_visible_order"));
		// After reset the hidden list is stored as an empty string, not removed, so the lookup
		// returns "" rather than null.
		assertEquals("", SettingRows.value(s, "toggles_invisible_order"));

		// Advances the main looper three seconds so the delayed hide of the hint view runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, s.hintView.getVisibility());
	}

	@Test
	public void aRowDraggedRightOfTheMiddleKeepsItsHeight() {
		ShortcutToggleSettings s = Robolectric.buildActivity(ShortcutToggleSettings.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// A plain 100 by 48 view, laid out at that size, is passed as the floating row.
		View floatView = new View(s);
		floatView.setLayoutParams(new ViewGroup.LayoutParams(100, 48));
		floatView.layout(0, 0, 100, 48);
		int width = s.toggleListView.getWidth();
		new ShortcutDragController(s, s.toggleListView, s.toggleAdapter)
				.onDragFloatView(floatView, new Point(), new Point(width * 3 / 4, 10));
		assertTrue(floatView.getLayoutParams().height >= 48);
	}
}
