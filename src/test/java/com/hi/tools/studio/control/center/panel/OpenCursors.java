package com.hi.tools.studio.control.center.panel;

import android.database.Cursor;
import android.net.Uri;

import com.hi.tools.studio.control.center.ControlsProvider;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test helper: the app's own store, keeping each cursor it hands out for one named setting, or for
 * every query when the name is null.
 */
public class OpenCursors extends ControlsProvider {
	String name;
	public final List<Cursor> cursors = new ArrayList<Cursor>();

	public static OpenCursors serve(String name) {
		OpenCursors store = Robolectric.setupContentProvider(OpenCursors.class,
				"com.hi.tools.studio.control.center.ControlsProvider");
		store.name = name;
		return store;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		Cursor c = super.query(uri, projection, selection, args, sort);
		if (name == null || (args != null && args[0].equals(name))) {
			cursors.add(c);
		}
		return c;
	}

	/** How many of the kept cursors are still open. */
	public int open() {
		int open = 0;
		for (Cursor c : cursors) {
			open += c.isClosed() ? 0 : 1;
		}
		return open;
	}
}
