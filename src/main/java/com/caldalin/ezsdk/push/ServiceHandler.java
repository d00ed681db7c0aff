/*
 * Handler tied to EasyPushService; handleMessage has only a default branch, so every message is
 * ignored.
 */
package com.caldalin.ezsdk.push;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {

	ServiceHandler(EasyPushService service) {
		this.service = service;
	}

	final EasyPushService service;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}
	}
}
