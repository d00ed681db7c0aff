/*
 * Persists the visible and hidden toggle order strings as name/value rows through the settings
 * content provider, choosing both the row name and insert-or-update from the message code.
 */
package com.hi.tools.studio.control.center.settings;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;

import com.hi.tools.studio.control.center.ControlSettingUris;

/**
 * Writes an order (obj) to the settings rows: what 1 inserts and 2 updates
 * "toggles_visible_order", 3 inserts and 4 updates "toggles_invisible_order".
 */
class ToggleHandler extends Handler {

	final ShortcutToggleSettings settings;

	ToggleHandler(ShortcutToggleSettings settings) {
		this.settings = settings;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes 1 and 2 select the visible row and every higher code the hidden one, so any code
		// other than 1 or 3 updates.
		String name = msg.what <= 2 ? "toggles_visible_order" : "toggles_invisible_order";
		ContentValues values = new ContentValues();
		values.put("value", (String) msg.obj);
		if (msg.what == 1 || msg.what == 3) {
			values.put("name", name);
			settings.getContentResolver().insert(ControlSettingUris.CONTENT_URI, values);
		} else {
			settings.getContentResolver().update(ControlSettingUris.CONTENT_URI, values, "name = ?",
					new String[] { name });
		}
	}
}
