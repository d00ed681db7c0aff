package com.hi.tools.studio.control.center.panel.notification;

import android.content.Context;

/**
 * Base for notification tiles; subclasses supply the view and the teardown.
 */
public abstract class BaseNotificationItem {
	protected Context mContext;

	public BaseNotificationItem(Context context) {
		mContext = context;
	}

	public abstract NotificationItemView getItemView();

	/**
	 * recycle only delegates, so subclasses override release alone.
	 */
	public void recycle() {
		release();
	}

	public abstract void release();
}
