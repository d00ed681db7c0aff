/*
 * Long-press listener for the disguise view's arrow container. It hides the view, vibrates for 50
 * ms, and posts ongoing notification 101. Tapping that notification broadcasts the package-named
 * action with show=true, and ControlsCenterReceiver handles it by showing the view again and
 * cancelling notification 101.
 */
package com.hi.tools.studio.control.center.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import com.hi.tools.studio.control.center.R;

class DisguiseLongClickListener implements View.OnLongClickListener {

	final DisguiseView disguiseView;

	DisguiseLongClickListener(DisguiseView disguiseview) {
		disguiseView = disguiseview;
	}

	// hides the view and posts an ongoing notification that shows it again
	@Override
	public boolean onLongClick(View v) {
		disguiseView.setVisibility(View.GONE);
		Vibrator vibrator = (Vibrator) disguiseView.mContext.getSystemService(Context.VIBRATOR_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.control_center_small;
		notification.tickerText = disguiseView.mContext.getString(R.string.hide_control_center_ticker);
		vibrator.vibrate(50);
		// An ongoing notification cannot be cleared by the user, so it stays available as the way
		// back to the view.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		Intent intent = new Intent("com.hi.tools.studio.control.center");
		intent.putExtra("show", true);
		// With request code 0 and no flags, a later long press gets the same matching
		// PendingIntent back.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(disguiseView.mContext, 0, intent, 0);
		notification.setLatestEventInfo(disguiseView.mContext, disguiseView.mContext.getString(R.string.hide_control_center_ticker),
				disguiseView.mContext.getString(R.string.hide_control_center_message), pendingIntent);
		disguiseView.notificationManager.notify(101, notification);
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

}
