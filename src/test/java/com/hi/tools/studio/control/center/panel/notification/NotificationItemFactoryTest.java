package com.hi.tools.studio.control.center.panel.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.caldalin.ezsdk.push.activity.Recommends;
import com.hi.tools.studio.control.center.ControlsApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class NotificationItemFactoryTest {
	final Application app = RuntimeEnvironment.getApplication();

	@After
	public void reset() {
		ControlsApplication.isProKeyInstalled = false;
	}

	static String title(BaseNotificationItem item) {
		return ((TextView) item.getItemView().getTitleView()).getText().toString();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static int batteryReceivers(Application app) {
		int n = 0;
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			if (w.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)) n++;
		return n;
	}

	private void battery(int level) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 200));
		idle(0);
	}

	@Test
	public void batteryTileShowsLevelOfBroadcast() {
		battery(84);
		BaseNotificationItem item = NotificationItemFactory.create(app, 1);
		idle(0);
		assertEquals("42%", title(item));
		battery(150);
		assertEquals("75%", title(item));
		item.recycle();
		assertEquals(0, batteryReceivers(app));
	}

	private void availableMemory(long bytes) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = bytes;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
	}

	@Test
	public void memoryTileShowsUsedShareWhileShown() throws Exception {
		BufferedReader in = new BufferedReader(new FileReader("/proc/meminfo"));
		long total = Long.parseLong(in.readLine().replaceAll("[^0-9]", "")) * 1024;
		in.close();
		availableMemory(total / 4);
		BaseNotificationItem item = NotificationItemFactory.create(app, 0);
		idle(0);
		assertEquals("75%", title(item));
		availableMemory(total / 2);
		idle(2000);
		assertEquals("50%", title(item));
		item.recycle();
		availableMemory(total / 10);
		idle(10000);
		assertEquals("50%", title(item));
	}

	@Test
	public void storageTileShowsUsedShareWhileShown() {
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
		BaseNotificationItem item = NotificationItemFactory.create(app, 2);
		assertEquals("75%", title(item));
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 500);
		idle(2000);
		assertEquals("50%", title(item));
		item.recycle();
	}

	private static void insert(Uri uri, String... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
		RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
	}

	@Test
	public void smsTileCountsUnreadMessagesAndFollowsChanges() {
		TableProvider.register("sms", "read INTEGER");
		Uri inbox = Uri.parse("content://sms/inbox");
		insert(inbox, "read", "0");
		insert(inbox, "read", "1");
		BaseNotificationItem item = NotificationItemFactory.create(app, 4);
		assertEquals("1", title(item));
		insert(inbox, "read", "0");
		idle(0);
		assertEquals("2", title(item));
		item.recycle();
		insert(inbox, "read", "0");
		idle(0);
		assertEquals("2", title(item));
	}

	@Test
	public void callLogTileCountsNewMissedCalls() {
		TableProvider.register("call_log", "type INTEGER, new INTEGER");
		insert(CallLog.Calls.CONTENT_URI, "type", "" + CallLog.Calls.MISSED_TYPE, "new", "1");
		insert(CallLog.Calls.CONTENT_URI, "type", "" + CallLog.Calls.MISSED_TYPE, "new", "0");
		insert(CallLog.Calls.CONTENT_URI, "type", "" + CallLog.Calls.INCOMING_TYPE, "new", "1");
		BaseNotificationItem item = NotificationItemFactory.create(app, 5);
		assertEquals("1", title(item));
		insert(CallLog.Calls.CONTENT_URI, "type", "" + CallLog.Calls.MISSED_TYPE, "new", "1");
		idle(0);
		assertEquals("2", title(item));
	}

	@Test
	public void cpuTileMeasuresWithProKey() {
		ControlsApplication.isProKeyInstalled = true;
		BaseNotificationItem item = NotificationItemFactory.create(app, 3);
		assertEquals(View.VISIBLE, item.getItemView().getTitleView().getVisibility());
		idle(5000);
		String usage = title(item);
		int percent = Integer.parseInt(usage.substring(0, usage.length() - 1));
		assertTrue(usage, percent >= 0 && percent <= 100);
		// Released, the tile leaves no refresh behind.
		item.recycle();
		idle(20000);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void cpuTileWithoutProKeyIsThePrompt() {
		BaseNotificationItem item = NotificationItemFactory.create(app, 3);
		assertEquals(View.GONE, item.getItemView().getTitleView().getVisibility());
		assertEquals(View.VISIBLE, item.getItemView().getContainer().getVisibility());
		item.getItemView().performClick();
		assertEquals(Recommends.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachTileTapOpensItsScreen() {
		String[] actions = { Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS, Intent.ACTION_POWER_USAGE_SUMMARY,
				Settings.ACTION_INTERNAL_STORAGE_SETTINGS, null, Intent.ACTION_MAIN, Intent.ACTION_VIEW };
		for (int id = 0; id < actions.length; id++) {
			if (actions[id] == null) continue;
			BaseNotificationItem item = NotificationItemFactory.create(app, id);
			item.getItemView().performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(actions[id], started.getAction());
			item.recycle();
		}
	}
}
