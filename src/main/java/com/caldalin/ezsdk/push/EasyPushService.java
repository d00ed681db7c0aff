/*
 * Bound service that answers list requests from EasyPush through EasyPushBinder. Each check first
 * broadcasts any list already held in memory and returns true on a package match. Without a match,
 * it starts a worker thread, AppListThread or AppListFetchThread, with this service, and scans the
 * in-memory list once more. Every request method holds the service's monitor while deciding and
 * starting threads, but the fetching itself runs on the started thread.
 */
package com.caldalin.ezsdk.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.caldalin.ezsdk.push.resources.StoragePaths;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Service of EasyPush
 */
public class EasyPushService extends Service implements StoragePaths {

	/**
	 * Built during field initialization with this, so the binder refers to the instance under
	 * construction; onBind hands the same binder to every client.
	 */
	private final IBinder binder = new EasyPushBinder(this);

	List pendingList = new ArrayList();

	/**
	 * In-memory lists that the check methods broadcast when non-empty and scan for a package
	 * match.
	 */
	List appList = new ArrayList();
	List gameList = new ArrayList();

	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread, which
	 * for a service is the main thread.
	 */
	Handler mHandler = new ServiceHandler(this);

	/**
	 * Starts a new thread on each call and returns at once; no result comes back through this
	 * method.
	 */
	private void fetchRecommendsAsync(Context c, String appId,
			String appKey, String type) {
		Thread t = new AppListThread(this, appId, appKey, type, c);
		t.start();
	}

	private void fetchLatestApplicationList(Context context, String url,
			String packageName) {
		Log.e("easysdk", "enter into getEasyLatestApplicationList : " + url
				+ ", pkg : " + packageName);
		Thread con = new AppListFetchThread(this, url, packageName, context);
		con.start();
	}
	
	public void updateMainStay() {
		Log.e("easysdk", "enter into updateMainStay------");
		synchronized (this) {
			// The main-stay fetch passes a null package name, unlike checkAppListed, which passes
			// the caller's name.
			fetchLatestApplicationList(this,
					EasyPush.vendorUrl + "/recommand_app.php",
					null);
		}
	}

	/**
	 * Returns true when some item's package name occurs as a substring of apimac; otherwise it
	 * starts a fetch for type and returns false unless the rescan matches. Example: with apimac
	 * "com.a.b,com.c.d" and a held item com.c.d, it returns true and starts no fetch.
	 */
	public boolean checkGameListed(String appID, String appKey,
			String offerId, String apimac, String type) {
		Log.e("easysdk", "enter into EasyPushService from package : "
				+ offerId);
		synchronized (this) {
			EasyPush.ApplicationItem item;
			// gameList holds the list of the type fetched last, which goes out under that type; it is
			// read once, since a fetch thread may replace it with a list of the other type meanwhile
			List cached = gameList;
			if (cached.size() > 0) {
				String cachedType = ((EasyPush.ApplicationItem) cached.get(0)).getAppType();
				Intent intent = new Intent(
						"com.caldalin.ezsdk.papaya" + cachedType + "list_finished");
				intent.putExtra(cachedType, (java.io.Serializable) cached);
				sendBroadcast(intent);

				for (Iterator iterator = gameList.iterator(); iterator
						.hasNext();) {
					item = (EasyPush.ApplicationItem) iterator.next();
					if (item.getPackageName() != null && apimac.contains(item.getPackageName())) {
						return true;
					}
				}
			}

			fetchRecommendsAsync(this, appID, appKey, type);

			if (gameList.size() > 0) {
				for (Iterator iterator = gameList.iterator(); iterator
						.hasNext();) {
					item = (EasyPush.ApplicationItem) iterator.next();
					if (item.getPackageName() != null && apimac.contains(item.getPackageName())) {
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Same flow as checkGameListed, over appList and the "easylist" extra. The package match is also a
	 * substring match.
	 */
	public boolean checkAppListed(String appName, String packages) {
		Log.e("easysdk", "enter into EasyPushService from package : " + appName);
		synchronized (this) {
			EasyPush.ApplicationItem item;
			// A non-empty list is broadcast before any matching, so listeners receive it even when
			// the call then returns true.
			if (appList.size() > 0) {
				Intent intent = new Intent(
						"com.caldalin.ezsdk.applist_finished");
				intent.putExtra("easylist", (java.io.Serializable) appList);
				sendBroadcast(intent);

				for (Iterator iterator = appList.iterator(); iterator.hasNext();) {
					item = (EasyPush.ApplicationItem) iterator.next();
					if (packages.contains(item.getPackageName())) {
						return true;
					}
				}
			}

			fetchLatestApplicationList(this,
					EasyPush.vendorUrl + "/recommand_app_list.php", appName);

			if (appList.size() > 0) {
				for (Iterator iterator = appList.iterator(); iterator.hasNext();) {
					item = (EasyPush.ApplicationItem) iterator.next();
					if (packages.contains(item.getPackageName())) {
						return true;
					}
				}
			}
			return false;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
