/*
 * Both helpers work only through public Android calls. value queries the content resolver, and
 * drag sends raw touch events to the list, so the code under test handles them as it would real
 * input.
 */
package com.hi.tools.studio.control.center.settings;

import android.content.Context;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.hi.tools.studio.control.center.ControlSettingUris;

/** Test helpers: reads a controlsetting row; drags a list row by its handle onto another row. */
class SettingRows {
	/**
	 * Queries the rows whose name column equals name and returns the value column of the first
	 * match, or null when no row matches; the cursor is closed before returning.
	 */
	static String value(Context context, String name) {
		Cursor c = context.getContentResolver().query(ControlSettingUris.CONTENT_URI, null, "name = ?",
				new String[] { name }, null);
		String value = c.moveToNext() ? c.getString(c.getColumnIndex("value")) : null;
		c.close();
		return value;
	}

	/**
	 * Presses the centre of the handle in row from, moves straight to the vertical centre of row
	 * to at the same x, and lifts. from and to are child indexes among laid-out views, so both
	 * rows must be on screen. For example, a handle at window x 300 in a list at x 0 with handle
	 * width 40 gives x 320.
	 */
	static void drag(ListView list, int from, int to) {
		View handle = list.getChildAt(from).findViewById(0x7f0a0049);
		int[] at = new int[2];
		handle.getLocationInWindow(at);
		int[] origin = new int[2];
		list.getLocationInWindow(origin);
		// Subtracting the list's window position turns window coordinates into the list's own,
		// which dispatchTouchEvent on the list expects.
		float x = at[0] - origin[0] + handle.getWidth() / 2f;
		float y = at[1] - origin[1] + handle.getHeight() / 2f;
		// The target is measured from the row's top inside the list, so no window offset is needed
		// here.
		float toY = list.getChildAt(to).getTop() + list.getChildAt(to).getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, toY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, toY, 0));
	}
}
