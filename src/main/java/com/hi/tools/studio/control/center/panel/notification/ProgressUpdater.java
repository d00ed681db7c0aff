package com.hi.tools.studio.control.center.panel.notification;

/**
 * Shows the memory in use and runs again every two seconds until MemoryItem.release removes it.
 */
class ProgressUpdater implements Runnable {
	final MemoryItem owner;

	ProgressUpdater(MemoryItem memoryitem) {
		owner = memoryitem;
	}

	public void run() {
		int usage = owner.getMemoryUsage();
		owner.itemView.setTitle(usage + "%");
		owner.itemView.setProgress(usage);
		owner.mHandler.postDelayed(this, 2000);
	}
}
