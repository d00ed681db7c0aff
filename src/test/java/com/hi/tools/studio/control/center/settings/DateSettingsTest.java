package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;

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
		date.formatChoice.getItemView(2).performClick();
		assertEquals(2, date.prefs.getInt("date_format", 0));
	}
}
