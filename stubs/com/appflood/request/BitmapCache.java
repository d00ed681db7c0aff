// Stand-in for the ad network SDK (com.appflood), which cannot be had: decoded images by url.
package com.appflood.request;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache {
	final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public synchronized void clear() {
		bitmaps.clear();
	}
}
