// Stand-in for the ad network SDK (com.appflood), which cannot be had: a named cache folder for
// downloaded files.
package com.appflood.cache;

import android.content.Context;

import java.io.File;

public class DiskCache {
	final File dir;

	public DiskCache(String name, Context context) {
		dir = new File(context.getCacheDir(), name);
		dir.mkdirs();
	}

	/** The cache file of a url. */
	public File file(String url) {
		return new File(dir, Integer.toHexString(url.hashCode()));
	}
}
