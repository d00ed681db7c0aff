/*
 * Pairs a gallery drawable with the resource id and name sent when that entry is confirmed.
 * AppChooserDialog uses resource id 0 for the app's own icon and then sends neither.
 */
package com.hi.tools.studio.control.center;

import android.graphics.drawable.Drawable;

class IconItem {
	Drawable icon;
	String iconName;
	int iconRes;
	final ShowAppActivity activity;

	public IconItem(ShowAppActivity activity, int iconRes, Drawable icon,
			String iconName) {
		this.activity = activity;
		this.iconRes = iconRes;
		this.icon = icon;
		this.iconName = iconName;
	}

	public int getIconRes() {
		return this.iconRes;
	}

	public Drawable getIcon() {
		return this.icon;
	}

	public String getIconName() {
		return this.iconName;
	}
}
