/*
 * Watches the control settings provider and, on any change, rereads the toggles_visible_order row
 * and passes a non-empty value to the panel's updatePages.
 */
package com.hi.tools.studio.control.center.panel;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.hi.tools.studio.control.center.ControlSettingUris;

class VisibleOrderObserver extends ContentObserver {
	final TogglePanel owner;

	VisibleOrderObserver(TogglePanel panel, Handler handle) {
		super(handle);
		owner = panel;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// Stays empty when the cursor is null or the row is missing.
		String visibleOrder = "";
		Cursor c = owner.mContext.getContentResolver().query(ControlSettingUris.CONTENT_URI, null, "name = ?",
				new String[] { "toggles_visible_order" }, null);
		
		if(c != null && c.moveToNext()) {
			visibleOrder = c.getString(c.getColumnIndex("value"));
		}
		if(c != null) {
			c.close();
		}
		// An empty order skips updatePages, so the current pages stay as they are.
		if(!visibleOrder.equals("")) {
		owner.updatePages(visibleOrder);
		}
	}
}
