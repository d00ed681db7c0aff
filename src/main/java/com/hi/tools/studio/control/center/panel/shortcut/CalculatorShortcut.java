/*
 * Calculator shortcut: on each tap it collects the names of system packages. If the vendor
 * popupcalculator package is among them, it launches that package's Calculator component;
 * otherwise it launches the stock calculator2 component. The control center is dismissed
 * afterwards.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.View.OnClickListener;

import com.hi.tools.studio.control.center.AppInfo;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

import java.util.ArrayList;
import java.util.List;

public class CalculatorShortcut implements OnClickListener {
	private PackageInfo packageInfo;
	private AppInfo appEntry;

	/**
	 * Raw list of system package names, filled on every tap and never cleared; contains still
	 * answers correctly when names repeat.
	 */
	ArrayList systemPackages = new ArrayList();

	/**
	 * Walks getInstalledPackages(0) and adds a package name when its ApplicationInfo flags include
	 * FLAG_SYSTEM.
	 */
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

	/**
	 * Starts an explicit component in a new task, since the context comes from a view; if the
	 * component does not exist, the exception is swallowed and nothing opens.
	 */
	private void launchComponent(Context context, String pkg, String cls) {
		Intent intent = new Intent();
		try {
			intent.setComponent(new ComponentName(pkg, cls));
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		Context context = v.getContext();
		collectSystemApps(context);
		if (systemPackages.contains("com.sec.android.app.popupcalculator")) {
			launchComponent(context, "com.sec.android.app.popupcalculator",
					"com.sec.android.app.popupcalculator.Calculator");
		} else { // AOSP calculator
			launchComponent(context, "com.android.calculator2",
					"com.android.calculator2.Calculator");
		}
		// Runs whether or not the launch succeeded.
		ControlCenterManager.getInstance().dismiss();
	}

}
