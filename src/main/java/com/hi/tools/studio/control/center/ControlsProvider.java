/*
 * Maps content URIs onto SQLite table operations. Each call parses the URI, together with any
 * selection and arguments, into a ParsedUri that names the table and the final where clause. It
 * then runs the matching query, insert, update or delete on the ControlsDbHelper database created
 * in onCreate.
 */
package com.hi.tools.studio.control.center;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content provider over controls.db (tables controldata and controlsetting). A write notifies
 * observers of its URI when the URI carries notify=true.
 */
public class ControlsProvider extends ContentProvider {
	private ControlsDbHelper dbHelper;

	public boolean onCreate() {
		dbHelper = new ControlsDbHelper(getContext());
		return true;
	}

	public String getType(Uri uri) {
		return null;
	}

	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		ParsedUri parsed = new ParsedUri(uri, selection, selectionArgs);
		// The cursor comes straight from the database, so the caller must close it.
		return dbHelper.getReadableDatabase().query(parsed.table, projection,
				parsed.selection, parsed.args, null, null, sortOrder);
	}

	/**
	 * Empty values insert no row (the database refuses them) and give the id -1.
	 */
	public Uri insert(Uri uri, ContentValues values) {
		ParsedUri parsed = new ParsedUri(uri);
		long id = dbHelper.getWritableDatabase().insert(parsed.table, null, values);
		notifyIfAsked(uri);
		// The new row id is appended as a path segment: row 7 yields the request URI with /7
		// added, query string kept.
		return ContentUris.withAppendedId(uri, id);
	}

	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		ParsedUri parsed = new ParsedUri(uri, selection, selectionArgs);
		int count = dbHelper.getWritableDatabase().update(parsed.table, values,
				parsed.selection, parsed.args);
		notifyIfAsked(uri);
		return count;
	}

	public int delete(Uri uri, String selection, String[] selectionArgs) {
		ParsedUri parsed = new ParsedUri(uri, selection, selectionArgs);
		int count = dbHelper.getWritableDatabase().delete(parsed.table,
				parsed.selection, parsed.args);
		notifyIfAsked(uri);
		return count;
	}

	private void notifyIfAsked(Uri uri) {
		// Only the exact value "true" notifies; notify=1 or a missing parameter does not. The
		// notified URI keeps its query string.
		if ("true".equals(uri.getQueryParameter("notify"))) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
	}
}
