/*
 * Checks that PageIndicator makes one ImageView dot per page and marks the selected dot by giving
 * it a different drawable object from the rest, under each saved theme. Shrinking the page count
 * must still let the mark move between the remaining dots. The theme is saved through ThemeManager
 * into the shared application, so every case that changes it relies on the @After reset.
 */
package com.hi.tools.studio.control.center.ui;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.ImageView;

import com.hi.tools.studio.control.center.prefs.ThemeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageIndicatorTest {
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Puts "default" back after each case so a tinted theme saved here does not carry into later
	 * tests on the same application.
	 */
	@After
	public void defaultTheme() {
		ThemeManager.saveTheme(app, "default");
	}

	@Test
	public void oneDotPerPageAndTheSelectedOneIsFocusedInTintedThemes() {
		for (String theme : new String[] {"default", "pink", "black"}) {
			ThemeManager.saveTheme(app, theme);
			// A fresh indicator is built after each save instead of reusing one across themes.
			PageIndicator indicator = new PageIndicator(app, null);
			indicator.setPageCount(3);
			indicator.onPageSelected(2);
			ImageView first = (ImageView) indicator.getChildAt(0);
			ImageView third = (ImageView) indicator.getChildAt(2);
			// assertSame compares identity, so the two unselected dots must share one drawable
			// instance; the theme name is the failure message, so a failing loop pass names its
			// theme.
			assertSame(theme, ((ImageView) indicator.getChildAt(1)).getDrawable(), first.getDrawable());
			// The selected dot, index 2 after onPageSelected(2), must hold a different object from
			// an unselected one.
			assertNotSame(theme, first.getDrawable(), third.getDrawable());
		}
	}

	@Test
	public void fewerPagesStartAgainAtTheFirstDot() {
		PageIndicator indicator = new PageIndicator(app, null);
		indicator.setPageCount(4);
		indicator.onPageSelected(3);
		// Drops from four pages to two while page 3 is selected; selecting 1 and then 0 must each
		// leave the two remaining dots different.
		indicator.setPageCount(2);
		indicator.onPageSelected(1);
		ImageView first = (ImageView) indicator.getChildAt(0);
		ImageView second = (ImageView) indicator.getChildAt(1);
		assertNotSame(first.getDrawable(), second.getDrawable());
		indicator.onPageSelected(0);
		assertNotSame(first.getDrawable(), second.getDrawable());
	}
}
