/*
 * Same URI scheme as ControlDataUris, but for the controlsetting table; buildItemUri(3, true)
 * yields .../controlsetting/3?notify=true.
 */
package com.hi.tools.studio.control.center;

import android.net.Uri;

/**
 * 控制栏配置信息地址类
 * 
 * 
 */
public class ControlSettingUris {
	public static final Uri CONTENT_URI = Uri.parse("content://com.hi.tools.studio.control.center.ControlsProvider/controlsetting?notify=true");

	public static Uri buildItemUri(long id, boolean notify){
		return Uri.parse("content://com.hi.tools.studio.control.center.ControlsProvider/controlsetting/" + id + "?notify=" + notify);
	}
}
