/*
 * Checks that turning airplane mode on writes 1 to the system setting and sends an
 * airplane-mode-changed broadcast with state true.
 */
package com.hi.tools.studio.control.center.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * A plain Application runs, which keeps the app's own startup code out of this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsHelperTest {

	@Test
	public void airplaneModeIsWrittenAndBroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		SettingsHelper.setAirplaneMode(app, true);
		assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0));
		// Takes the first broadcast, so any broadcast sent earlier would break this check.
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, sent.getAction());
		assertTrue(sent.getBooleanExtra("state", false));
	}
}
