package com.hi.tools.studio.control.center.panel.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Shows the battery level of each ACTION_BATTERY_CHANGED broadcast as a percentage of its scale.
 */
class BatteryReceiver extends BroadcastReceiver {
	final BatteryItem owner;

	BatteryReceiver(BatteryItem batteryitem) {
		owner = batteryitem;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		int percent = level * 100 / scale;
		owner.itemView.setTitle(percent + "%");
		owner.itemView.setProgress(percent);
	}
}
