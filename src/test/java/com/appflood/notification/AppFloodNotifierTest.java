/*
 * Tests AppFloodNotifier against a local ad server. setUp clears the notifier singleton by
 * reflection and empties the shared ad pool, so that every test starts from a first check, then
 * reloads the pool and runs that check. posted reads the notification under notificationId, and
 * broadcast sends an action and drains the main looper. The tests cover a tap opening the click
 * URL, the close and swipe actions, the skipping of ads already shown today, and the daily limit.
 */
package com.appflood.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.appflood.core.Constants;
import com.appflood.core.NotificationAdPool;
import com.appflood.e_2;
import com.appflood.util.Storage;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AppFloodNotifierTest {
	private static LocalServer adHost;
	private Application app;
	private AppFloodNotifier notifier;

	@Before
	public void setUp() throws Exception {
		// The server is started once and kept for the whole class, because setUp runs before every
		// test.
		if (adHost == null) {
			adHost = LocalServer.start("stubs/com/appflood/res");
		}
		Constants.serverUrl = adHost.url();
		Constants.resourceUrl = adHost.url();
		// Clearing the private static instance makes getInstance build a new notifier, so no flag
		// set by an earlier test carries over.
		Field instance = AppFloodNotifier.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		NotificationAdPool.getInstance().ads.clear();
		NotificationAdPool.getInstance().exhausted = false;
		app = RuntimeEnvironment.getApplication();
		AppFloodNotifier.configure(app, 0, 30);
		// what the SDK's start does: the ad pool, then the notifier and its first check
		NotificationAdPool.getInstance().reload();
		notifier = AppFloodNotifier.getInstance();
		notifier.init(app);
		notifier.updateNotification(app);
	}

	private Notification posted() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(AppFloodNotifier.notificationId);
	}

	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// Idling runs the receivers that the broadcast queued, so the assertions see their effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void postsTheNextAdAndItsTapOpensTheClickUrl() {
		Intent tap = shadowOf(posted().contentIntent).getSavedIntent();
		// The first ad posted must carry cid 101 and its market link, which are checked below.
		assertEquals(101, tap.getIntExtra(AppFloodNotifier.cidExtraKey, 0));
		assertTrue(notifier.isShowing);

		NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, tap).create().get();
		// The activity finishes itself at once after starting the market page, and the notifier's
		// showing flag is cleared by the time it returns.
		assertTrue(activity.isFinishing());
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=com.example.pocketplanner", opened.getDataString());
		assertFalse(notifier.isShowing);
	}

	@Test
	public void closeCancelsButKeepsTheShowAndSwipeEndsIt() {
		// af_click removes the notification but leaves isShowing set, so the following check posts
		// nothing.
		broadcast("com.appflood.af_click");
		assertNull(posted());
		assertTrue(notifier.isShowing);
		notifier.updateNotification(app);
		assertNull(posted());

		broadcast("com.appflood.af_cancel");
		assertFalse(notifier.isShowing);
		// the pause between ads
		notifier.updateNotification(app);
		assertNull(posted());
	}

	@Test
	public void skipsAdsShownTodayAndStopsAtTheDailyLimit() throws Exception {
		broadcast("com.appflood.af_cancel");
		AppFloodNotifier.configure(app, 0, 1);
		// Appending #102 to today's shown list makes the check skip that ad too, so that with 101
		// also shown today the first eligible ad is 201.
		Storage.putSetting(app, "day_showed_list", Storage.getSetting(app, "day_showed_list") + "#102");
		NotificationAdPool.getInstance().ads.add(0, e_2.list().getJSONArray("data").getJSONObject(0)); // ad 101 again, shown today
		Thread.sleep(1100);
		notifier.updateNotification(app);
		assertEquals(201, shadowOf(posted().contentIntent).getSavedIntent().getIntExtra(AppFloodNotifier.cidExtraKey, 0));

		broadcast("com.appflood.af_cancel");
		// A stored count of 5 makes the next check post nothing and report the daily limit as
		// reached.
		Storage.putSetting(app, "count", "5");
		Thread.sleep(1100);
		notifier.updateNotification(app);
		assertFalse(notifier.isShowing);
		assertTrue(notifier.isDailyLimitReached());
	}
}
