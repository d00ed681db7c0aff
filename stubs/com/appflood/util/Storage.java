// Stand-in for the ad network SDK (com.appflood), which cannot be had: its two persistent key/value
// stores, settings and state, in SharedPreferences. An unset key gives "", which the notifier
// joins its "#" list onto.
package com.appflood.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
	private static SharedPreferences prefs(Context context, String store) {
		return context.getSharedPreferences("appflood_" + store, Context.MODE_PRIVATE);
	}

	public static void putSetting(Context context, String key, String value) {
		prefs(context, "settings").edit().putString(key, value).commit();
	}

	public static String getSetting(Context context, String key) {
		return prefs(context, "settings").getString(key, "");
	}

	public static void putState(Context context, String key, String value) {
		prefs(context, "state").edit().putString(key, value).commit();
	}

	public static String getState(Context context, String key) {
		return prefs(context, "state").getString(key, "");
	}

	public static boolean removeState(Context context, String key) {
		return prefs(context, "state").edit().remove(key).commit();
	}
}
