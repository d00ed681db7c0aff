// Stand-in for the Umeng analytics SDK's class com.umeng.a.c (not served by any
// registry). The app calls three static methods; this stand-in records nothing.
package com.umeng.a;

import android.content.Context;

public class c {
	/** Session end (panel collapsed). */
	public static void G(Context context) {
	}

	/** Session start (panel expanded). */
	public static void H(Context context) {
	}

	/** Custom event by name. */
	public static void h(Context context, String event) {
	}
}
