// Stand-in for the ad network SDK (com.appflood), which cannot be had: facts of the device.
package com.appflood.util;

import android.os.Build;

public class DeviceInfo {
	public static int sdkVersion = Build.VERSION.SDK_INT;
}
