/*
 * Covers the pro-key billing screen: opening it from the launcher without a purchase, restoring an
 * owned purchase, the unlock surviving an application restart, the no-network state, and closing.
 * The billing helper reports the purchases held in the static IabHelper.owned map, so a test puts
 * one there to stand for a paid account. Static state shared across tests is reset after each
 * test: that map, the push SDK's dialog hold and the pro flag. open builds the activity and runs
 * the main looper so its setup callbacks finish before the assertions.
 */
package com.hi.tools.studio.control.center.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldalin.ezsdk.push.EasyPush;
import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.MyActivity;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.billing.util.IabHelper;
import com.hi.tools.studio.control.center.billing.util.Purchase;
import com.hi.tools.studio.control.center.intent.AppUtils;
import com.hi.tools.studio.control.center.panel.notification.NotificationItemFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
	@After
	public void reset() {
		// Left filled, this static map would make later tests see an owned purchase.
		IabHelper.owned.clear();
		// The launcher's release notes take the push SDK's dialog hold.
		EasyPush.setDialogHold("test", 0);
		ControlsApplication.isProKeyInstalled = false;
	}

	private BillingActivity open() {
		BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private String text(BillingActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensUnpaidAndBuyDoesNotUnlock() {
		Context context = RuntimeEnvironment.getApplication();
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit(); // the manual was read
		// Opened from the launcher's row.
		MyActivity launcher = Robolectric.buildActivity(MyActivity.class).setup().get();
		launcher.findViewById(R.id.main_row_support).performClick();
		// The activity is built from the exact intent the launcher row started.
		BillingActivity activity = Robolectric.buildActivity(BillingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		// Lets the billing setup callbacks run before the buy button is checked.
		shadowOf(Looper.getMainLooper()).idle();
		Button buy = activity.findViewById(R.id.buy_ok);
		assertEquals(context.getString(R.string.pro_key_buy), buy.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_container).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.status_text).getVisibility());

		// With nothing owned, buying ends in the invalid-consumption message, hides the button and
		// unlocks nothing, as the asserts below check.
		buy.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(context.getString(R.string.billing_error_invalid_consumption), text(activity, R.id.status_text));
		assertEquals(View.GONE, buy.getVisibility());
		assertFalse(ControlsApplication.isProKeyInstalled);
		assertFalse(AppUtils.isProInstalledOrLoaded(context));
	}

	@Test
	public void paidStoreShowsRestoreThatUnlocksAcrossRestart() throws Exception {
		// Puts a purchase of the pro-key product id in the owned map before the screen opens.
		IabHelper.owned.put("control.center.pro.key", new Purchase("inapp", "{\"productId\":\"control.center.pro.key\"}", ""));
		BillingActivity activity = open();
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(context.getString(R.string.pro_key_owned), text(activity, R.id.status_text));
		assertEquals(context.getString(R.string.pro_key_restore), text(activity, R.id.buy_ok));

		// Restore sets the pro flag and starts the launcher again.
		activity.findViewById(R.id.buy_ok).performClick();
		assertTrue(ControlsApplication.isProKeyInstalled);
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.hi.tools.studio.control.center.MyActivity", restart.getComponent().getClassName());
		// The restarted app reads the stored unlock back, and the gates open.
		ControlsApplication.isProKeyInstalled = false;
		((ControlsApplication) context).onCreate();
		// The flag was cleared just before onCreate, so only the stored unlock can have set it
		// again.
		assertTrue(ControlsApplication.isProKeyInstalled);
		// Item 3's title view is expected to be visible once the unlock is in effect.
		assertEquals(View.VISIBLE, NotificationItemFactory.create(context, 3).getItemView().getTitleView().getVisibility());
	}

	@Test
	public void noNetworkShowsItsState() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes the screen show the no-network message and hide the buy button.
		shadowOf(cm).setActiveNetworkInfo(null);
		BillingActivity activity = open();
		assertEquals(activity.getString(R.string.billing_error_no_network), text(activity, R.id.status_text));
		assertEquals(View.GONE, activity.findViewById(R.id.buy_ok).getVisibility());
	}

	@Test
	public void closeFinishes() {
		BillingActivity activity = open();
		activity.findViewById(R.id.close).performClick();
		assertTrue(activity.isFinishing());
	}
}
