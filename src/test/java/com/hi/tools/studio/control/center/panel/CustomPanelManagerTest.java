package com.hi.tools.studio.control.center.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.hi.tools.studio.control.center.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomPanelManagerTest {
	int reported;

	@Test
	public void chosenPanelsShowAndTheirHeightIsReportedAgainOnChange() {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
		SharedPreferences prefs = app.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE);
		prefs.edit().putString("custom_panel", "1").commit();
		CustomPanelManager manager = new CustomPanelManager();
		manager.setController(height -> reported = height);
		View group = manager.createView(Configuration.ORIENTATION_PORTRAIT, app);

		int width = app.getResources().getDisplayMetrics().widthPixels;
		int header = group.findViewById(R.id.toggle_header).getLayoutParams().height;
		assertEquals(View.VISIBLE, group.findViewById(R.id.second_group).getVisibility());
		assertEquals(View.GONE, group.findViewById(R.id.first_group).getVisibility());
		assertEquals(header + (int) (width / 5f), reported);

		prefs.edit().putString("custom_panel", "1,2").commit();
		assertEquals(View.VISIBLE, group.findViewById(R.id.third_group).getVisibility());
		assertEquals(View.VISIBLE, group.findViewById(R.id.shortcuts_header).getVisibility());
		assertEquals(2 * header + (int) (width / 5f) + (int) (width / 3f), reported);
	}
}
