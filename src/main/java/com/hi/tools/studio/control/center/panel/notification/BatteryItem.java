/*
 * Battery tile: builds a NotificationItemView labelled with the battery string and registers a
 * receiver for battery-changed broadcasts at construction. release unregisters that receiver. A
 * tap opens the power usage summary and then dismisses the control center.
 */
package com.hi.tools.studio.control.center.panel.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

public class BatteryItem extends BaseNotificationItem implements
		OnClickListener {
	NotificationItemView itemView;
	Handler mHandler = new BatteryHandler(this);
	/**
	 * The same receiver instance is registered in the constructor and unregistered in release;
	 * unregistering it a second time makes the platform throw.
	 */
	BroadcastReceiver mReceiver = new BatteryReceiver(this);

	public BatteryItem(Context context) {
		super(context);
		mContext = context;

		// Width 0 with weight 1 makes the tile take an equal share of its LinearLayout parent's
		// width alongside its siblings.
		LayoutParams itemParams = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		itemParams.weight = 1;

		itemView = new NotificationItemView(context);
		itemView.setLayoutParams(itemParams);

		itemView.setProgressText(context.getResources().getString(
				R.string.notification_battery));
		itemView.setOnClickListener(this);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the latest battery
		// state as soon as it registers.
		IntentFilter batteryIntentFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		mContext.registerReceiver(mReceiver, batteryIntentFilter);
	}

	@Override
	public NotificationItemView getItemView() {
		return itemView;
	}

	@Override
	public void release() {
		mContext.unregisterReceiver(mReceiver);
	}

	@Override
	public void onClick(View v) {
		// NEW_TASK is set because mContext need not be an Activity; if no activity handles the
		// action, the exception is swallowed and dismiss is skipped.
		try {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_POWER_USAGE_SUMMARY);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
			ControlCenterManager.getInstance().dismiss();
		} catch (Exception e) {
		}
	}
}
