package com.hi.tools.studio.control.center.panel.notification;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

/**
 * Unread-SMS tile. The observer registered at construction recounts on every change of the SMS
 * store and is unregistered in release.
 */
public class SmsItem extends BaseNotificationItem implements OnClickListener {
	static final Uri SMS_URI = Uri.parse("content://sms");
	static final Uri INBOX_URI = Uri.parse("content://sms/inbox");

	NotificationItemView itemView;
	Handler mHandler = new Handler();
	ContentObserver smsObserver;

	public SmsItem(Context context) {
		super(context);
		mContext = context;

		LayoutParams itemParams = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		itemParams.weight = 1;

		itemView = new NotificationItemView(context);
		itemView.setLayoutParams(itemParams);
		itemView.setProgressText(context.getResources().getString(
				R.string.notification_sms));
		itemView.setProgress(100);
		itemView.setOnClickListener(this);

		smsObserver = new ValueChangeObserver(this, context.getApplicationContext(), mHandler);
		context.getContentResolver().registerContentObserver(SMS_URI, true, smsObserver);
		itemView.setTitle("" + countUnreadSms(context));
	}

	/**
	 * Number of unread messages in the inbox; 0 when the SMS store cannot be read.
	 */
	int countUnreadSms(Context context) {
		return countRows(context, INBOX_URI, "read = ?", new String[] { "0" });
	}

	@Override
	public NotificationItemView getItemView() {
		return itemView;
	}

	@Override
	public void release() {
		mContext.getContentResolver().unregisterContentObserver(smsObserver);
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
					Intent.CATEGORY_APP_MESSAGING);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
			ControlCenterManager.getInstance().dismiss();
		} catch (Exception e) {
		}
	}
}
