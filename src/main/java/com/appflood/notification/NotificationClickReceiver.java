/*
 * Registered at runtime by AppFloodNotifier for one cid: the close button's af_click removes the
 * notification through onNotificationClick, and a dismissal's af_cancel marks it hidden through
 * setShowing.
 */
package com.appflood.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NotificationClickReceiver extends BroadcastReceiver {
	private AppFloodNotifier owner;
	private int cid;

	NotificationClickReceiver(AppFloodNotifier owner, int cid) {
		this.owner = owner;
		this.cid = cid;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Any other action is ignored.
		if (intent.getAction().equals("com.appflood.af_click")) {
			owner.onNotificationClick(context, cid);
		} else if (intent.getAction().equals("com.appflood.af_cancel")) {
			owner.setShowing(context, false, cid);
		}
	}
}
