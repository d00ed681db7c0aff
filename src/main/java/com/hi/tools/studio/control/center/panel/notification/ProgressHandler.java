package com.hi.tools.studio.control.center.panel.notification;

import android.os.Handler;

/**
 * Runs the memory tile's refresh on the creating thread's looper.
 */
class ProgressHandler extends Handler {
	final MemoryItem owner;

	ProgressHandler(MemoryItem memoryitem) {
		super();
		owner = memoryitem;
	}
}
