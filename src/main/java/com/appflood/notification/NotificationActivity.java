/*
 * Launched by a tap on the notification: it finishes at once, sends the ad's back URL request,
 * opens the download URL through an ACTION_VIEW intent and then marks the notification hidden. The
 * caches of AppFloodNotifier are reused when still alive, and hiding through setShowing starts the
 * wait before the next ad.
 */
package com.appflood.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.appflood.cache.DiskCache;
import com.appflood.request.BitmapCache;
import com.appflood.request.HttpRequest;
import com.appflood.util.UrlHelper;
import com.appflood.util.Utils;

public class NotificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean market = getIntent().getExtras().getBoolean(
		        AppFloodNotifier.marketExtraKey, false);
		if (market) {
			// finish() only schedules the close; the rest of onCreate still runs and the activity
			// is never seen.
			finish();
			String backUrl = getIntent().getStringExtra(
			        AppFloodNotifier.backUrlExtraKey);
			String downloadUrl = getIntent().getStringExtra(
			        AppFloodNotifier.downloadUrlExtraKey);
			int cid = getIntent().getIntExtra(AppFloodNotifier.cidExtraKey, 0);
			// Both URLs are needed; if either is missing nothing is opened but the notification is
			// still marked hidden.
			if (backUrl != null && downloadUrl != null) {
				try {
					DiskCache cache = AppFloodNotifier.getInstance().getAdCache();
					BitmapCache bCache = AppFloodNotifier.getInstance().getBitmapCache();
					if (cache == null) {
						Utils.log("notification activity cache == null init it");
						// Same cache name the notifier uses, so both read one disk cache.
						cache = new DiskCache("ppy_cross", this);
					}
					bCache = bCache == null ? new BitmapCache() : bCache;
					new HttpRequest(backUrl, cache, bCache).send();
					// relative download links are expanded to a full url first
					String url = !downloadUrl.contains("://") ? UrlHelper
					        .buildUrl(downloadUrl, null).toString() : downloadUrl;
					Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(it);
				} catch (Throwable e) {
					// Any failure, including no app able to open the URL, is only logged.
					Utils.logError(e, "error in handleClick");
				}
			}
			// Stamps the hide time, so updateNotification waits a full showPeriod before the next
			// ad.
			AppFloodNotifier.getInstance().setShowing(this, false, cid);
		}
	}
}
