/*
 * Tests the brightness panel against the system settings, starting from brightness 100 in
 * automatic mode. The slider shows brightness minus 15 and writes progress plus 15. The auto
 * button flips both the mode between 1 and 0 and its own selected state. An outside brightness
 * change, delivered through a content-change notification, moves the slider and forces manual
 * mode. The toggle shows manual mode only after the mode change is also notified.
 */
package com.hi.tools.studio.control.center.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;


import com.hi.tools.studio.control.center.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * A plain Application keeps the app's startup code out of the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrightnessPanelTest {
	Context context;
	ContentResolver resolver;
	BrightnessPanel panel;
	View view;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		resolver = context.getContentResolver();
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
		panel = new BrightnessPanel(context);
		// The panel's views exist only after createView, so setUp calls it before any test.
		view = panel.createView(null);
	}

	@Test
	public void sliderWritesBrightnessOffsetBy15() throws Exception {
		// 100 - 15 = 85.
		assertEquals(85, panel.brightnessBar.getProgress());
		// 200 + 15 = 215.
		panel.brightnessBar.setProgress(200);
		assertEquals(215, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void autoButtonFlipsBrightnessMode() {
		View toggle = view.findViewById(R.id.auto_brightness_toggle);
		assertTrue(toggle.isSelected());
		toggle.performClick();
		assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		assertFalse(toggle.isSelected());
		toggle.performClick();
		assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		assertTrue(toggle.isSelected());
	}

	@Test
	public void outsideBrightnessChangeSyncsSliderAndForcesManualMode() {
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 55);
		// The test sends the change notification itself and runs the looper to deliver it to the
		// panel.
		resolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
		shadowOf(Looper.getMainLooper()).idle();
		// 55 - 15 = 40.
		assertEquals(40, panel.brightnessBar.getProgress());
		assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		// The forced manual mode reaches the toggle only through its own mode notification.
		resolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(panel.autoBrightnessToggle.isSelected());
	}
}
