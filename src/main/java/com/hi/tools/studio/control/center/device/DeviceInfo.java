/*
 * Gathers device identity values into one JSON object: SDK level, manufacturer, product, model,
 * device and board. isNexusS rebuilds that object and compares its model with a fixed name. The
 * SDK level is read again by reflection on every call and kept in a static field, which stays 0 if
 * the read fails. The manufacturer is read only once and then cached, with "" used when the value
 * is null or the field cannot be read.
 */
package com.hi.tools.studio.control.center.device;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceInfo {

	private static int sdkInt = 0;

	public static int getSdkInt() {
		try {
			sdkInt = android.os.Build.VERSION.class.getDeclaredField("SDK_INT")
					.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdkInt;
	}

	private static String manufacturerCache;

	private static String osLevelKey = "OS_Level";
	private static String MANUFACTURER = "Manufacturer";
	private static String PRODUCT = "Product";
	private static String MODEL = "Model";
	private static String DEVICE = "Device";
	private static String BOARD = "Board";

	private static String nexusModel = "Nexus S";
	
	
	public static boolean isNexusS(){
		JSONObject json = getDeviceJson();
		try {
			// get throws JSONException when the key is absent, and the catch turns that into
			// false.
			String model = json.get(MODEL).toString();
			if (model.equals(nexusModel)) {
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String getManufacturer() {
		// Because a failed or null read stores "", the cache is non-null after the first call and
		// reflection is not repeated.
		if (manufacturerCache == null) {

			try {
				java.lang.reflect.Field manufacturer = Build.class
						.getField("MANUFACTURER");
				manufacturerCache = (String) manufacturer.get(null);
				if (manufacturerCache == null) {
					manufacturerCache = "";
				}
			} catch (Exception e) {
			}
		}
		return manufacturerCache;
	}

	public static JSONObject getDeviceJson() {
		JSONObject json = new JSONObject();
		try {
			json.put(osLevelKey, getSdkInt());
			json.put(MANUFACTURER, getManufacturer());
			json.put(PRODUCT, Build.PRODUCT);
			json.put(MODEL, Build.MODEL);
			json.put(DEVICE, Build.DEVICE);
			json.put(BOARD, Build.BOARD);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
