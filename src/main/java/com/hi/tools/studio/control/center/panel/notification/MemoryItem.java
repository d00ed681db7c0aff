/*
 * Memory tile showing the percentage of RAM in use. getMemoryUsage combines the available memory
 * that ActivityManager reports with the total from the first line of /proc/meminfo. The
 * constructor posts memoryTask to mHandler straight away, and release removes it. A tap opens the
 * all-applications settings screen and dismisses the control center.
 */
package com.hi.tools.studio.control.center.panel.notification;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryItem extends BaseNotificationItem implements OnClickListener {

	Handler mHandler = new ProgressHandler(this);
	Runnable memoryTask = new ProgressUpdater(this);
	NotificationItemView itemView;

	public MemoryItem(Context context) {
		super(context);
		mContext = context;

		LayoutParams itemParams = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		itemParams.weight = 1;

		itemView = new NotificationItemView(context);
		itemView.setLayoutParams(itemParams);
		itemView.setProgressText(context.getResources().getString(
				R.string.notification_memory));
		itemView.setOnClickListener(this);

		mHandler.post(memoryTask);
	}

	/**
	 * Removes spaces from the MemTotal line so the number sits between the colon and the k of kB,
	 * then converts kilobytes to bytes and returns 100 minus the available percentage. Example:
	 * 2,000,000 kB is 2,048,000,000 bytes; with 512,000,000 bytes available that is 25% free, so
	 * 75 is returned. Any failure returns 0.
	 */
	final int getMemoryUsage() {
		ActivityManager mgr = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		mgr.getMemoryInfo(memInfo);
		try {
			FileReader fmem = new FileReader("/proc/meminfo");
			BufferedReader in = new BufferedReader(fmem, 8192);
			String mem = in.readLine();
			mem = mem.replace(" ", "");
			mem = mem.substring(mem.indexOf(":") + 1, mem.indexOf("k"));
			long memory = Long.valueOf(mem) * 1024;
			if (in != null)
				in.close();
			if (fmem != null)
				fmem.close();
			// Integer division truncates the available share before subtracting, so the result is
			// rounded up by under one point.
			return (int) (100L - (memInfo.availMem * 100L / memory));
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public NotificationItemView getItemView() {
		return itemView;
	}

	@Override
	public void release() {
		mHandler.removeCallbacks(memoryTask);
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(
					android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
			ControlCenterManager.getInstance().dismiss();
		} catch (Exception e) {
		}
	}
}
