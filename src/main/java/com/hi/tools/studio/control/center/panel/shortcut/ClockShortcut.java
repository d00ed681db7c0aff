/*
 * Clock shortcut: each tap collects system package names and opens the first known clock package
 * present through its launch intent. If none is present, it tries the stock deskclock DeskClock
 * activity and then DeskClockTabActivity. The control center is dismissed afterwards, whether or
 * not anything opened.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.hi.tools.studio.control.center.AppInfo;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.DebugLog;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

import java.util.ArrayList;
import java.util.List;

public class ClockShortcut implements OnClickListener {
	private PackageInfo packageInfo;
	private AppInfo appEntry;

	ArrayList systemPackages = new ArrayList();

	/**
	 * Accepts either package:class, which builds an explicit ACTION_MAIN intent in a new task, or
	 * a bare package name, which uses the package manager's launch intent. If startActivity
	 * throws, the no_clock toast is shown. Every call in onClick passes a bare name, so only the
	 * launch-intent path runs here.
	 */
	private void launchClockApp(Context context, String pkg) {
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		if (pkg.indexOf(":") != -1) {
			String[] arr = pkg.split(":");
			intent.setClassName(arr[0], arr[1]);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
            DebugLog.logIfEnabled("Intent pkg." + pkg, false);
			// Replaces the ACTION_MAIN intent built above, so nothing set on that intent carries
			// over.
			intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
		}
		try {
			context.startActivity(intent);
			return;
		} catch (Exception e) {
			Toast.makeText(context, context.getString(R.string.no_clock), Toast.LENGTH_SHORT).show();
			return;
		}
	}

	private void collectSystemApps(Context context) {
		List packages = context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			packageInfo = (PackageInfo) packages.get(i);
			appEntry = new AppInfo();
			CharSequence appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager());

			appEntry.label = appName.toString();
			appEntry.packageName = packageInfo.packageName;
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
				systemPackages.add(appEntry.packageName);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Context context = v.getContext();
		collectSystemApps(context);
		// The order is fixed: the first listed clock package that is a system app wins, even if
		// later ones are also installed.
		if (systemPackages.contains("com.sec.android.app.clockpackage")) {
			launchClockApp(context, "com.sec.android.app.clockpackage");
		} else if (systemPackages.contains("com.google.android.deskclock")) {
			launchClockApp(context, "com.google.android.deskclock");
		} else if (systemPackages.contains("com.htc.android.worldclock")) {
			launchClockApp(context, "com.htc.android.worldclock");
		} else if (systemPackages.contains("com.sonyericsson.organizer")) {
			launchClockApp(context, "com.sonyericsson.organizer");
		} else { // AOSP deskclock
			// Stock fallback: one Intent is retargeted from DeskClock to DeskClockTabActivity. If
			// both fail, nothing is shown, unlike the toast path in launchClockApp.
			Intent intent = new Intent();
			try {
				intent.setComponent(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock"));
				intent.setAction(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				try {
					intent.setComponent(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClockTabActivity"));
					intent.setAction(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e1) {
				}
			}
		}
		ControlCenterManager.getInstance().dismiss();
	}

}
