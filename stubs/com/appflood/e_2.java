// Stand-in for the ad network SDK (com.appflood), which cannot be had: its start and its list request.
// The list comes from the data file adnetwork.json beside these stand-ins, its links made absolute on
// the stand-in's server address (Constants.serverUrl).
package com.appflood;

import android.content.Context;

import com.appflood.core.Session;
import com.appflood.util.UrlHelper;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

public class e_2 {
	public static final String dataFile = "stubs/com/appflood/adnetwork.json";
	/** Starts the SDK for an app id and key with a mask of ad types; the stand-in takes them unchecked. */
	public static void b(Context ctx, String appId, String appKey, int adTypes) {
		Session.context = ctx;
	}

	/** Answers the list request with the data file's list. */
	public static void b(d_2 callback) {
		callback.d(list());
	}

	/** The ad network's list: {"success":"true","data":[...]}; "success" is "false" when it can't be read. */
	public static JSONObject list() {
		try {
			JSONObject list = new JSONObject(new String(Files.readAllBytes(new File(dataFile).toPath()), "UTF-8"));
			JSONArray data = list.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject ad = data.getJSONObject(i);
				for (String key : new String[] { "icon_url", "banner_small_img", "click_url", "back_url", "show_cb_url" }) {
					String url = ad.optString(key, "");
					if (url.length() > 0 && !url.contains("://")) {
						ad.put(key, UrlHelper.buildUrl(url, null));
					}
				}
			}
			return list;
		} catch (Exception e) {
			try {
				return new JSONObject().put("success", "false");
			} catch (Exception never) {
				return new JSONObject();
			}
		}
	}
}
