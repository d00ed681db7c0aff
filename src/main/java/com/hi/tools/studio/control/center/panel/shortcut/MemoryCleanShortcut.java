/*
 * Memory clean shortcut: it samples available memory, then asks the system to kill every package
 * in running processes ranked less important than services. It samples memory again, dismisses the
 * control center, and shows the gain in megabytes in a toast.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

import java.util.List;

public class MemoryCleanShortcut implements OnClickListener {
	private long getAvailableMemory(Context context, ActivityManager activityManager) {
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memInfo);
		return memInfo.availMem;
	}

	@Override
	public void onClick(View v) {
		Context context = v.getContext();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		long before = getAvailableMemory(context, activityManager);
		int currentApiVersion = Build.VERSION.SDK_INT;
		// getRunningAppProcesses can return null; in that case no process is touched, but the
		// toast still shows the difference.
		List apps = activityManager.getRunningAppProcesses();
		if (apps != null) {
			int size = apps.size();
			for (int i = 0; i < size; i++) {
				ActivityManager.RunningAppProcessInfo procInfo = (ActivityManager.RunningAppProcessInfo) apps.get(i);
				String list[] = procInfo.pkgList;
				// Above IMPORTANCE_SERVICE covers only processes less important than services.
				// Every package in such a process is killed.
				if (procInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
					for (int k = 0; k < list.length; k++) {
						// killBackgroundProcesses is available from FROYO onward; older releases
						// fall back to restartPackage.
						if (currentApiVersion >= Build.VERSION_CODES.FROYO) {
							activityManager.killBackgroundProcesses(list[k]);
						} else {
							activityManager.restartPackage(list[k]);
						}
					}
				}
			}
		}
		long after = getAvailableMemory(context, activityManager);
		// Example: 300,000,000 bytes free before and 352,428,800 after gives 52,428,800 /
		// 1,048,576 = 50 MB. A gain under 1 MB shows 0, and a drop shows a negative number.
		long freeMem = (after - before) / (1024 * 1024);
		// Dismiss control center
		ControlCenterManager.getInstance().dismiss();
		// Show toast
		String toast = context.getString(R.string.toast_clear_memory,
				String.valueOf(freeMem));
		Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
	}
}
