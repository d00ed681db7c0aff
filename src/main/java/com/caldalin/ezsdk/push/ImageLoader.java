package com.caldalin.ezsdk.push;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import com.caldalin.ezsdk.push.resources.StoragePaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide loader. It looks for icons on the sd card first and keeps soft references in
 * memory. Views are tracked by url, so a late result reaches the last view asked for it.
 */
public class ImageLoader  implements StoragePaths
{
	private static ImageLoader	instance	= null;

	/**
	 * One view per url: a later showImage for the same url replaces the earlier view.
	 */
	static Map					viewsByUrl	= new HashMap();

	HashMap						drawableCache;

	private ImageLoader()
	{
		drawableCache = new HashMap();
	}

	public static Drawable loadDrawableFromUrl( String url )
	{
		InputStream inp = null;
		Drawable d = null;
		try
		{
			inp = (InputStream) new URL( url ).getContent();
			d = Drawable.createFromStream( inp, "src" );
			inp.close();
		}
		catch ( MalformedURLException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}

		return d;
	}

	public static ImageLoader getInstance()
	{
		if ( instance == null )
			instance = new ImageLoader();
		return instance;
	}

	/**
	 * Returns the sd card copy if present. Otherwise it downloads over HTTP with a 5 second
	 * connect timeout and saves a PNG when the card is mounted. Any failure returns null.
	 */
	final Drawable loadDrawable( String name, String imageUrl )
	{
		Drawable drawable = null;

		Log.d( "easysdk", "getImageFromSdCard : " + name );

		boolean sdcardMounted = Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );

		if ( sdcardMounted )
		{
			File f = iconFile( name );
			if ( f != null && f.exists() )
			{
				drawable = Drawable.createFromPath( f.getPath() );
				return drawable;
			}
		}

		try
		{
			URL url = new URL( imageUrl );
			InputStream inputStream = null;
			if ( url != null )
			{
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout( 5000 );
				conn.setRequestMethod( "GET" );
				// A status other than 200 leaves inputStream null, which lands in the catch below
				// and returns null.
				if ( conn.getResponseCode() == 200 )
				{
					inputStream = conn.getInputStream();
				}
			}

			// The icon is not cached yet, so write it to the sd card when it is mounted. The stream
			// is read once there, so the drawable comes from that bitmap.
			Bitmap bitmap = null;
			if ( sdcardMounted )
			{
				File dir = new File( Environment.getExternalStorageDirectory() + "/caldalin/icons" );
				// mkdir creates only the last level, so this needs the caldalin folder to exist
				// already.
				if ( !dir.exists() || !dir.isDirectory() )
					dir.mkdir();
				File file = iconFile( name );
				// The file is made only for a decoded image: a missing or bad one (null here) leaves
				// no empty file, which would stop every later call from downloading it again.
				if ( dir.exists() && file != null && ( bitmap = BitmapFactory.decodeStream( inputStream ) ) != null )
				{
					BufferedOutputStream out = new BufferedOutputStream( new FileOutputStream( file ) );
					bitmap.compress( Bitmap.CompressFormat.PNG, 80, out );
					out.flush();
					out.close();
				}
			}
			drawable = bitmap != null ? new BitmapDrawable( bitmap ) : Drawable.createFromStream( inputStream, null );
			inputStream.close();
		}
		catch ( Exception e )
		{
			Log.d( "easysdk", "getImageFromSdCard exception : " + e.toString() );
			e.printStackTrace();
			drawable = null;
		}
		return drawable;
	}

	/**
	 * Returns null when name would resolve outside the icons folder. For example, "../x" gives
	 * caldalin/x.png, which fails the prefix check.
	 */
	private static File iconFile( String name )
	{
		File dir = new File( Environment.getExternalStorageDirectory() + "/caldalin/icons" );
		File file = new File( dir, name + ".png" );
		try
		{
			// The separator is appended so that a sibling folder such as "icons2" does not pass as
			// inside "icons".
			if ( file.getCanonicalPath().startsWith( dir.getCanonicalPath() + File.separator ) )
				return file;
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
		return null;
	}

	public void showImage( String name,String imageUrl, ImageView imageView )
	{
		viewsByUrl.put( imageUrl, imageView );
		// A cleared soft reference falls through to a fresh load.
		if ( this.drawableCache.containsKey( imageUrl ) )
		{
			SoftReference ref = (SoftReference) this.drawableCache.get( imageUrl );
			Drawable cachedDrawable = (Drawable) ref.get();
			if ( cachedDrawable != null )
			{
				imageView.setImageDrawable( cachedDrawable );
				return;
			}
		}
		ImageHandler imageHandler = new ImageHandler( this, imageUrl );
		ImageLoadThread imageLoadThread = new ImageLoadThread( this, name,imageUrl, imageHandler );
		imageLoadThread.start();
	}
}
