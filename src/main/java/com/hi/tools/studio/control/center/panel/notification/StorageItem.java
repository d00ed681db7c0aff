package com.hi.tools.studio.control.center.panel.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

/**
 * Storage tile: the share of the data partition in use, refreshed every two seconds until release.
 */
public class StorageItem extends BaseNotificationItem implements OnClickListener, Runnable {
	NotificationItemView itemView;
	Handler mHandler = new Handler();

	public StorageItem(Context context) {
		super(context);
		mContext = context;

		LayoutParams itemParams = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		itemParams.weight = 1;

		itemView = new NotificationItemView(context);
		itemView.setLayoutParams(itemParams);
		itemView.setProgressText(context.getResources().getString(
				R.string.notification_storage));
		itemView.setOnClickListener(this);

		run();
	}

	public void run() {
		int usage = getStorageUsage();
		itemView.setTitle(usage + "%");
		itemView.setProgress(usage);
		mHandler.postDelayed(this, 2000);
	}

	/**
	 * Percent of the data partition in use. Example: 1000 blocks with 250 available gives 75.
	 */
	final int getStorageUsage() {
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			long total = stat.getBlockCountLong();
			return (int) (100L - stat.getAvailableBlocksLong() * 100L / total);
		} catch (Exception e) {
			// An unreadable partition reports 0 percent.
			return 0;
		}
	}

	@Override
	public NotificationItemView getItemView() {
		return itemView;
	}

	@Override
	public void release() {
		mHandler.removeCallbacks(this);
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(
					android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
			ControlCenterManager.getInstance().dismiss();
		} catch (Exception e) {
		}
	}
}
