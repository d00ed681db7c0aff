package com.hi.tools.studio.control.center.panel.notification;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes 5 s after a baseline sample and takes the second sample, which shows the usage.
 */
class PeriodicHandler extends Handler {
	final CpuUsageItem owner;

	PeriodicHandler(CpuUsageItem cpuusageitem) {
		super();
		owner = cpuusageitem;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1)
			owner.updateCpuUsage();
	}
}
