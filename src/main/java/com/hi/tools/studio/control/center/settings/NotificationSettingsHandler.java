package com.hi.tools.studio.control.center.settings;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;

import com.hi.tools.studio.control.center.ControlSettingUris;

/**
 * Writes the tile order (obj) to the settings row "notification_panel_order": what 1 inserts it,
 * what 2 updates it. The panel follows through its observer on that uri.
 */
class NotificationSettingsHandler extends Handler {

	final NotificationSettings settings;

	NotificationSettingsHandler(NotificationSettings settings) {
		this.settings = settings;
	}

	@Override
	public void handleMessage(Message msg) {
		ContentValues values = new ContentValues();
		values.put("value", (String) msg.obj);
		switch (msg.what) {
		case 1:
			values.put("name", "notification_panel_order");
			settings.getContentResolver().insert(ControlSettingUris.CONTENT_URI, values);
			break;
		case 2:
			settings.getContentResolver().update(ControlSettingUris.CONTENT_URI, values, "name = ?",
					new String[] { "notification_panel_order" });
			break;
		}
	}
}
