/*
 * Runs on the looper of the thread that created it and puts the drawable from msg.obj into the
 * view registered for its URL in ImageLoader.viewsByUrl.
 */
package com.caldalin.ezsdk.push;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {

    final ImageLoader imageLoader;
	private final String imageUrl;
	
	ImageHandler( ImageLoader imageLoader,String imageUrl )
	{
		this.imageLoader = imageLoader;
		this.imageUrl = imageUrl;
	}

	public void handleMessage( Message msg )
	{
		// The view is looked up at delivery time, so the most recent view registered for this URL
		// gets the image.
		ImageView imageView = (ImageView) ImageLoader.viewsByUrl.get( imageUrl );
		if ( imageView != null )
		{
			try
			{
				imageView.setImageDrawable( (Drawable) msg.obj );
			}
			catch ( OutOfMemoryError e )
			{
				e.printStackTrace();
				// On OutOfMemoryError the whole view map is emptied.
				ImageLoader.viewsByUrl.clear();
			}
		}
	}
}
