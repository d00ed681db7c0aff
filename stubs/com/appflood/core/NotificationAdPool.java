// Stand-in for the ad network SDK (com.appflood), which cannot be had: the pool of notification ads,
// filled from the stand-in ad network's list (e_2.list()).
package com.appflood.core;

import com.appflood.e_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NotificationAdPool {
	private static NotificationAdPool instance;
	public List ads = new ArrayList();
	/** True once today's ads were taken; the notifier clears it on a new day. */
	public boolean exhausted;

	public static NotificationAdPool getInstance() {
		if (instance == null) {
			instance = new NotificationAdPool();
		}
		return instance;
	}

	public void reload() {
		if (exhausted) {
			return;
		}
		JSONArray data = e_2.list().optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			ads.add(data.optJSONObject(i));
		}
		exhausted = true;
	}
}
