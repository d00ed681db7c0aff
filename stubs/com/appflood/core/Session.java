// Stand-in for the ad network SDK (com.appflood), which cannot be had: its session context.
package com.appflood.core;

import android.content.Context;

public class Session {
	/** Set when the SDK is started (e_2.b with a context). */
	public static Context context;
}
