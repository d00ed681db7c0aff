/*
 * Shows the current version's release notes once per version. When the stored whats_new_last_shown
 * value differs from the package versionCode, it shows that release and stores the code. The
 * dismiss listener, if set, runs right after, whether or not anything was shown and before any
 * dialog is closed.
 */
package com.hi.tools.studio.control.center.changelog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class VersionChangeLog extends ChangeLog {
	public VersionChangeLog(Context context) {
		super(context);
	}

	/**
	 * Returns 0 if the package lookup fails; that matches the stored default of 0, so nothing is
	 * shown then.
	 */
	private int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {}
		return versionCode;
	}

	public void show() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		if (preferences.getInt("whats_new_last_shown", 0) != getVersionCode()) {
			show(getVersionCode());
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("whats_new_last_shown", getVersionCode());
			editor.commit();
		}
		if (this.dismissListener != null) this.dismissListener.onDismiss(null);
	}
}
