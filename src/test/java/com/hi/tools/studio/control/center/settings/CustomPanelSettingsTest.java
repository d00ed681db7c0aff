/*
 * Checks that the custom-panel rows switch panels in and out of the stored comma list, that the
 * date row toggles the date line, and that the fourth row opens billing without the pro key. It
 * also checks that each row's arrow starts its own settings activity. Each getNextStartedActivity
 * call takes the next queued intent, so the billing intent is consumed before the arrow checks
 * begin.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.billing.BillingActivity;
import com.hi.tools.studio.control.center.widget.CustomPanelItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomPanelSettingsTest {

	/**
	 * Clicks the arrow view inside the row and returns the class name of the next activity the
	 * source activity started.
	 */
	private static String opened(Activity from, CustomPanelItemView row) {
		row.findViewById(R.id.title_arrow_view).performClick();
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void rowsChooseThePanelsAndArrowsOpenTheirSettings() {
		CustomPanelSettings s = Robolectric.buildActivity(CustomPanelSettings.class).setup().get();
		// Starting from "0,1,2,3,4", one click removes index 1 and a second click puts it back in
		// its sorted place.
		s.secondItem.performClick();
		assertEquals("0,2,3,4", s.prefs.getString("custom_panel", ""));
		s.secondItem.performClick();
		assertEquals("0,1,2,3,4", s.prefs.getString("custom_panel", ""));
		// The date row stores show_date as 0 and hides its icon with INVISIBLE, which keeps the
		// icon's space.
		s.dateItem.performClick();
		assertEquals(0, s.prefs.getInt("show_date", 1));
		assertEquals(View.INVISIBLE, s.dateItem.getIconVisibility());

		// the fourth row is the pro panel: without the pro key a click opens billing
		s.fourthItem.performClick();
		assertEquals(BillingActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

		assertEquals(DateSettings.class.getName(), opened(s, s.dateItem));
		assertEquals(ShortcutToggleSettings.class.getName(), opened(s, s.firstItem));
		assertEquals(MusicPlayerSettings.class.getName(), opened(s, s.thirdItem));
		assertEquals(NotificationSettings.class.getName(), opened(s, s.fourthItem));
		assertEquals(ShortcutAppSettings.class.getName(), opened(s, s.fifthItem));
	}
}
