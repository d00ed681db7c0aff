/*
 * Static helpers shared by the host app and the push service: binding to EasyPushService, parsing
 * the vendor's JSON into ApplicationItem lists, and caching those lists and a daily display
 * counter as files under the caldalin directory on external storage. Each list is taken either
 * from a cache file last modified today, which is parsed and broadcast at once, or through the
 * bound proxy mService, which fetches it on a worker thread. The main-stay dialog path reads its
 * cache and shows PushDialogTask on mActivity's UI thread. When that dialog is dismissed, the
 * display count and timestamp that needToDisplayMainstayDialog checks are updated.
 */
package com.caldalin.ezsdk.push;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.caldalin.ezsdk.push.resources.PushDrawables;
import com.caldalin.ezsdk.push.resources.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static front end for the push service: keeps the bound service proxy and the binding table, and
 * owns the cache files named by StoragePaths in the "caldalin" directory on external storage.
 */
public class EasyPush implements StoragePaths {

	/**
	 * One recommended app, built from either JSON shape; fields that a shape does not supply stay
	 * null. It is Serializable so that lists of items can travel as Intent extras.
	 */
	public static class ApplicationItem implements Serializable {
		private String mTitle;
		private String mPrice;
		private String mRate;
		private String mPackageName;
		private String mClassName;
		private String mPublisher;
		private String mVersion;
		private String mIconUrl;
		private String mIcon;
		private String mAppClickUrl;
		private String mAppBackUrl;
		private String mAppType;
		private long mTimestamp_push;
		private Drawable mIconfile;

		/**
		 * Both parsers fill iconUrl and icon separately: parseAppList passes icon_url for both,
		 * while parsePackageList builds iconUrl by prefixing the icon name with vendorUrl.
		 */
		public void setValues(String title, String price, String rate,
				String packageName, String className, String publisher,
				String version, String iconUrl, String icon, String apptype,
				String clickUrl, String backUrl, Drawable iconfile) {
			mTitle = title;
			mPrice = price;
			mRate = rate;
			mPackageName = packageName;
			mClassName = className;
			mPublisher = publisher;
			mVersion = version;
			mIconUrl = iconUrl;
			mIcon = icon;
			mAppType = apptype;
			mAppClickUrl = clickUrl;
			mAppBackUrl = backUrl;

			mIconfile = iconfile;

		}

		public void setTimestampPush(long timestamp) {
			mTimestamp_push = timestamp;
		}

		public long getTimestampPush() {
			return mTimestamp_push;
		}

		public String getPrice() {
			return mPrice;
		}

		public String getRate() {
			return mRate;
		}

		public String getPublisher() {
			return mPublisher;
		}

		public String getIconUrl() {
			return mIconUrl;
		}

		public String getAppBackUrl() {
			return mAppBackUrl;
		}

		public String getAppClickUrl() {
			return mAppClickUrl;
		}

		public String getIcon() {
			return mIcon;
		}

		public String getPackageName() {
			return mPackageName;
		}

		public String getTitle() {
			return mTitle;
		}

		public String getVersion() {
			return mVersion;
		}

		public String getAppType() {
			return mAppType;
		}

		@Override
		public String toString() {
			return "[" + "title : " + mTitle + ", price : " + mPrice
					+ ", packageName : " + mPackageName + ", version : "
					+ mVersion + ", iconUrl : " + mIconUrl + ", icon : "
					+ mIcon + ", mTimestamp_push : " + mTimestamp_push;
		}
	}

	/**
	 * Set to null by unbindFromService once the last binding is removed; checkUpdatedTodayLocal
	 * skips its call while the proxy is null.
	 */
	public static IEasyPushService mService = null;

	public static ServiceConnection serviceConnection = new PushServiceConnection();

	/**
	 * The vendor's address. The system property easypush.vendor, or an assignment, points it at
	 * another server, such as the local stand-in.
	 */
	public static String vendorUrl = System.getProperty("easypush.vendor",
			"http://www.pushvendor.example/recommanded");

	/**
	 * Maps each ContextWrapper made in bindToService to its DelegatingServiceConnection, so that
	 * unbindFromService can find which connection to unbind. The same wrapper object is kept in
	 * the returned ServiceBinding, and that is what makes the lookup succeed.
	 */
	private static HashMap bindings = new HashMap();
	/**
	 * Written by setDialogHold and read by getDialogHold; RecommendDismissListener sets it back to
	 * 0 when the dialog is dismissed.
	 */
	private static int dialogHold = 0;

	/**
	 * Must be set before checkUpdatedTodayLocal, showMainStayDialog or the dismiss listener run,
	 * since they dereference it. The host sets it, then binds serviceConnection, to start the
	 * daily dialog.
	 */
	public static Activity mActivity;

	/**
	 * Uses the parent activity when the given one is embedded in another. It starts the service so
	 * that it keeps running apart from the binding, then binds with flags 0, so the bind does not
	 * create the service by itself. Returns a ServiceBinding token for unbindFromService on
	 * success; returns null when bindService returns false or any exception is thrown.
	 */
	public static ServiceBinding bindToService(Activity activity,
			ServiceConnection callback) {
		try {
			Activity realActivity = activity.getParent();
			if (realActivity == null) {
				realActivity = activity;
			}
			ContextWrapper contextWrapper = new ContextWrapper(realActivity);
			Intent intent = new Intent(contextWrapper, EasyPushService.class);
			contextWrapper.startService(intent);
			DelegatingServiceConnection connection = new DelegatingServiceConnection(
					callback);

			Intent intent2 = new Intent(contextWrapper, EasyPushService.class);
			if (contextWrapper.bindService(intent2, connection, 0)) {
				bindings.put(contextWrapper, connection);
				return new ServiceBinding(contextWrapper);
			}
		} catch (Exception e) {
			Log.e("easysdk", "bindToService exception : " + e.toString());
		}
		return null;
	}

	/**
	 * Reads the {success, data} response. Only when success is the string "true" does each data
	 * element become an item, and the item is kept if its app_type equals type or type is "all".
	 * Example: with type "game" and elements of types game, app and game, two items come back. Any
	 * other success value returns null. A missing key or bad element prints the exception and
	 * returns the items built so far.
	 */
	public static ArrayList parseAppList(JSONObject json, String type) {
		JSONArray jsonAppList = null;
		ArrayList<ApplicationItem> itemList = new ArrayList<ApplicationItem>();

		try {
			String result = json.getString("success");
			Log.d("jsmith", "result = " + result);

			// parser json object
			if (result.equals("true")) {
				String appList = json.get("data").toString();
				jsonAppList = new JSONArray(appList);
				for (int i = 0; i < jsonAppList.length(); i++) {
					JSONObject jsonObj = jsonAppList.optJSONObject(i);

					ApplicationItem item = new ApplicationItem();
					item.setValues(jsonObj.getString("name"), null, null, null,
							null, jsonObj.getString("dev_name"), null,
							jsonObj.getString("icon_url"),
							jsonObj.getString("icon_url"),
							jsonObj.getString("app_type"),
							jsonObj.getString("click_url"),
							jsonObj.getString("back_url"), null);

					if (jsonObj.getString("app_type").equals(type)) {
						itemList.add(item);
					} else {
						if (type.equals("all")) {
							itemList.add(item);
						} else {
							continue;
						}
					}
				}
			} else {
				itemList = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemList;
	}

	/**
	 * Reads the packages array. Each item's push timestamp is timestamp_push when that key is
	 * present, otherwise the current time. When isWholeList is true, the item whose package equals
	 * packagename is left out; when it is false, every item is kept. An element that fails to
	 * parse ends the loop, and the items before it are returned.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList parsePackageList(JSONObject json, String listUrl,
			String packagename, boolean isWholeList) {
		JSONArray packages = null;
		ArrayList itemList = new ArrayList();

		try {
			packages = json.getJSONArray("packages");
			for (int i = 0; i < packages.length(); i++) {
				JSONObject jsonObj = packages.getJSONObject(i);
				ApplicationItem item = new ApplicationItem();
				// iconUrl is vendorUrl, then the path separator, then the icon name; on Android an
				// icon "a.png" becomes vendorUrl + "/a.png".
				item.setValues(jsonObj.getString("title"),
						jsonObj.getString("price"),
						jsonObj.getString("rating"),
						jsonObj.getString("packageName"),
						jsonObj.getString("packageName"),
						jsonObj.getString("publisher"),
						jsonObj.getString("version"),
						vendorUrl
								+ File.separator + jsonObj.getString("icon"),
						jsonObj.getString("icon"), null, null, null, null);

				// Lists rewritten by updateMainStayTimestamp carry timestamp_push, so an item's
				// stamp survives reloads; a fresh server item gets the time of parsing.
				if (jsonObj.has("timestamp_push")) {
					item.setTimestampPush(jsonObj.getLong("timestamp_push"));
				} else {
					item.setTimestampPush(new Date().getTime());
				}

				if (isWholeList) {
					if (!item.getPackageName().equals(packagename)) {
						itemList.add(item);
					}
				} else {
					itemList.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("easysdk", itemList == null ? "null" : itemList.size()
				+ "--isWholeList:" + isWholeList);
		return itemList;
	}

	/**
	 * Removes from the list every item that is either this app or an app already installed, and
	 * returns the same list object.
	 */
	public static List removeInstalledPackages(Context context, List list) {
		List<EasyPush.ApplicationItem> appList = list;
		// A copy is walked, since list.remove on the list itself would make its iterator throw
		// ConcurrentModificationException.
		for (EasyPush.ApplicationItem item : new ArrayList<EasyPush.ApplicationItem>(appList)) {
			String packageName = item.getPackageName();
			// The host app's own package is removed as well as installed ones, so the host is not
			// offered to itself.
			if (context.getPackageName().equals(packageName)
					|| PushDrawables.isPackageInstalled(context, packageName)) {
				Log.d("easysdk", "removePackage : " + packageName);
				list.remove(item);
			}
		}
		return list;
	}

	/**
	 * When the list cache file was modified today, the cached response is parsed for type and
	 * broadcast at once. The action is chosen by type, and the list goes in the extra named by
	 * type; a type other than "app" or "game" sends nothing. Otherwise the request goes to the
	 * service, which answers later. Any exception from that call, including one raised when
	 * mService is null, is only printed.
	 */
	public static void loadAppFloot(Activity activity, String appID,
			String appKey, String offerId, String apimac, String type) {
		if (isFileFromToday(activity, ".papaya_list")) {
			Log.e("easysdk", "return latest appFloot games from local");
			ArrayList itemList = readAppFlootCache(type);
			if (type.equals("app")) {
				Intent intent = new Intent(
						"com.caldalin.ezsdk.papayaapplist_finished");

				intent.putExtra(type, itemList);
				activity.sendBroadcast(intent);
			} else if (type.equals("game")) {
				Intent intent = new Intent(
						"com.caldalin.ezsdk.papayagamelist_finished");

				intent.putExtra(type, itemList);
				activity.sendBroadcast(intent);
			}

		} else {
			try {
				Log.e("easysdk", "return latest appFloot from server");
				mService.requestAppFloot(appID, appKey, offerId, apimac, type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the cached main-stay list and stamps the first item with a matching package with the
	 * current time. It then rewrites the whole file in the packages format that parsePackageList
	 * reads. Only the fields written here survive, and iconUrl is rebuilt from icon on the next
	 * parse.
	 */
	private static void updateMainStayTimestamp(ApplicationItem item) {
		ArrayList mainstay = loadApplicationList(mainstayPath);
		Iterator iterator = mainstay.iterator();
		while (iterator.hasNext()) {
			ApplicationItem appItem = (ApplicationItem) iterator.next();
			if (appItem.getPackageName().equals(item.getPackageName())) {
				appItem.setTimestampPush(new Date().getTime());
				Log.d("easysdk",
						"updateMainStay timestamp-->" + item.getPackageName());
				break;
			}
		}

		// The file is serialized and written whether or not a match was found, so each call
		// rewrites it.
		JSONObject jsonObj = new JSONObject();
		try {
			JSONArray packages = new JSONArray();
			Iterator iterator2 = mainstay.iterator();
			while (iterator2.hasNext()) {
				ApplicationItem appItem = (ApplicationItem) iterator2.next();
				JSONObject object = new JSONObject();
				object.put("title", appItem.getTitle());
				object.put("price", appItem.getPrice());
				object.put("rating", appItem.getRate());
				object.put("packageName", appItem.getPackageName());
				object.put("publisher", appItem.getPublisher());
				object.put("version", appItem.getVersion());
				object.put("icon", appItem.getIcon());
				object.put("timestamp_push", appItem.getTimestampPush());

				packages.put(object);
			}

			jsonObj.put("packages", packages);
		} catch (JSONException e) {
			Log.d("easysdk", e.getLocalizedMessage());
		}
		writeToSdcardFile(mainstayPath, jsonObj.toString());
	}

	/**
	 * Finds the connection by the binding's wrapper. A null binding, or one already unbound,
	 * returns quietly, so a second call does nothing. mService is cleared only once the table is
	 * empty.
	 */
	public static void unbindFromService(ServiceBinding b) {
		if (b == null) {
			return;
		}
		ContextWrapper cw = b.context;
		DelegatingServiceConnection dsc = (DelegatingServiceConnection) bindings
				.remove(cw);
		if (dsc == null) {
			return;
		}
		cw.unbindService(dsc);
		if (bindings.isEmpty()) {
			mService = null;
		}
	}

	public static void setDialogHold(String from, int isHold) {
		Log.d("easysdk", from + "  dialog_hold:" + isHold);
		dialogHold = isHold;
	}

	/**
	 * mActivity must be set; PushDialogTask is posted to its UI thread, since dialogs are shown
	 * from there.
	 */
	static void showMainStayDialog(List itemList) {
		mActivity
				.runOnUiThread(new PushDialogTask(itemList));
	}

	/**
	 * True when external storage is mounted writable and the caldalin directory exists or can be
	 * made with a single mkdir. The writer and both file checks call this first.
	 */
	public static boolean ensureSdcardDir() {
		boolean result = false;
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/caldalin");
			if (file != null
					&& ((file.exists() && file.isDirectory()) || file.mkdir())) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Deleting the count file makes displayCountFromLocal return 0.
	 */
	private static void resetTodayLocal() {
		// Deleting the file, rather than writing "0", is enough, because a missing file reads as
		// zero.
		File displayfile = new File(displayPath);
		if (displayfile.exists()) {
			Log.d("easysdk",
					"resetTodayLocal --> delete file : "
							+ displayfile.getAbsolutePath());
			displayfile.delete();
		}
	}

	/**
	 * Parses the display file as a decimal integer; a missing, empty or unparsable file gives 0.
	 */
	private static int displayCountFromLocal() {
		int count = 0;
		if (isSdcardFileNonEmpty(displayPath)) {
			String text = readSdcardFile(displayPath);
			try {
				count = Integer.parseInt(text);
			} catch (Exception e) {
			}
		}
		Log.d("easysdk", "displayCountFromLocal() -->" + count);
		return count;
	}

	/**
	 * When the main-stay cache is from today, its sorted list goes straight to the dialog.
	 * Otherwise the service is asked to refresh it, and nothing happens while mService is null.
	 * The method returns true on every path.
	 */
	static boolean checkUpdatedTodayLocal() {
		Log.e("easysdk", "enter into EasyPush checkUpdatedTodayLocal" + " : "
				+ "packageName : " + mActivity.getPackageName());

		// if .mainstay file is there, read and show dialog
		// else call service to updateMainStay
		boolean has_mainstay = isFileFromToday(mActivity, ".mainstay");
		Log.d("easysdk", "checkUpdatedTodayLocal .mainstay :" + has_mainstay);
		if (has_mainstay) {
			showMainStayDialog(loadApplicationList(mainstayPath));
		} else {
			try {
				Log.e("easysdk", "mService :" + mService);
				if (mService != null) {
					mService.updateMainStay();
				}
			} catch (Exception e) {
				Log.e("easysdk", "exception in checkupdate : " + e.toString());
			}
		}
		return true;
	}

	/**
	 * Uses the same cache-or-service choice as loadAppFloot, for the latest list. A cache written
	 * today is broadcast as the "easylist" extra of the same action that checkAppListed uses;
	 * otherwise the service fetches the list.
	 */
	public static void loadLatestApplications(Activity activity, String appID,
			String appKey) {
		if (isFileFromToday(activity, ".latest_list")) {
			Log.e("easysdk", "return latest applications from local");
			ArrayList itemList = loadApplicationList(latestListPath);
			if (itemList != null) {
				Intent intent = new Intent(
						"com.caldalin.ezsdk.applist_finished");

				intent.putExtra("easylist", itemList);
				activity.sendBroadcast(intent);
			}
		} else {
			try {
				Log.e("easysdk", "return latest applications from server");
				mService.requestAppList(appID, appKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// package-level entry to the private timestamp update, used by the dialog listeners
	static void refreshMainStayTimestamp(ApplicationItem item) {
		updateMainStayTimestamp(item);
	}

	/**
	 * Replaces the file's content with the string's bytes in the platform default charset (UTF-8
	 * on Android). Returns false when ensureSdcardDir fails or the write throws.
	 */
	public static boolean writeToSdcardFile(String fullPath, String message) {
		boolean result = false;
		Log.d("easysdk", "writeToSdcardFile:" + message);
		if (ensureSdcardDir()) {
			try (FileOutputStream fos = new FileOutputStream(fullPath)) {
				fos.write(message.getBytes());
				fos.close();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * True when the named non-empty file under caldalin was last modified on today's calendar date
	 * or later, comparing year, then month, then day in the default time zone. Example: modified
	 * at 23:59 yesterday gives false; at 00:01 today gives true.
	 */
	private static boolean isFileFromToday(Context context, String filename) {
		boolean result = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				|| Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED_READ_ONLY)) {
			if (ensureSdcardDir()) {
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/caldalin/" + filename);
				if (file != null && file.exists() && file.isFile()
						&& file.length() != 0) {
					Date date_file = new Date(file.lastModified());
					Date date_today = new Date(System.currentTimeMillis());
					if (date_file.getYear() > date_today.getYear()) {
						result = true;
					} else if (date_file.getYear() == date_today.getYear()) {
						if (date_file.getMonth() > date_today.getMonth()) {
							result = true;
						} else if (date_file.getMonth() == date_today
								.getMonth()) {
							if (date_file.getDate() >= date_today.getDate()) {
								result = true;
							}
						}
					}
				}
			}
		}
		return result;
	}

	public static int getDialogHold(String from) {
		Log.d("easysdk", from + "  dialog_hold:" + dialogHold);
		return dialogHold;
	}

	/**
	 * Uses the same mount and directory checks as isFileFromToday, but on a full path and with no
	 * date test.
	 */
	private static boolean isSdcardFileNonEmpty(String fullPath) {
		boolean result = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				|| Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED_READ_ONLY)) {
			if (ensureSdcardDir()) {
				File file = new File(fullPath);
				if (file != null && file.exists() && file.isFile()
						&& file.length() != 0) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Returns parseAppList's result, which is null when success is not "true". When readSdcardFile
	 * returns null or the JSON is bad, the exception is swallowed and the empty list stays.
	 */
	private static ArrayList readAppFlootCache(String type) {
		Log.e("easysdk", "get AppFloot list from local cache file");
		ArrayList applist = new ArrayList();
		String appList = readSdcardFile(papayaListPath);
		try {
			applist = parseAppList(new JSONObject(appList), type);
		} catch (Exception e) {
		}
		return applist;
	}

	/**
	 * Parses a cached packages-format file and sorts it with ItemTimeComparator; a missing or
	 * unparsable file gives an empty sorted list.
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList loadApplicationList(String listPath) {
		ArrayList list = new ArrayList();
		String jsonResult = readSdcardFile(listPath);
		String listUrl;
		if (listPath.equals(latestListPath)) {
			listUrl = "http://www.pushvendor.example/recommanded/recommand_app_list.php";
		} else {
			listUrl = "http://www.pushvendor.example/recommanded/recommand_app.php";
		}
		try {
			list = parsePackageList(new JSONObject(jsonResult), listUrl, null,
					false);
		} catch (Exception e) {
		}

		Collections.sort(list, ItemTimeComparator.getInstance());

		return list;
	}

	public static boolean needToDisplayMainstayDialog(Context context) {
		boolean result = false;

		// if mainstay is not today's , reset dispaly file to 0
		if (!isFileFromToday(context, ".display")) {
			resetTodayLocal();
		}

		// if last mainstay dialog show time is not in 24H , show this time
		SharedPreferences prefs = context.getSharedPreferences("easyapps",
				Context.MODE_PRIVATE);
		// A missing stamp reads as -1, which is always more than 24 hours ago, so the first run
		// passes this test.
		long lastTimestamp = prefs.getLong("display_mainstay_stamp", -1);
		Date current_date = new Date();
		boolean inAppNotShow = true;
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int, and the subtraction is done
		// in long.
		if (current_date.getTime() - lastTimestamp >= (24 * 60 * 60 * 1000)) {
			inAppNotShow = true;
		} else {
			inAppNotShow = false;
		}

		// if mainstay dialog display > 3 times , not show dialog
		if (displayCountFromLocal() > 3) {
			Log.d("easysdk",
					"needToDisplayMainstayDialog--> dialog show time > 3 ,so not show dialog.");
		} else {
			Log.d("easysdk", "needToDisplayMainstayDialog--> inAppNotShow : "
					+ inAppNotShow);
			result = inAppNotShow;
		}
		return result;
	}

	/**
	 * Reads into one buffer sized by available() and decodes it as UTF-8. On any failure it
	 * returns null, which the JSON parse in the callers turns into an empty list.
	 */
	public static String readSdcardFile(String path) {
		String res = null;
		try (FileInputStream fin = new FileInputStream(path)) {
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("easysdk", "readSdcardFile:" + res);
		return res;
	}

	public static void saveDisplayMainstayDialogInfo(Context context) {
		Log
				.d(
						"easysdk",
						"saveDisplayMainstayDialogInfo--> update display file and preference stamp in app .");
		// Adds one to the daily count file and stores the current time as display_mainstay_stamp,
		// the two values that needToDisplayMainstayDialog reads; commit writes the preference
		// synchronously.
		EasyPush.writeToSdcardFile(displayPath, (displayCountFromLocal() + 1)
				+ "");
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"easyapps", Context.MODE_PRIVATE).edit();
		editor.putLong("display_mainstay_stamp", System.currentTimeMillis());
		editor.commit();
	}
}
