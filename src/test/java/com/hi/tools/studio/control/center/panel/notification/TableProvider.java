/*
 * Backs a content authority with one in-memory SQLite table named t for Robolectric tests.
 * register creates the table with an integer _id key plus the caller's column definitions, then
 * installs the provider with the shadow content resolver. After that, every query, insert, update
 * and delete under that authority reaches the same table, whatever the Uri path. Only insert
 * notifies observers of the Uri.
 */
package com.hi.tools.studio.control.center.panel.notification;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** A system content store for tests: one SQLite table under an authority, whatever the path. */
public class TableProvider extends ContentProvider {
	/**
	 * SQLiteDatabase.create(null) opens an in-memory database, so the rows live only as long as
	 * this provider object.
	 */
	final SQLiteDatabase db = SQLiteDatabase.create(null);

	public static TableProvider register(String authority, String columns) {
		TableProvider provider = new TableProvider();
		// columns goes into the SQL as is, for example "title TEXT, seen INTEGER". It must be
		// valid column definitions and must not declare _id again.
		provider.db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, " + columns + ")");
		ShadowContentResolver.registerProviderInternal(authority, provider);
		return provider;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		return db.query("t", projection, selection, args, null, null, sort);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert("t", null, values);
		RuntimeEnvironment.getApplication().getContentResolver().notifyChange(uri, null);
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update("t", values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete("t", selection, args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
