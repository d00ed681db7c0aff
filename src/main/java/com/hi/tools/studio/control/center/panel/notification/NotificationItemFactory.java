/*
 * Maps a numeric tile type to a fresh item: 0 MemoryItem, 1 BatteryItem, 2 StorageItem, 3
 * CpuUsageItem, 4 SmsItem, 5 CallLogItem. Any other value returns null, so callers must check.
 */
package com.hi.tools.studio.control.center.panel.notification;

import android.content.Context;

public class NotificationItemFactory {
	public static BaseNotificationItem create(Context context, int type) {
		BaseNotificationItem item = null;
		switch (type) {
		case 0:
			item = new MemoryItem(context);
			break;
		case 1:
			item = new BatteryItem(context);
			break;
		case 2:
			item = new StorageItem(context);
			break;
		case 3:
			item = new CpuUsageItem(context);
			break;
		case 4:
			item = new SmsItem(context);
			break;
		case 5:
			item = new CallLogItem(context);
			break;
		}
		return item;
	}

}
