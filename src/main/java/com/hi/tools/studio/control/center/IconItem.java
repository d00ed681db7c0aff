package com.hi.tools.studio.control.center;

import android.graphics.drawable.Drawable;

/**
 * One background choice in AppChooserDialog. An iconRes of 0 marks the app's own icon, which has
 * no resource.
 */
class IconItem {
	Drawable icon;
	String iconName;
	int iconRes;
	final ShowAppActivity activity;

	public IconItem(ShowAppActivity paramActivity, int paramInt, Drawable paramDrawable,
			String paramString) {
		this.activity = paramActivity;
		this.iconRes = paramInt;
		this.icon = paramDrawable;
		this.iconName = paramString;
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
