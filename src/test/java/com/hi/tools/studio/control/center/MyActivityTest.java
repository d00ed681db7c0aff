package com.hi.tools.studio.control.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.settings.LabSettings;
import com.hi.tools.studio.control.center.ui.QandAActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
	@Test
	public void everyRowOpensItsScreenOrLink() {
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		ViewGroup rows = (ViewGroup) activity.findViewById(R.id.main_rows);
		for (int i = 0; i < rows.getChildCount(); i++) {
			rows.getChildAt(i).performClick();
			assertNotNull("row " + i, shadowOf(activity).getNextStartedActivity());
		}
		activity.findViewById(R.id.main_row_lab).performClick();
		assertEquals(LabSettings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.main_row_share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
