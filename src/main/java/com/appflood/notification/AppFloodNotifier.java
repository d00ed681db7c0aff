/*
 * Shows one ad at a time as a status-bar notification with a custom RemoteViews layout, paced by a
 * show period and a cap of five shows per day. init must run first to find the icon and layout
 * resources and set isReady, since updateNotification does nothing until then. updateNotification
 * resets the daily counters on a new calendar day and, when nothing is showing and the period
 * since the last hide has passed, calls showNotification. showNotification takes the next ad from
 * NotificationAdPool, skips ads shown in the last five minutes or already today, fills the layout,
 * posts it and records it through setShowing. Images arrive through NotificationBitmapCallback,
 * and the delete broadcast and NotificationActivity call setShowing with false, which stamps the
 * hide time the next wait counts from.
 */
package com.appflood.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;
import android.widget.RemoteViews;

import com.appflood.AFNotificationService;
import com.appflood.AppFloodCore;
import com.appflood.cache.DiskCache;
import com.appflood.core.Constants;
import com.appflood.core.NotificationAdPool;
import com.appflood.core.Session;
import com.appflood.request.BitmapCache;
import com.appflood.request.HttpRequest;
import com.appflood.util.DeviceInfo;
import com.appflood.util.Storage;
import com.appflood.util.Utils;

import java.util.Date;

import org.json.JSONObject;

public final class AppFloodNotifier {

	/**
	 * Created on first use by getInstance and shared with NotificationActivity and the callback
	 * classes.
	 */
	private static AppFloodNotifier instance;
	/**
	 * Null until init finds the icon drawable; NotificationBitmapCallback writes bitmaps into its
	 * contentView and re-posts it.
	 */
	Notification notification;
	NotificationManager notificationManager;
	/**
	 * One fixed id, so each notify replaces the same notification and cancel removes it.
	 */
	static int notificationId = -5517841;
	private BroadcastReceiver clickReceiver;
	/**
	 * Intent extra keys written by showNotification and read back by NotificationActivity.
	 */
	public static String marketExtraKey = "com.appflood.market";
	public static String downloadUrlExtraKey = "com.appflood.noti.downloadurl";
	public static String backUrlExtraKey = "com.appflood.noti.backurl";
	public static String cidExtraKey = "com.appflood.noti.cid";
	/**
	 * Layout resource chosen by init from style; stays 0 if the layout is missing.
	 */
	private int layoutId;
	private DiskCache adCache;
	private BitmapCache bitmapCache;
	private int style;
	/**
	 * True on API 11 and later, where the notification is also ongoing and the close button image
	 * is loaded.
	 */
	private boolean supportsStyledLayout;
	/**
	 * Zero at start, so the first check sees a huge gap and is not held back by showPeriod.
	 */
	private long hideTimeMillis;
	/**
	 * Read by NotificationBitmapCallback to decide whether a late image must be re-posted.
	 */
	boolean isShowing;
	private boolean dailyLimitReached;
	private boolean isReady;
	/**
	 * Milliseconds; configure sets it from seconds.
	 */
	private static int showPeriod = 30000;

	private AppFloodNotifier() {
		style = AppFloodCore.iconStyle;
		supportsStyledLayout = false;
		hideTimeMillis = 0L;
		isShowing = false;
		dailyLimitReached = false;
		isReady = false;
		layoutId = 0;
	}

	/**
	 * Converts seconds to milliseconds: first_delay 10 gives 10000, and period 60 gives showPeriod
	 * 60000 with the service checking every 20000. Zero or negative values keep the current
	 * timing, and the raw values are stored only while AppFloodCore reports a connection, falling
	 * back to Session.context when context is null.
	 */
	public static void configure(Context context, int first_delay, int period) {
		if (first_delay > 0) {
			AFNotificationService.firstDelay = first_delay * 1000;
		}
		if (period > 0) {
			showPeriod = period * 1000;
			AFNotificationService.checkInterval = showPeriod / 3;
		}
		Context cxt = context == null ? Session.context : context;
		if (AppFloodCore.isConnected()) {
			Storage.putSetting(cxt, "noti_first_delay", String.valueOf(first_delay));
			Storage.putSetting(cxt, "noti_period", String.valueOf(period));
		}
	}

	/**
	 * The fetch runs asynchronously; the callback places the bitmap in viewId when it lands.
	 */
	private void loadImage(String url, int viewId) {
		HttpRequest request = new HttpRequest(url, adCache, bitmapCache, true);
		request.listener = new NotificationBitmapCallback(this, viewId);
		request.start();
	}

	public static AppFloodNotifier getInstance() {
		if (instance == null) {
			instance = new AppFloodNotifier();
		}
		return instance;
	}

	private void showNotification(Context context, int dayShowCount) {
		// Both caches are created here on demand because clearCache drops them on every hide.
		if (adCache == null) {
			adCache = new DiskCache("ppy_cross", context);
		}
		if (bitmapCache == null) {
			bitmapCache = new BitmapCache();
		}
		JSONObject adObject = null;
		NotificationAdPool pool = NotificationAdPool.getInstance();
		// Takes the head of the pool and asks for a reload once it is empty; with no ad at all
		// nothing is posted this round.
		if (pool.ads != null && pool.ads.size() > 0) {
			adObject = (JSONObject) pool.ads.remove(0);
			if (pool.ads.size() <= 0) {
				pool.reload();
			}
		} else {
			pool.reload();
		}
		if (adObject != null) {
			int ccid = Utils.optInt(adObject, "cid", 0);
			String listStr = Storage.getState(context, "show_list");
			SparseArray<Integer> parseArray = !Utils.isEmpty(listStr) ? Utils.parseArray(listStr)
			        : new SparseArray<Integer>();
			// show_list holds the cids currently shown, each with its show time stored under its
			// own cid key; 300000 ms is five minutes. Handing back to updateNotification retries
			// with the next pooled ad, since this one was already removed from the pool.
			if (parseArray.indexOfKey(ccid) >= 0) {
				String timeStr = Storage.getState(context, String.valueOf(ccid));
				long time = Utils.parseLong(timeStr);
				long stamp = System.currentTimeMillis();
				// the same ad was shown less than five minutes ago
				if (stamp - time < 300000) {
					updateNotification(context);
					return;
				}
			}
			// day_showed_list is the cids shown today, joined by '#' below and cleared by
			// updateNotification on a new day.
			String dayList = Storage.getSetting(context, "day_showed_list");
			parseArray = !Utils.isEmpty(dayList) ? Utils.parseArray(dayList)
			        : new SparseArray<Integer>();
			// the ad was already shown today
			if (parseArray.indexOfKey(ccid) >= 0) {
				updateNotification(context);
				return;
			}
			// A fresh RemoteViews each show, so text and bitmaps from the previous ad do not carry
			// over.
			notification.contentView = new RemoteViews(context.getPackageName(),
			        layoutId);
			String downUrl;
			int closeViewId;
			Intent it;
			PendingIntent pi;
			// The close button sends af_click, handled by the NotificationClickReceiver that
			// setShowing registers.
			PendingIntent closeIntent = PendingIntent.getBroadcast(context, 0,
			        new Intent("com.appflood.af_click"), 0);
			// The icon style fills icon, title, description and two backgrounds; any other style
			// shows a single banner image.
			if (style == AppFloodCore.iconStyle) {
				closeViewId = getResourceId(context, "af_close1", "id");
				int iconViewId = getResourceId(context, "af_icon", "id");
				int titleViewId = getResourceId(context, "af_title", "id");
				int descViewId = getResourceId(context, "af_desc", "id");
				int bgViewId1 = getResourceId(context, "af_bg1", "id");
				int bgViewId2 = getResourceId(context, "af_bg2", "id");

				String icon_url = Utils.optString(adObject, "icon_url", "");
				String close_url = Constants.resourceUrl + "noti_close1.png";
				String bgUrl1 = Constants.resourceUrl + "noti_bg1.jpg";
				String bgUrl2 = Constants.resourceUrl + "noti_bg2.jpg";
				String appRightUrl = Constants.resourceUrl + "noti_right.png";

				String title = Utils.optString(adObject, "name", "");
				String desc = Utils.optString(adObject, "desc", "");

				loadImage(icon_url, iconViewId);

				PackageManager pm = context.getPackageManager();
				try {
					pm.getApplicationInfo(context.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					Utils.logException(e, "can't find packagename");
				}

				// The close image is loaded only on API 11 and later.
				if (supportsStyledLayout) {
					loadImage(close_url, closeViewId);
				}
				loadImage(bgUrl2, bgViewId2);
				loadImage(bgUrl1, bgViewId1);

				notification.contentView.setTextViewText(titleViewId, title);
				notification.contentView.setTextViewText(descViewId, desc);

			} else {
				int imageViewId = getResourceId(context, "af_banner", "id");
				closeViewId = getResourceId(context, "af_close2", "id");

				String close_url = Constants.resourceUrl + "noti_close2.png";

				String url = Utils.optString(adObject, "banner_small_img", "");

				PackageManager pm = context.getPackageManager();
				try {
					String label = "  label = " + (String) pm
					        .getApplicationInfo(context.getPackageName(), 0)
					        .loadLabel(pm);
				} catch (PackageManager.NameNotFoundException e) {
					Utils.logException(e, "can't find the app");
				}

				loadImage(url, imageViewId);
				if (supportsStyledLayout) {
					loadImage(close_url, closeViewId);
				}
			}
			// A tap opens NotificationActivity with the click URL, back URL and cid;
			// FLAG_UPDATE_CURRENT makes the pending intent carry this ad's extras instead of an
			// earlier ad's.
			downUrl = Utils.optString(adObject, "click_url", "");
			String backUrl = Utils.optString(adObject, "back_url", "");
			int cid = Utils.optInt(adObject, "cid", 0);
			it = new Intent(context, NotificationActivity.class);
			it.putExtra(marketExtraKey, true);
			it.putExtra(downloadUrlExtraKey, downUrl);
			it.putExtra(backUrlExtraKey, backUrl);
			it.putExtra(cidExtraKey, cid);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			pi = PendingIntent.getActivity(context, 1, it,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = pi;
			notification.contentView.setOnClickPendingIntent(closeViewId,
					closeIntent);
			// Swiping the notification away sends af_cancel, which the receiver turns into
			// setShowing with false.
			it = new Intent("com.appflood.af_cancel");
			notification.deleteIntent = PendingIntent.getBroadcast(context, 0,
					it, 0);
			// Posted before the images arrive; each image callback re-posts once isShowing is
			// true.
			notificationManager.notify(notificationId, notification);
			// Reports the show to the ad's show_cb_url.
			String cb = Utils.optString(adObject, "show_cb_url", "");
			new HttpRequest(cb, adCache, bitmapCache, false).start();
			// Marks the ad shown, then bumps the daily count and appends the cid: a list "12" with
			// cid 34 becomes "12#34", an empty list becomes "34".
			setShowing(context, true, cid);
			Storage.putSetting(context, "count", String.valueOf(dayShowCount + 1));
			Storage.putSetting(context, "day_showed_list",
			        Utils.isEmpty(dayList) ? dayList + cid : dayList + "#"
			                + cid);
		}
	}

	/**
	 * Returns 0 when the name is not in the app's resources; callers treat 0 or less as missing.
	 */
	private static int getResourceId(Context context, String name,
			String defType) {
		return context.getResources().getIdentifier(name, defType,
		        context.getPackageName());
	}

	/**
	 * The receiver keeps the cid so a click or dismissal reports the ad that was posted.
	 */
	private void registerClickReceiver(Context context, int cid) {
		clickReceiver = new NotificationClickReceiver(this, cid);
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.appflood.af_click");
		intentfilter.addAction("com.appflood.af_cancel");
		context.registerReceiver(clickReceiver, intentfilter);
	}

	/**
	 * Needs the drawable appflood_noti_icon and the layout af_notification_zh_type followed by
	 * style, for example af_notification_zh_type1 for style 1; if either is missing isReady stays
	 * false. Notifications are auto-cancel, and ongoing too on API 11 and later.
	 */
	public final void init(Context context) {
		if (DeviceInfo.sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
			supportsStyledLayout = true;
		} else {
			supportsStyledLayout = false;
		}
		notificationManager = (NotificationManager) context
		        .getSystemService(Context.NOTIFICATION_SERVICE);
		long time = System.currentTimeMillis();
		int iconId = getResourceId(context, "appflood_noti_icon",
		        "drawable");
		if (iconId <= 0) {
			isReady = false;
			Utils.log("init failed! appflood_noti_icon.png not found!");
		} else {
			notification = new Notification(iconId, Constants.tickerText, time);
			String layoutName = "af_notification_zh_type" + style;
			layoutId = getResourceId(context, layoutName,
			        "layout");
			if (layoutId <= 0) {
				isReady = false;
				Utils.log("init failed! " + layoutName + ".xml not found!");
			} else {
				notification.flags = supportsStyledLayout ? Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL
				        : Notification.FLAG_AUTO_CANCEL;
				isReady = true;
			}
		}
	}

	/**
	 * Does nothing when flag matches the current state, so repeated calls neither re-register nor
	 * re-stamp.
	 */
	public final void setShowing(Context context, boolean flag, int cid) {
		if (isShowing != flag) {
			isShowing = flag;
			int key = cid;
			if (!flag) {
				// Hiding stamps the hide time, drops the caches and removes the cid and its show
				// time from storage.
				hideTimeMillis = System.currentTimeMillis();
				clearCache();
				String listStr = Storage.getState(context, "show_list");
				SparseArray<Integer> parseArray = !Utils.isEmpty(listStr) ? Utils
				        .parseArray(listStr)
				        : new SparseArray<Integer>(1);
				parseArray.delete(key);
				Storage.removeState(context, String.valueOf(key));
				Storage.putState(context, "show_list", Utils.serializeArray(parseArray));
			} else {
				// The previous receiver is unregistered before a new one replaces it, so only one
				// stays registered.
				if (clickReceiver == null) {
					registerClickReceiver(context, key);
				} else {
					context.unregisterReceiver(clickReceiver);
					registerClickReceiver(context, key);
				}
				String listStr = Storage.getState(context, "show_list");
				SparseArray<Integer> parseArray = Utils.isEmpty(listStr) ? new SparseArray<Integer>(
				        5) : Utils.parseArray(listStr);
				parseArray.append(key, key);
				Storage.putState(context, "show_list", Utils.serializeArray(parseArray));
				// This show time is what the five-minute check in showNotification compares
				// against.
				Storage.putState(context, String.valueOf(key),
				        String.valueOf(System.currentTimeMillis()));
			}
		}
	}

	public final boolean isAvailable() {
		return isReady;
	}

	public final int getStyle() {
		return style;
	}

	public final void setStyle(int format) {
		style = format;
	}

	public final DiskCache getAdCache() {
		return adCache;
	}

	public final BitmapCache getBitmapCache() {
		return bitmapCache;
	}

	public final boolean isDailyLimitReached() {
		return dailyLimitReached;
	}

	/**
	 * Reached from the close button; marks the ad shown and removes the posted notification.
	 */
	public final void onNotificationClick(Context context, int cid) {
		setShowing(context, true, cid);
		notificationManager.cancel(notificationId);
	}

	public final void setDailyLimitReached() {
		dailyLimitReached = true;
	}

	public final void clearCache() {
		adCache = null;
		if (bitmapCache != null) {
			bitmapCache.clear();
			bitmapCache = null;
		}
	}

	/**
	 * A style of 0 or less turns notifications off entirely.
	 */
	public final void updateNotification(Context context) {
		if (style <= 0) {
			return;
		}
		if (!isReady) {
			return;
		}
		long dis = System.currentTimeMillis() - hideTimeMillis;

		int dayShowCount = Utils.parseInt(Storage.getSetting(context, "count"), 0);
		// The stored date is compared by local day, month and year; a first run with no date only
		// stores today.
		long date = Utils.parseLong(Storage.getSetting(context, "date"));
		Date lastDate = new Date(date);
		Date nowDate = new Date();
		if (date != 0) {
			// a new day resets the shown count and the shown list
			if (lastDate.getDate() != nowDate.getDate()
			        || lastDate.getMonth() != nowDate.getMonth()
			        || lastDate.getYear() != nowDate.getYear()) {
				Storage.putSetting(context, "date", String.valueOf(nowDate.getTime()));
				Storage.putSetting(context, "count", String.valueOf(0));
				Storage.putSetting(context, "day_showed_list", "");
				dayShowCount = 0;
				dailyLimitReached = false;
				NotificationAdPool.getInstance().exhausted = false;
			}
		} else {
			Storage.putSetting(context, "date", String.valueOf(nowDate.getTime()));
		}
		// Five shows in a day sets the daily limit flag.
		if (dayShowCount >= 5 && !dailyLimitReached) {
			dailyLimitReached = true;
		}
		// Example with showPeriod 30000: hidden at t, a call at t+20000 gives dis 20000 and shows
		// nothing, while a call at t+31000 shows if fewer than five went out today.
		if (!isShowing && dis > showPeriod
		        && dayShowCount < 5) {
			showNotification(context, dayShowCount);
		}
	}

}
