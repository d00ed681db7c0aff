// Stand-in for the ad network SDK (com.appflood), which cannot be had: a GET of an ad url, relative
// ones taken on Constants.serverUrl. An image request decodes the answer, through the caches.
package com.appflood.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.appflood.cache.DiskCache;
import com.appflood.util.UrlHelper;
import com.appflood.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

public class HttpRequest {
	public RequestListener listener;
	private final String url;
	private final DiskCache diskCache;
	private final BitmapCache bitmapCache;
	private final boolean image;
	private Bitmap bitmap;

	public HttpRequest(String url, DiskCache diskCache, BitmapCache bitmapCache, boolean image) {
		this.url = url.contains("://") ? url : UrlHelper.buildUrl(url, null);
		this.diskCache = diskCache;
		this.bitmapCache = bitmapCache;
		this.image = image;
	}

	public HttpRequest(String url, DiskCache diskCache, BitmapCache bitmapCache) {
		this(url, diskCache, bitmapCache, false);
	}

	/** Runs the request on its own thread, then calls the listener. */
	public void start() {
		new Thread() {
			public void run() {
				int status = fetch();
				if (listener != null) {
					if (status == 200 && (!image || bitmap != null)) {
						listener.onFinish(HttpRequest.this);
					} else {
						listener.onFailure(status);
					}
				}
			}
		}.start();
	}

	/** Runs the request on the calling thread; a failure is only logged. */
	public void send() {
		fetch();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** The answer's status, -1 when no answer came. */
	private int fetch() {
		try {
			if (image && bitmapCache != null) {
				synchronized (bitmapCache) {
					bitmap = bitmapCache.bitmaps.get(url);
				}
				if (bitmap != null) {
					return 200;
				}
			}
			File cached = image && diskCache != null ? diskCache.file(url) : null;
			byte[] body;
			if (cached != null && cached.exists()) {
				body = Files.readAllBytes(cached.toPath());
			} else {
				URLConnection conn = new URL(url).openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				int status = ((HttpURLConnection) conn).getResponseCode();
				if (status != 200) {
					return status;
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				in.close();
				body = out.toByteArray();
				if (cached != null) {
					Files.write(cached.toPath(), body);
				}
			}
			if (image) {
				bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
				if (bitmap != null && bitmapCache != null) {
					synchronized (bitmapCache) {
						bitmapCache.bitmaps.put(url, bitmap);
					}
				}
			}
			return 200;
		} catch (Exception e) {
			Utils.logException(e, "request " + url);
			return -1;
		}
	}
}
