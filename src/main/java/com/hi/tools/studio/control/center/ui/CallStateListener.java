/*
 * Holds the ControlsCenter it acts on for its whole life. On each call state change it tests the
 * ringing state together with the panel's expanded flag, so idle and off-hook changes never touch
 * the panel.
 */
package com.hi.tools.studio.control.center.ui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
	final ControlsCenter controlsCenter;

	CallStateListener(ControlsCenter controlscenter) {
		super();
		this.controlsCenter = controlscenter;
	}

	// collapses the expanded panel when the phone starts ringing
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		if (state == TelephonyManager.CALL_STATE_RINGING && controlsCenter.expanded) {
			controlsCenter.animateCollapse();
		}
	}
}
