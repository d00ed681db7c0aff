/*
 * Background thread that prepares a Looper on itself, passes the service, the app id, the app key
 * and the constant 63 to e_2.b, and then hands e_2.b a list callback that carries the requested
 * type and the context.
 */
package com.caldalin.ezsdk.push;

import android.content.Context;
import android.os.Looper;

import com.appflood.e_2;

/**
 * Worker started by fetchRecommendsAsync.
 */
class AppListThread extends Thread {

	AppListThread(EasyPushService service, String appId, String appKey,
			String type, Context context) {
		this.service = service;
		this.appId = appId;
		this.appKey = appKey;
		this.type = type;
		this.context = context;
	}

	private final Context context;
	final EasyPushService service;
	private final String appId;
	private final String appKey;
	private final String type;

	@Override
	public void run() {
		Looper.prepare();
		e_2.b(service, appId, appKey, 63);
		e_2.b(new PapayaListCallback(this, type, context));
	}
}
