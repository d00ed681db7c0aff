package com.caldalin.ezsdk.push.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.caldalin.ezsdk.push.EasyPush;

/**
 * Once the push service is bound, asks for the apps tab's two lists: the vendor's latest list and
 * the ad network's apps. The host package stands for the app's id and keys.
 */
class AppServiceConnection implements ServiceConnection {

	final AppListFragment fragment;

	AppServiceConnection(AppListFragment fragment) {
		this.fragment = fragment;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		String pkg = fragment.activity.getPackageName();
		EasyPush.loadLatestApplications(fragment.activity, pkg, pkg);
		EasyPush.loadAppFloot(fragment.activity, pkg, pkg, pkg, pkg, "app");
	}

	public void onServiceDisconnected(ComponentName name) {
	}
}
