package com.hi.tools.studio.control.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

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
			rows.getChildAt(i).performClick();
			assertNotNull("row " + i, shadowOf(activity).getNextStartedActivity());
		}
		activity.findViewById(R.id.main_row_share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
