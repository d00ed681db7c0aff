/*
 * Base for the panel's notification tiles: each subclass supplies its view through getItemView and
 * frees its receivers or tasks in release, which recycle forwards to. The package-level countRows
 * helper counts the rows that a content query matches.
 */
package com.hi.tools.studio.control.center.panel.notification;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public abstract class BaseNotificationItem {
	protected Context mContext;

	public BaseNotificationItem(Context context) {
		mContext = context;
	}

	public abstract NotificationItemView getItemView();

	public void recycle() {
		release();
	}

	public abstract void release();

	/**
	 * Number of rows the query matches; 0 when the provider cannot be read.
	 */
	static int countRows(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor c = null;
		try {
			// Only the _ID column is projected because only the row count is read; the finally
			// block closes the cursor on every path.
			c = context.getContentResolver().query(uri, new String[] { BaseColumns._ID }, selection, selectionArgs, null);
			return c != null ? c.getCount() : 0;
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null)
				c.close();
		}
	}
}
