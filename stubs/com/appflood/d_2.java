// Stand-in for the ad network SDK (com.appflood), which cannot be had: the callback of its list request.
package com.appflood;

import org.json.JSONObject;

public interface d_2 {
	void d(JSONObject list);
}
