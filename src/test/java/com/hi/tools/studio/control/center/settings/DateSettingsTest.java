/*
 * Opens the date settings and checks that the format list has one row per label and that row 2 has
 * a laid-out width, then taps that row and expects index 2 stored under date_format.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateSettingsTest {
	@Test
	public void choosingAFormatStoresItsIndex() {
		DateSettings date = Robolectric.buildActivity(DateSettings.class).setup().get();
		assertEquals(date.formatLabels.length, date.formatChoice.getItemCount());
		assertTrue(date.formatChoice.getItemView(2).getWidth() > 0); // a row a person can see and tap
		date.formatChoice.getItemView(2).performClick();
		// The default of 0 makes an unwritten key fail as well.
		assertEquals(2, date.prefs.getInt("date_format", 0));
	}
}
