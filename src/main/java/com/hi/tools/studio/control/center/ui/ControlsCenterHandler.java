/*
 * Handler on the creating thread's looper that turns message code 100 into one ControlsCenter
 * animation frame and drops every other code.
 */
package com.hi.tools.studio.control.center.ui;

import android.os.Handler;
import android.os.Message;

class ControlsCenterHandler extends Handler {
	final ControlsCenter controlsCenter;

	ControlsCenterHandler(ControlsCenter controlscenter) {
		super();
		this.controlsCenter = controlscenter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			controlsCenter.runAnimationFrame();
			break;
		}
	}
}
