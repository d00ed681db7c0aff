/*
 * Loads one drawable off the calling thread, stores it in the loader's soft-reference cache and
 * posts it to the handler as msg.obj with what 0.
 */
package com.caldalin.ezsdk.push;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;
import java.util.HashMap;

class ImageLoadThread extends Thread
{
	final ImageLoader	imageLoader;

	private final Handler		handler;

	private final String		imageUrl;

	private final String		name;

	ImageLoadThread( ImageLoader imageLoader,String name, String imageUrl, Handler handler )
	{
		this.imageLoader = imageLoader;
		this.name = name;
		this.imageUrl = imageUrl;
		this.handler = handler;
	}

	public void run()
	{
		// loadDrawable tries the SD card and then a download, and a null result gets a second
		// plain download attempt.
		Drawable d = imageLoader.loadDrawable( name, imageUrl );
		if ( d == null )
			d = ImageLoader.loadDrawableFromUrl( imageUrl );

		// Instead of evicting single entries, the cache is replaced: once it holds 21 entries, the
		// next load starts a fresh map holding only its own.
		if ( imageLoader.drawableCache.size() > 20 )
		{
			imageLoader.drawableCache = new HashMap();
		}
		imageLoader.drawableCache.put( imageUrl, new SoftReference( d ) );
		Message message = handler.obtainMessage( 0, d );
		handler.sendMessage( message );
	}
}
