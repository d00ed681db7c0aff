/*
 * Wraps system setting toggles as static helpers. Brightness mode goes through Settings.System;
 * airplane mode is set by writing the setting and broadcasting the change; mobile data goes
 * through reflection into ConnectivityManager. None of them keeps state between calls.
 */
package com.hi.tools.studio.control.center.intent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class SettingsHelper {
	/** Settings.System.SCREEN_BRIGHTNESS_MODE: 0 manual, 1 automatic; 0 when unset. */
	static public int getBrightnessMode(Context context) {
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
	}

	static public void setBrightnessMode(int mode, Context context) {
		// Stores mode as given, with no check that it is 0 or 1.
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
	}

	/** Writes the airplane setting and tells the system (before API 17 only). */
	static public void setAirplaneMode(Context context, boolean enable) {
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, enable ? 1 : 0);
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		// The boolean extra "state" carries the new value to receivers of the broadcast.
		intent.putExtra("state", enable);
		context.sendBroadcast(intent);
	}

	/**
	 * The hidden ConnectivityManager.setMobileDataEnabled, reached by reflection; where the system
	 * no longer has it, the manager's own context's TelephonyManager switch. Fails quietly.
	 */
	static public void setMobileDataEnabled(boolean enabled, ConnectivityManager manager) {
		try {
			// getDeclaredMethod looks only at ConnectivityManager itself. A missing method raises
			// NoSuchMethodException and takes the TelephonyManager branch; any other failure, such
			// as an invoke that throws, is logged by the outer catch.
			Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
			method.setAccessible(true);
			method.invoke(manager, enabled);
		} catch (NoSuchMethodException e) {
			try {
				Field field = ConnectivityManager.class.getDeclaredField("mContext");
				field.setAccessible(true);
				Context context = (Context) field.get(manager);
				((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(enabled);
			} catch (Exception e2) {
				DebugLog.logIfEnabled("setMobileDataEnabled: " + e2, true);
			}
		} catch (Exception e) {
			DebugLog.logIfEnabled("setMobileDataEnabled: " + e, true);
		}
	}
}
