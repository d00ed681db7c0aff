/*
 * Sends msg to the debug log under the "ControlCenter" tag, and only when the caller's flag is
 * true.
 */
package com.hi.tools.studio.control.center.intent;

import android.util.Log;

public class DebugLog {
	static public void logIfEnabled(String msg, boolean enableDebugLog) {
		if (enableDebugLog) {
			Log.d("ControlCenter", msg);
		}
	}
}
