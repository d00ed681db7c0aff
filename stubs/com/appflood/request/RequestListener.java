// Stand-in for the ad network SDK (com.appflood), which cannot be had: the callback of a request.
package com.appflood.request;

public interface RequestListener {
	void onFinish(HttpRequest request);

	void onFailure(int statusCode);
}
