/*
 * Once bound, asks EasyPush for the "game" list and passes the host package name in all four id
 * and key positions. A disconnect does nothing.
 */
package com.caldalin.ezsdk.push.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.caldalin.ezsdk.push.EasyPush;

/**
 * Once the push service is bound, asks for the ad network's games.
 */
class GameServiceConnection implements ServiceConnection {

	final AppFloatFragment fragment;

	GameServiceConnection(AppFloatFragment fragment) {
		this.fragment = fragment;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		String pkg = fragment.activity.getPackageName();
		EasyPush.loadAppFloot(fragment.activity, pkg, pkg, pkg, pkg, "game");
	}

	public void onServiceDisconnected(ComponentName name) {
	}
}
