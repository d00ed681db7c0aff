/*
 * Resolves the view ids of the notification's progress text, progress bar, title, app icon and
 * description by resource name through UmengCommonUtils, with one static lookup per view.
 */
package com.umeng.common.notification;

import android.content.Context;

import com.umeng.common.UmengCommonUtils;

public class NotificationViewIds {

	public static int getProgressTextId(Context context) {
		return UmengCommonUtils.getInstance(context).getId("umeng_common_progress_text");
	}

	public static int getProgressBarId(Context context) {
		return UmengCommonUtils.getInstance(context).getId("umeng_common_progress_bar");
	}

	public static int getTitleId(Context context) {
		return UmengCommonUtils.getInstance(context).getId("umeng_common_title");
	}

	public static int getAppIconId(Context context) {
		return UmengCommonUtils.getInstance(context).getId("umeng_common_appIcon");
	}

	public static int getDescriptionId(Context context) {
		return UmengCommonUtils.getInstance(context).getId("umeng_common_description");
	}
}
