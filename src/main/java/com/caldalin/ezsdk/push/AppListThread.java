package com.caldalin.ezsdk.push;

import android.content.Context;
import android.os.Looper;

import com.appflood.e_2;

/**
 * Worker started by fetchRecommendsAsync. The apiMac argument is kept as extra.
 */
class AppListThread extends Thread {

	AppListThread(EasyPushService service, String packageName, String apiMac,
			String type, Context context) {
		this.service = service;
		this.packageName = packageName;
		this.extra = apiMac;
		this.type = type;
		this.context = context;
	}

	private final Context context;
	final EasyPushService service;
	private final String packageName;
	private final String extra;
	private final String type;

	@Override
	public void run() {
		// Prepares a Looper so code called on this worker thread can create a Handler.
		Looper.prepare();
		e_2.b(service, packageName, extra, 63);
		e_2.b(new PapayaListCallback(this, type, context));
	}
}
