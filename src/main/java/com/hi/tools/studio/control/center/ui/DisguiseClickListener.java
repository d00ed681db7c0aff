/*
 * Click listener for the disguise view's arrow. A tap expands the control center with animation
 * only while the arrow effect is enabled and a ControlsCenter is attached; otherwise the tap does
 * nothing.
 */
package com.hi.tools.studio.control.center.ui;

import android.view.View;

import com.hi.tools.studio.control.center.intent.DebugLog;

class DisguiseClickListener implements View.OnClickListener {

	final DisguiseView disguiseView;
	DisguiseClickListener(DisguiseView disguiseview) {
		disguiseView = disguiseview;
	}

	@Override
	public void onClick(View v) {
		if (disguiseView.arrowEffectEnabled) {
			DebugLog.logIfEnabled("Arrow effect animate expand.", false);
			if (disguiseView.controlsCenter != null) {
				disguiseView.controlsCenter.animateExpand();
			}
		}
	}

}
