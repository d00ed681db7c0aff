// Stand-in for the ad network SDK (com.appflood), which cannot be had: its small helpers.
package com.appflood.util;

import android.util.Log;
import android.util.SparseArray;

import org.json.JSONObject;

public class Utils {
	public static int optInt(JSONObject json, String key, int fallback) {
		return json.optInt(key, fallback);
	}

	public static String optString(JSONObject json, String key, String fallback) {
		return json.optString(key, fallback);
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Reads "key:value" entries joined by "#", as serializeArray writes them; an entry without
	 * ":" ("12#40") is a key that is its own value. Entries that are no numbers are skipped.
	 */
	public static SparseArray<Integer> parseArray(String str) {
		SparseArray<Integer> array = new SparseArray<Integer>();
		for (String entry : str.split("#")) {
			String[] kv = entry.split(":");
			try {
				int key = Integer.parseInt(kv[0].trim());
				array.put(key, kv.length > 1 ? Integer.parseInt(kv[1].trim()) : key);
			} catch (NumberFormatException e) {
			}
		}
		return array;
	}

	public static String serializeArray(SparseArray<Integer> array) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.size(); i++) {
			if (i > 0) {
				sb.append('#');
			}
			sb.append(array.keyAt(i)).append(':').append(array.valueAt(i));
		}
		return sb.toString();
	}

	/** 0 for null or a string that is no number. */
	public static long parseLong(String str) {
		try {
			return Long.parseLong(str);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int parseInt(String str, int fallback) {
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	public static void log(String msg) {
		Log.d("AppFlood", msg);
	}

	public static void logException(Throwable e, String msg) {
		Log.w("AppFlood", msg, e);
	}

	public static void logError(Throwable e, String msg) {
		Log.e("AppFlood", msg, e);
	}
}
