// Stand-in for the ad network SDK (com.appflood), which cannot be had: its core's style and session state.
package com.appflood;

import com.appflood.core.Session;

public class AppFloodCore {
	/** The icon style of the ad notification, the default. */
	public static int iconStyle = 1;

	/** True once e_2.b(context, ...) has started the SDK. */
	public static boolean isConnected() {
		return Session.context != null;
	}
}
