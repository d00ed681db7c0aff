/*
 * Starts the overlay service under Robolectric with a stored panel choice of "1,2", then checks
 * the windows it adds, which of the five panel slots show, how a switch to landscape changes them,
 * and that destroying the service detaches every window. The steps depend on order. Preferences
 * and telephony are set before create. The main looper is idled so posted work runs. The window
 * list taken after create is checked again after destroy.
 */
package com.hi.tools.studio.control.center.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.ui.AbsControlCenterContainer;
import com.hi.tools.studio.control.center.ui.DisguiseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlsServiceTest {
	/**
	 * Slot ids in the order assertSlots takes its visibility arguments; argument i is checked
	 * against SLOTS[i].
	 */
	static final int[] SLOTS = {R.id.first_group, R.id.second_group, R.id.third_group, R.id.fourth_group, R.id.fifth_group};

	@Test
	public void serviceAddsItsWindowsWithTheChosenPanelsRebuildsOnRotationAndRemovesThemOnStop() {
		// Written with commit before the service is built, so the choice "1,2" is in place at
		// create; the portrait check then expects slots 1 and 2 visible and slots 0, 3 and 4 gone.
		RuntimeEnvironment.getApplication().getSharedPreferences("control_center_settings", Context.MODE_PRIVATE)
				.edit().putString("custom_panel", "1,2").commit();
		// The mobile-data toggle reads the data state of the default subscription.
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// Registers the shadow manager for the default data subscription id, so a lookup by that
		// id resolves to this same manager.
		shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
		ServiceController<ControlsService> controller = Robolectric.buildService(ControlsService.class).create();
		// Runs the work the service posted to the main looper during create, so its windows are in
		// place before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		ControlsService service = controller.get();
		// Copied into a new list so the detach checks after destroy run on exactly the views
		// captured here.
		List<View> windows = new ArrayList<View>(((ShadowWindowManagerImpl) shadowOf(
				(WindowManager) service.getSystemService(Context.WINDOW_SERVICE))).getViews());
		// Exactly three views are expected; the loop picks the handle and the panel container out
		// of them by type and requires each to be attached.
		assertEquals(3, windows.size());
		DisguiseView disguise = null;
		AbsControlCenterContainer container = null;
		for (View v : windows) {
			assertTrue(v.isAttachedToWindow());
			if (v instanceof DisguiseView) disguise = (DisguiseView) v;
			if (v instanceof AbsControlCenterContainer) container = (AbsControlCenterContainer) v;
		}
		assertNotNull(disguise);
		// The panel container starts hidden until the panel is opened.
		assertEquals(View.GONE, container.getVisibility());
		assertSlots(container, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);

		// Adds the landscape qualifier and passes the new configuration to the service directly so
		// it rebuilds its panels; afterwards all five slots are visible, whatever the stored
		// choice.
		RuntimeEnvironment.setQualifiers("+land");
		service.onConfigurationChanged(service.getResources().getConfiguration());
		assertSlots(container, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);

		// Destroy must remove every view captured above, so each one is checked as detached.
		controller.destroy();
		for (View v : windows) assertFalse(v.isAttachedToWindow());
	}

	/**
	 * Takes the first child of panel_container and looks up each slot by id. It checks the slot's
	 * visibility against the matching argument and that the slot holds exactly one child. The
	 * "slot i" message names the failing index, so callers must pass one value for each of the
	 * five SLOTS entries.
	 */
	static void assertSlots(View container, int... visibility) {
		ViewGroup group = (ViewGroup) ((ViewGroup) container.findViewById(R.id.panel_container)).getChildAt(0);
		for (int i = 0; i < SLOTS.length; i++) {
			ViewGroup slot = (ViewGroup) group.findViewById(SLOTS[i]);
			assertEquals("slot " + i, visibility[i], slot.getVisibility());
			assertEquals("slot " + i, 1, slot.getChildCount());
		}
	}
}
