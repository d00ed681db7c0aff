/*
 * Holds one launcher entry's label, package, activity name and icon; strings default to empty.
 */
package com.hi.tools.studio.control.center;

import android.graphics.drawable.Drawable;

public class AppInfo {
	public String label = "";
	public String packageName = "";
	public String activityName = "";
	public String versionName = "";
	public int versionCode = 0;
	public Drawable icon = null;

}
