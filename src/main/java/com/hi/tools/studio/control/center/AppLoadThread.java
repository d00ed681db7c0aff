package com.hi.tools.studio.control.center;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

/**
 * Loads launcher activities off the UI thread, then hands the grid adapter back through mHandler.
 */
class AppLoadThread extends Thread {
	final ShowAppActivity activity;

	AppLoadThread(ShowAppActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void run() {
		super.run();
		PackageManager packageManager = activity.getPackageManager();
		
		Intent intent = new Intent("android.intent.action.MAIN", null);
		intent.addCategory("android.intent.category.LAUNCHER");
		// Matches every activity declared with the MAIN action and the LAUNCHER category.
		List<?> list = packageManager.queryIntentActivities(intent, 0);
		// If the result is null, no message is sent.
		if (list == null){
			return;
		}
			
		for (Iterator<?> iterator = list.iterator(); iterator
				.hasNext();) {
			Object localObject1 = iterator.next();
			// A new AppInfo is made on each pass before it is filled and appended, so entries
			// never share an object.
			activity.appInfo = new AppInfo();
			ResolveInfo localResolveInfo = (ResolveInfo) localObject1;

			activity.appInfo.label = localResolveInfo.loadLabel(packageManager)
					.toString();
			activity.appInfo.packageName = localResolveInfo.activityInfo.packageName;
			Log.d("add", "tmpInfo.packageName-------------"
					+ activity.appInfo.packageName);
			activity.appInfo.activityName = localResolveInfo.activityInfo.name;
			activity.appInfo.icon = localResolveInfo.loadIcon(packageManager);
			activity.apps.add(activity.appInfo);
		}
		// The adapter copies apps here; the handler then sizes the grid from
		// apps itself.
		activity.appAdapter = new AppListAdapter(this.activity, activity.apps);
		activity.mHandler.sendEmptyMessage(1);
		Log.d("add", "-------------");
	}
}
