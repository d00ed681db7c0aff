/*
 * Builds content URIs for the controldata table of ControlsProvider; the two constants differ only
 * in their notify query value.
 */
package com.hi.tools.studio.control.center;

import android.net.Uri;

/**
 * URIs of the control data table.
 */
public class ControlDataUris {
	public static final Uri CONTENT_URI;
	public static final Uri NO_NOTIFY_URI = Uri
			.parse("content://com.hi.tools.studio.control.center.ControlsProvider/controldata?notify=false");

	static {
		CONTENT_URI = Uri
				.parse("content://com.hi.tools.studio.control.center.ControlsProvider/controldata?notify=true");
	}

	/**
	 * For id 7 and notify false this gives .../controldata/7?notify=false, which ParsedUri reads
	 * as _id=7.
	 */
	public static Uri buildItemUri(long id, boolean notify) {
		return Uri
				.parse("content://com.hi.tools.studio.control.center.ControlsProvider/controldata/"
						+ id + "?notify=" + notify);
	}
}
