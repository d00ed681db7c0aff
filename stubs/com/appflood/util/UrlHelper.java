// Stand-in for the ad network SDK (com.appflood), which cannot be had: builds links on its server.
package com.appflood.util;

import com.appflood.core.Constants;

public class UrlHelper {
	/** A relative link becomes a full one on Constants.serverUrl; the query, when given, is appended. */
	public static String buildUrl(String path, String query) {
		String url = Constants.serverUrl + path;
		return query == null ? url : url + "?" + query;
	}
}
