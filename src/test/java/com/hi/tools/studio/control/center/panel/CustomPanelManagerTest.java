/*
 * Builds the custom panel and the full control center and checks the layout they produce. The
 * first test sets the custom_panel preference and creates the portrait panel with a controller
 * lambda that records each reported height in reported. It checks which groups show and the
 * reported height. It then rewrites the preference and expects the panel to update and report
 * again without another call. The landscape test starts ControlsService, shows the control center
 * and finds its view among the window manager's views. It then uses bounds to check that all five
 * groups, and more than one toggle, lie inside their containers.
 */
package com.hi.tools.studio.control.center.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.service.ControlCenterManager;
import com.hi.tools.studio.control.center.service.ControlsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CustomPanelManagerTest {
	/**
	 * The last height passed to the controller.
	 */
	int reported;

	@Test
	public void chosenPanelsShowAndTheirHeightIsReportedAgainOnChange() {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Makes telephony lookups for the default data subscription return this same shadowed
		// manager.
		shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
		SharedPreferences prefs = app.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE);
		// With "1", only the second group is expected to show, under one header.
		prefs.edit().putString("custom_panel", "1").commit();
		CustomPanelManager manager = new CustomPanelManager();
		manager.setController(height -> reported = height);
		View group = manager.createView(Configuration.ORIENTATION_PORTRAIT, app);

		int width = app.getResources().getDisplayMetrics().widthPixels;
		int header = group.findViewById(R.id.toggle_header).getLayoutParams().height;
		assertEquals(View.VISIBLE, group.findViewById(R.id.second_group).getVisibility());
		assertEquals(View.GONE, group.findViewById(R.id.first_group).getVisibility());
		// The height is one header plus a fifth of the screen width, cut to an int: for a
		// 720-pixel width, header + 144.
		assertEquals(header + (int) (width / 5f), reported);

		// Committing the new list is enough: the manager reacts to the preference change and
		// reports again.
		prefs.edit().putString("custom_panel", "1,2").commit();
		assertEquals(View.VISIBLE, group.findViewById(R.id.third_group).getVisibility());
		assertEquals(View.VISIBLE, group.findViewById(R.id.shortcuts_header).getVisibility());
		// Two headers plus a fifth and a third of the width: for 720 pixels, 2 × header + 144 +
		// 240.
		assertEquals(2 * header + (int) (width / 5f) + (int) (width / 3f), reported);
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapePanelHoldsAllFiveGroupsAndAColumnOfToggles() {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
		Robolectric.buildService(ControlsService.class).create();
		ControlCenterManager.getInstance().show();
		shadowOf(Looper.getMainLooper()).idle();
		View panel = null;
		// The shown control center is one of the window manager's views, so each window is
		// searched for controls_center_view, and the last match is kept.
		for (View window : ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (window.findViewById(R.id.controls_center_view) != null) panel = window.findViewById(R.id.controls_center_view);
		}
		Rect bounds = bounds(panel);
		for (int id : new int[] {R.id.first_group, R.id.second_group, R.id.third_group, R.id.fourth_group, R.id.fifth_group}) {
			assertTrue(bounds.contains(bounds(panel.findViewById(id))));
		}
		ViewGroup toggles = (ViewGroup) panel.findViewById(R.id.pager_container);
		int shown = 0;
		// Each child of the pager container is a page column. A toggle counts only when its bounds
		// lie fully inside the container's bounds.
		for (int page = 0; page < toggles.getChildCount(); page++) {
			ViewGroup column = (ViewGroup) toggles.getChildAt(page);
			for (int i = 0; i < column.getChildCount(); i++) {
				shown += bounds(toggles).contains(bounds(column.getChildAt(i))) ? 1 : 0;
			}
		}
		// More than one toggle fits inside the container.
		assertTrue(shown > 1);
	}

	/** Where the view lies in its window. */
	static Rect bounds(View v) {
		// getLocationInWindow fills in x then y, and the width and height extend them to the right
		// and bottom edges.
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
	}
}
