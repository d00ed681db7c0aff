package com.hi.tools.studio.control.center.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.panel.notification.BaseNotificationItem;
import com.hi.tools.studio.control.center.panel.notification.NotificationItemFactoryTest;
import com.hi.tools.studio.control.center.panel.notification.NotificationItemView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class NotificationPanelTest {
	final Application app = RuntimeEnvironment.getApplication();

	private static List<String> tiles(NotificationPanel panel, ViewGroup row) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < panel.notifications.size(); i++) {
			BaseNotificationItem item = (BaseNotificationItem) panel.notifications.get(i);
			assertSame(item.getItemView(), row.getChildAt(i));
			names.add(item.getClass().getSimpleName());
		}
		assertEquals(names.size(), row.getChildCount());
		return names;
	}

	@Test
	public void rowFollowsStoredOrderAndRebuildsWithoutLeaks() {
		NotificationPanel panel = new NotificationPanel(app);
		ViewGroup row = (ViewGroup) panel.createView(null);
		assertEquals("[MemoryItem, BatteryItem, StorageItem, CpuUsageItem]", tiles(panel, row).toString());

		ContentValues values = new ContentValues();
		values.put("name", "notification_panel_order");
		values.put("value", "4,1,5:0,2,3");
		app.getContentResolver().insert(ControlSettingUris.CONTENT_URI, values);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[SmsItem, BatteryItem, CallLogItem]", tiles(panel, row).toString());
		// The old tiles were released: one battery receiver is left, the new tile's.
		assertEquals(1, NotificationItemFactoryTest.batteryReceivers(app));
		assertEquals(View.GONE, ((NotificationItemView) row.getChildAt(2)).findViewById(
				com.hi.tools.studio.control.center.R.id.notification_badge).getVisibility());

		panel.onDestroy();
		assertEquals(0, NotificationItemFactoryTest.batteryReceivers(app));
	}

	@Test
	public void everyTileMovedAfterTheColonLeavesTheRowEmptyAndNoCursorOpen() {
		OpenCursors store = OpenCursors.serve("notification_panel_order");
		ContentValues values = new ContentValues();
		values.put("name", "notification_panel_order");
		values.put("value", ":0,1,2,3,4,5");
		app.getContentResolver().insert(ControlSettingUris.CONTENT_URI, values);
		NotificationPanel panel = new NotificationPanel(app);
		ViewGroup row = (ViewGroup) panel.createView(null);
		assertEquals(0, row.getChildCount());
		assertEquals(0, store.open());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tilesFitTheRowOfAnEighthOfTheScreenWidth() {
		ViewGroup row = (ViewGroup) new NotificationPanel(app).createView(null);
		int height = (int) (app.getResources().getDisplayMetrics().widthPixels / 8f);
		for (int i = 0; i < row.getChildCount(); i++) {
			View content = ((ViewGroup) row.getChildAt(i)).getChildAt(0);
			content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			assertTrue("tile " + i + ": " + content.getMeasuredHeight(), content.getMeasuredHeight() <= height);
		}
	}
}
