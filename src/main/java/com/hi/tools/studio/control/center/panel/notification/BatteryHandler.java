/*
 * Handler bound to the Looper of the constructing thread, holding its BatteryItem; handleMessage
 * ignores every message.
 */
package com.hi.tools.studio.control.center.panel.notification;

import android.os.Handler;
import android.os.Message;

class BatteryHandler extends Handler {
	final BatteryItem owner;

	BatteryHandler(BatteryItem batteryitem) {
		super();
		owner = batteryitem;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
