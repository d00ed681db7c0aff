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

	public String getType(Uri paramUri) {
		return null;
	}

	public Cursor query(Uri paramUri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		ParsedUri parsed = new ParsedUri(paramUri, selection, selectionArgs);
		return dbHelper.getReadableDatabase().query(parsed.table, projection,
				parsed.selection, parsed.args, null, null, sortOrder);
	}

	/**
	 * Empty values insert no row (the database refuses them) and give the id -1.
	 */
	public Uri insert(Uri paramUri, ContentValues values) {
		ParsedUri parsed = new ParsedUri(paramUri);
		long id = dbHelper.getWritableDatabase().insert(parsed.table, null, values);
		notifyIfAsked(paramUri);
		return ContentUris.withAppendedId(paramUri, id);
	}

	public int update(Uri paramUri, ContentValues values, String selection,
			String[] selectionArgs) {
		ParsedUri parsed = new ParsedUri(paramUri, selection, selectionArgs);
		int count = dbHelper.getWritableDatabase().update(parsed.table, values,
				parsed.selection, parsed.args);
		notifyIfAsked(paramUri);
		return count;
	}

	public int delete(Uri paramUri, String selection, String[] selectionArgs) {
		ParsedUri parsed = new ParsedUri(paramUri, selection, selectionArgs);
		int count = dbHelper.getWritableDatabase().delete(parsed.table,
				parsed.selection, parsed.args);
		notifyIfAsked(paramUri);
		return count;
	}

	private void notifyIfAsked(Uri paramUri) {
		if ("true".equals(paramUri.getQueryParameter("notify"))) {
			getContext().getContentResolver().notifyChange(paramUri, null);
		}
	}
}
