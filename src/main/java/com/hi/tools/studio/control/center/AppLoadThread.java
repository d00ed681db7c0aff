/*
 * Runs off the UI thread to query every launcher activity and turn each one into an AppInfo
 * appended to the activity's apps list. It then builds the grid adapter and posts message 1, so
 * AppGridHandler finishes the UI on its own thread.
 */
package com.hi.tools.studio.control.center;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

class AppLoadThread extends Thread {
	final ShowAppActivity activity;

	AppLoadThread(ShowAppActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		PackageManager packageManager = activity.getPackageManager();
		
		Intent intent = new Intent("android.intent.action.MAIN", null);
		intent.addCategory("android.intent.category.LAUNCHER");
		List<?> list = packageManager.queryIntentActivities(intent, 0);
		// With a null result, no adapter is built and no message is posted.
		if (list == null){
			return;
		}
			
		for (Iterator<?> iterator = list.iterator(); iterator
				.hasNext();) {
			// The shared appInfo field is replaced on every pass, so afterwards it holds the last
			// app.
			activity.appInfo = new AppInfo();
			ResolveInfo info = (ResolveInfo) iterator.next();

			activity.appInfo.label = info.loadLabel(packageManager)
					.toString();
			activity.appInfo.packageName = info.activityInfo.packageName;
			Log.d("add", "tmpInfo.packageName-------------"
					+ activity.appInfo.packageName);
			activity.appInfo.activityName = info.activityInfo.name;
			activity.appInfo.icon = info.loadIcon(packageManager);
			activity.apps.add(activity.appInfo);
		}
		// The adapter copies apps here; the handler then sizes the grid from
		// apps itself.
		activity.appAdapter = new AppListAdapter(this.activity, activity.apps);
		activity.mHandler.sendEmptyMessage(1);
		Log.d("add", "-------------");
	}
}
