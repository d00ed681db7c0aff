package com.hi.tools.studio.control.center.panel.notification;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.CallLog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

/**
 * Missed-call tile. The observer registered at construction recounts on every change of the call
 * log and is unregistered in release.
 */
public class CallLogItem extends BaseNotificationItem implements OnClickListener {
	NotificationItemView itemView;
	Handler mHandler = new Handler();
	ContentObserver callLogObserver;

	public CallLogItem(Context context) {
		super(context);
		mContext = context;

		LayoutParams itemParams = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		itemParams.weight = 1;

		itemView = new NotificationItemView(context);
		itemView.setLayoutParams(itemParams);
		itemView.setProgressText(context.getResources().getString(
				R.string.notification_call_log));
		itemView.setProgress(100);
		itemView.setOnClickListener(this);

		callLogObserver = new CallLogObserver(this, context.getApplicationContext(), mHandler);
		context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
		itemView.setTitle("" + countMissedCalls(context));
	}

	/**
	 * Number of missed calls not yet seen; 0 when the call log cannot be read.
	 */
	int countMissedCalls(Context context) {
		return countRows(context, CallLog.Calls.CONTENT_URI,
				CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
				new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), "1" });
	}

	@Override
	public NotificationItemView getItemView() {
		return itemView;
	}

	@Override
	public void release() {
		mContext.getContentResolver().unregisterContentObserver(callLogObserver);
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
			ControlCenterManager.getInstance().dismiss();
		} catch (Exception e) {
		}
	}
}
