/*
 * Camera shortcut: each tap collects the names of system packages and picks the first known camera
 * package present, in a fixed order with the stock com.android.camera last. That package goes to
 * launchCamera, which tries up to three explicit components and gives up silently if all fail. The
 * control center is dismissed in every case.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.view.View;
import android.view.View.OnClickListener;

import com.hi.tools.studio.control.center.AppInfo;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

import java.util.ArrayList;
import java.util.List;

public class CameraShortcut implements OnClickListener {
	private Camera camera;
	private PackageInfo packageInfo;
	private AppInfo appEntry;

	ArrayList systemPackages = new ArrayList();

	/**
	 * Tries three targets in order: the given component, the gallery3d CameraLauncher, and
	 * systemPkg's com.android.camera.Camera class. Each success returns at once, and each failure
	 * falls through to the next try. One Intent is reused, and each setComponent replaces the
	 * previous target.
	 */
	private void launchCamera(Context context, String systemPkg,
			String cameraClass) {
		if (camera != null) {
			camera.release();
			camera = null;
		}
		Intent intent = new Intent();
		// For the stock package, CameraEntry is tried first, so the com.android.camera.Camera
		// class the caller passes is only reached by the third attempt.
		if (systemPkg.equals("com.android.camera"))
			cameraClass = "com.android.camera.CameraEntry";
		try {
			intent.setComponent(new ComponentName(systemPkg, cameraClass));
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return;
		} catch (Exception e) {
		}
		try {
			intent.setComponent(new ComponentName("com.android.gallery3d",
					"com.android.camera.CameraLauncher"));
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return;
		} catch (Exception e) {
		}
		try {
			intent.setComponent(new ComponentName(systemPkg,
					"com.android.camera.Camera"));
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return;
		} catch (Exception e) {
		}
	}

	/**
	 * Adds every installed package whose ApplicationInfo flags include FLAG_SYSTEM; the list grows
	 * on each tap.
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

	@Override
	public void onClick(View v) {
		Context context = v.getContext();
		collectSystemApps(context);
		// Vendor camera packages are checked first and gallery3d next. Example: a device with only
		// the stock package reaches the else branch, and launchCamera first starts
		// com.android.camera/CameraEntry.
		if (systemPackages.contains("com.sec.android.app.camera")) {
			launchCamera(context, "com.sec.android.app.camera",
					"com.sec.android.app.camera.Camera");
		} else if (systemPackages.contains("com.google.android.gallery3d")) {
			launchCamera(context, "com.google.android.gallery3d",
					"com.android.camera.CameraLauncher");
		} else if (systemPackages.contains("com.sonyericsson.android.camera")) {
			launchCamera(context, "com.sonyericsson.android.camera",
					"com.sonyericsson.android.camera.CameraActivity");
		} else if (systemPackages.contains("com.miui.camera")) {
			launchCamera(context, "com.miui.camera", "com.miui.camera.Camera");
		} else { // AOSP camera
			launchCamera(context, "com.android.camera",
					"com.android.camera.Camera");
		}
		ControlCenterManager.getInstance().dismiss();
	}

}
