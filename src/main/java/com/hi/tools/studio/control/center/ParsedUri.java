/*
 * Resolves a content URI into a table and a WHERE clause: one path segment names the table, and a
 * second segment is read as a row id.
 */
package com.hi.tools.studio.control.center;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Table name and selection taken from a content URI.
 */
class ParsedUri {
	public final String table;
	public final String selection;
	public final String[] args;

	ParsedUri(Uri uri) {
		// Only the bare table form is accepted here; the selection stays null.
		if (uri.getPathSegments().size() != 1) {
			throw new IllegalArgumentException("Invalid URI: " + uri);
		} else {
			this.table = uri.getPathSegments().get(0);
			this.selection = null;
			this.args = null;
		}
	}

	ParsedUri(Uri uri, String selection, String[] selectionArgs) {
		if (uri.getPathSegments().size() == 1) {
			this.table = uri.getPathSegments().get(0);
			this.selection = selection;
			this.args = selectionArgs;
		} else {
			if (uri.getPathSegments().size() != 2) {
				throw new IllegalArgumentException("Invalid URI: " + uri);
			}
			// A row URI already fixes the selection, so a caller's extra WHERE clause is rejected.
			if (!TextUtils.isEmpty(selection)) {
				throw new UnsupportedOperationException(
						"WHERE clause not supported: " + uri);
			}
			this.table = uri.getPathSegments().get(0);
			// For .../controldata/5?notify=true this gives "_id=5"; the query string is not a path
			// segment.
			this.selection = "_id=" + ContentUris.parseId(uri);
			this.args = null;
		}

	}
}
