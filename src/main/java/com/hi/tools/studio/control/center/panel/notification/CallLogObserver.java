package com.hi.tools.studio.control.center.panel.notification;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Recounts missed calls on each change of the call log and shows the count as the tile title, on
 * the thread of the Handler passed in; the call-log twin of ValueChangeObserver.
 */
class CallLogObserver extends ContentObserver {
	final CallLogItem owner;
	private Context appContext;

	CallLogObserver(CallLogItem callLogItem, Context appContext, Handler handler) {
		super(handler);
		owner = callLogItem;
		this.appContext = appContext;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.itemView.setTitle("" + owner.countMissedCalls(appContext));
	}
}
