/*
 * Content observer owned by an SmsItem. On each change notification it recounts unread messages
 * through countUnreadSms and writes the count into the owner's item view title. Callbacks run on
 * the Handler passed to the constructor.
 */
package com.hi.tools.studio.control.center.panel.notification;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

class ValueChangeObserver extends ContentObserver {
	final SmsItem owner;
	private Context appContext;

	public ValueChangeObserver(SmsItem smsitem, Context appContext,
			Handler handler) {
		super(handler);
		owner = smsitem;
		this.appContext = appContext;
	}

	@Override
	public void onChange(boolean selfChange) {
		int unreadSms = owner.countUnreadSms(appContext);
		owner.itemView.setTitle("" + unreadSms);
	}
}
