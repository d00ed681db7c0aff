/*
 * Tests the push SDK under Robolectric, with PushTestSupport starting the local servers and
 * binding EasyPushService before each test. The launcher test follows the daily recommendation
 * dialog from its first show, through its View button, to the market page. It then checks that a
 * second run shows nothing more, opens Recommends, and checks that the push binding ends with the
 * launcher. The other tests cover the dialog hold, lists sent from the service's cached copies,
 * and an icon that is fetched again after a 404.
 */
package com.caldalin.ezsdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appflood.e_2;
import com.caldalin.ezsdk.push.activity.Recommends;
import com.hi.tools.studio.control.center.MyActivity;
import com.hi.tools.studio.control.center.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EasyPushTest {

	@Before
	public void setUp() throws Exception {
		PushTestSupport.setUp();
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit(); // the manual was read
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given string; children are
	 * visited in order, and null means there is no match anywhere below the view.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * One-item list built through setValues, carrying the package whose market link the tests
	 * expect.
	 */
	private static List mainstay() {
		EasyPush.ApplicationItem item = new EasyPush.ApplicationItem();
		item.setValues("Bright Flashlight", "Free", "4.4", "com.example.brightflashlight", null,
				"Example Apps", "3.0", null, "flashlight.png", null, null, null, null);
		List list = new ArrayList();
		list.add(item);
		return list;
	}

	@Test
	public void launcherStartsTheDailyDialogOnceAndOpensRecommends() throws Exception {
		org.robolectric.android.controller.ActivityController<MyActivity> launcher = Robolectric.buildActivity(MyActivity.class).setup();
		MyActivity host = launcher.get();
		// The dialog appears only after the bound service's work, so the main looper is run until
		// one is showing.
		PushTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The hold named test is 1 while the dialog is up and falls back to 0 once the dialog
		// closes.
		assertEquals(1, EasyPush.getDialogHold("test"));
		assertNotNull(find(content, "Bright Flashlight"));

		find(content, "View").performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, EasyPush.getDialogHold("test"));
		assertEquals("market://details?id=com.example.brightflashlight",
				shadowOf(host).getNextStartedActivity().getDataString());

		// Running the task again must leave the number of shown dialogs at one.
		new PushDialogTask(mainstay()).run();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		host.findViewById(R.id.main_row_recommends).performClick();
		assertEquals(Recommends.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// One binding exists while the launcher lives and none after it is destroyed.
		assertEquals(1, shadowOf(host.getApplication()).getBoundServiceConnections().size());
		launcher.destroy(); // the launcher's push binding ends with it
		assertEquals(0, shadowOf(host.getApplication()).getBoundServiceConnections().size());
	}

	@Test
	public void dailyDialogWaitsWhileTheHoldIsTaken() throws Exception {
		// A hold taken under another name keeps the daily dialog from showing.
		EasyPush.setDialogHold("release notes", 1);
		Robolectric.buildActivity(MyActivity.class).setup();
		// Waits until the service has queued work, then sleeps and idles so that a dialog would
		// have had every chance to appear.
		PushTestSupport.waitFor(() -> !PushTestSupport.service.pendingList.isEmpty());
		Thread.sleep(200);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		// A direct run of the task is also held back while the other hold is taken.
		new PushDialogTask(mainstay()).run();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void cachedListsGoOutLikeTheFreshOnes() {
		EasyPushService service = PushTestSupport.service;
		service.gameList = EasyPush.parseAppList(e_2.list(), "game");
		service.appList = mainstay();
		assertFalse(service.checkGameListed("id", "key", "offer", "apimac", "app")); // the games tab fetched last
		assertTrue(service.checkAppListed("id", "com.example.brightflashlight"));
		Intent games = null;
		Intent apps = null;
		// Takes the first games broadcast, but every later app-list broadcast overwrites apps, so
		// the last one is kept.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (games == null && sent.getAction().equals("com.caldalin.ezsdk.papayagamelist_finished")) {
				games = sent;
			} else if (sent.getAction().equals("com.caldalin.ezsdk.applist_finished")) {
				apps = sent;
			}
		}
		// 2 and 1 are the sizes of the parsed game list and of mainstay, which shows that the
		// broadcasts carried the cached lists.
		assertEquals(2, ((List) games.getSerializableExtra("game")).size());
		assertEquals(1, ((List) apps.getSerializableExtra("easylist")).size());
	}

	@Test
	public void iconMissingOnTheServerIsFetchedAgainLater() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		EasyPush.ensureSdcardDir();
		assertNull(ImageLoader.getInstance().loadDrawable("later", PushTestSupport.vendor.url() + "later.png")); // 404
		// The second load under the same key must fetch the new URL instead of reusing the failed
		// result.
		android.graphics.drawable.Drawable icon = ImageLoader.getInstance().loadDrawable("later", PushTestSupport.vendor.url() + "notes.png");
		assertEquals(24, ((android.graphics.drawable.BitmapDrawable) icon).getBitmap().getWidth()); // not an empty file's
	}
}
