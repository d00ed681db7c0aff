/*
 * Exercises the control-center content provider through a resolver: the default control rows,
 * row-URI updates and deletes, the no-notify URIs, replace-by-name settings, and rejected URI
 * shapes. setUp registers the provider under its authority and puts one observer on each of the
 * two content URIs. Both observers write the shared notified flag. The tests read and clear that
 * flag between steps to tell notifying calls from silent ones.
 */
package com.hi.tools.studio.control.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControlsProviderTest {
	private ContentResolver resolver;
	/**
	 * A one-element array lets the anonymous observers set the flag. The tests read it right after
	 * each call without running a looper, so they rely on the change being delivered during that
	 * call.
	 */
	private final boolean[] notified = new boolean[1];

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(ControlsProvider.class,
				"com.hi.tools.studio.control.center.ControlsProvider");
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
		resolver.registerContentObserver(ControlDataUris.CONTENT_URI, true, new ContentObserver(null) {
			public void onChange(boolean selfChange) {
				notified[0] = true;
			}
		});
		resolver.registerContentObserver(ControlSettingUris.CONTENT_URI, true, new ContentObserver(null) {
			public void onChange(boolean selfChange) {
				notified[0] = true;
			}
		});
	}

	/**
	 * Counts the rows that match where under uri, and closes the cursor before returning.
	 */
	private int count(Uri uri, String where) {
		Cursor c = resolver.query(uri, null, where, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void controlDataHoldsTheDefaultSlotsAndStoresRows() {
		// Rows of item_type 2, ordered by position. The first row is expected to be the flashlight
		// slot, and its _id is kept for the row-URI steps below.
		Cursor c = resolver.query(ControlDataUris.CONTENT_URI, null, "item_type=2", null, "position");
		assertEquals(6, c.getCount());
		c.moveToFirst();
		assertEquals("flash_bg", c.getString(c.getColumnIndexOrThrow("icon_name")));
		assertTrue(c.getString(c.getColumnIndexOrThrow("intent")).contains("control.center.flashlite"));
		long id = c.getLong(c.getColumnIndexOrThrow("_id"));
		c.close();

		ContentValues values = new ContentValues();
		values.put("position", 9);
		// Passing true to buildItemUri gives a row URI whose update notifies observers.
		assertEquals(1, resolver.update(ControlDataUris.buildItemUri(id, true), values, null, null));
		assertTrue(notified[0]);
		assertEquals(1, count(ControlDataUris.CONTENT_URI, "position=9"));

		notified[0] = false;
		// The inserted row copies position 9, so two rows now match.
		resolver.insert(ControlDataUris.NO_NOTIFY_URI, values);
		assertFalse(notified[0]);
		assertEquals(2, count(ControlDataUris.CONTENT_URI, "position=9"));
		// The row URI built with false deletes the updated row without notifying, which leaves
		// only the inserted copy at position 9.
		assertEquals(1, resolver.delete(ControlDataUris.buildItemUri(id, false), null, null));
		assertFalse(notified[0]);
		assertEquals(1, count(ControlDataUris.CONTENT_URI, "position=9"));
	}

	@Test
	public void controlSettingReplacesByNameAndNotifies() {
		ContentValues values = new ContentValues();
		values.put("name", "current_theme");
		values.put("value", "pink");
		// The second insert with the same name replaces the first row instead of adding one, so a
		// single row holding "black" remains.
		resolver.insert(ControlSettingUris.CONTENT_URI, values);
		assertTrue(notified[0]);
		values.put("value", "black");
		resolver.insert(ControlSettingUris.CONTENT_URI, values);
		Cursor c = resolver.query(ControlSettingUris.CONTENT_URI, null, "name=?", new String[] {"current_theme"}, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("black", c.getString(c.getColumnIndexOrThrow("value")));
		c.close();
	}

	@Test
	public void emptyValuesAddNoRowAndBadUrisAreRefused() {
		// Empty values add nothing, so the settings table stays empty.
		resolver.insert(ControlSettingUris.CONTENT_URI, new ContentValues());
		assertEquals(0, count(ControlSettingUris.CONTENT_URI, null));
		try {
			resolver.insert(ControlSettingUris.buildItemUri(1, true), new ContentValues());
			fail("insert into a row URI");
		} catch (IllegalArgumentException expected) {
		}
		try {
			// A row URI refuses a selection of its own.
			resolver.query(ControlDataUris.buildItemUri(1, true), null, "position=1", null, null);
			fail("WHERE clause on a row URI");
		} catch (UnsupportedOperationException expected) {
		}
		try {
			// A path with more segments than table and row id is refused.
			resolver.delete(Uri.parse("content://com.hi.tools.studio.control.center.ControlsProvider/controldata/1/2"), null, null);
			fail("three segments");
		} catch (IllegalArgumentException expected) {
		}
	}
}
