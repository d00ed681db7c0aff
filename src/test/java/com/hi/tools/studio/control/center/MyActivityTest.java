/*
 * Drives the launcher activity. On a first run it finishes and opens the user manual. Once the
 * first_pref flag isFirstIn is false, it stays open and its rows launch screens, a share chooser
 * and the store page. The switch test shows the toggle starting and stopping ControlsService,
 * saving settings_boot_enabled and changing its title. It also shows a new activity restoring the
 * saved state and starting the service again. startsControlsService drains the started-service
 * queue, so each call sees only the starts made since the previous call.
 */
package com.hi.tools.studio.control.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.hi.tools.studio.control.center.service.ControlsService;
import com.hi.tools.studio.control.center.settings.UserManualSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
	@Test
	public void firstRunOpensTheManualInstead() {
		// No first_pref entry exists yet, so this counts as the first run.
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		assertTrue(activity.isFinishing());
		assertEquals(UserManualSettings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterRunsShowTheHubWhoseRowsEachOpenSomething() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit()
				.putBoolean("isFirstIn", false).commit();
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		ViewGroup rows = (ViewGroup) activity.findViewById(R.id.main_rows);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (rows.getChildAt(i).getId() == R.id.main_row_release_notes) continue; // a dialog (VersionChangeLogTest)
			rows.getChildAt(i).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked
			// against its own start.
			assertNotNull("row " + i, shadowOf(activity).getNextStartedActivity());
		}
		activity.findViewById(R.id.main_row_share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		activity.findViewById(R.id.main_row_market).performClick();
		// The store row builds a market URI from the app's own package name.
		assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/** Whether ControlsService is among the services started since the last call. */
	private static boolean startsControlsService(Application app) {
		boolean found = false;
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
			// The loop keeps going after a match so that the whole queue is consumed.
			found |= ControlsService.class.getName().equals(i.getComponent().getClassName());
		}
		return found;
	}

	@Test
	public void switchStartsAndStopsTheServiceStoresItsStateAndIsRestored() {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		// The saved state is still off, so setup starts nothing.
		assertFalse(startsControlsService(app));
		activity.findViewById(R.id.settings_item_toggle).performClick();
		assertTrue(startsControlsService(app));
		// The click also stores the on state, which the second activity reads back.
		assertTrue(activity.settings.getBoolean("settings_boot_enabled", false));
		assertEquals(activity.getString(R.string.main_boot_on),
				((TextView) activity.findViewById(R.id.settings_item_title)).getText().toString());

		// A later start restores "on", which starts the service again.
		MyActivity again = Robolectric.setupActivity(MyActivity.class);
		ToggleButton toggle = (ToggleButton) again.findViewById(R.id.settings_item_toggle);
		assertTrue(toggle.isChecked());
		assertTrue(startsControlsService(app));
		toggle.performClick();
		// Clicking the restored, checked toggle turns it off, which stops the service and saves
		// false.
		assertEquals(ControlsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(again.settings.getBoolean("settings_boot_enabled", true));
	}
}
