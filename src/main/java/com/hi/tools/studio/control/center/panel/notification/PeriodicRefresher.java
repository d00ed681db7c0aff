package com.hi.tools.studio.control.center.panel.notification;

/**
 * Takes a baseline CPU sample every ten seconds until CpuUsageItem.release removes it; the handler
 * completes each reading 5 s later.
 */
class PeriodicRefresher implements Runnable {
	final CpuUsageItem owner;

	PeriodicRefresher(CpuUsageItem cpuusageitem) {
		owner = cpuusageitem;
	}

	public void run() {
		owner.updateCpuUsage();
		owner.mHandler.postDelayed(this, 10000);
	}
}
