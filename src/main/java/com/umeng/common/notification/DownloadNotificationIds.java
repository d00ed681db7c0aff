/*
 * Looks up the resource id of the download notification layout by name through UmengCommonUtils.
 */
package com.umeng.common.notification;

import android.content.Context;

import com.umeng.common.UmengCommonUtils;

public class DownloadNotificationIds {

	public static int getDownloadNotificationId(Context context) {
		return UmengCommonUtils.getInstance(context).getLayout(
				"umeng_common_download_notification");
	}
}
