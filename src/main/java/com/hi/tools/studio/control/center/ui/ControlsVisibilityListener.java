/*
 * Handles the click-frequency callback. When the frequency reaches its maximum, it hides the
 * disguise view and tints the touch overlay; otherwise it shows the disguise view and clears the
 * tint. Either view may be null, so each is checked on its own.
 */
package com.hi.tools.studio.control.center.ui;

import android.graphics.Color;
import android.view.View;

import com.hi.tools.studio.control.center.clickpattern.KeyFrequencyListener;

class ControlsVisibilityListener implements KeyFrequencyListener {
	final ControlsCenter controlsCenter;

	ControlsVisibilityListener(ControlsCenter controlscenter) {
		controlsCenter = controlscenter;
	}

	@Override
	public void onFrequencyChanged(boolean reachedMax) {
		if (reachedMax) {
			if (controlsCenter.disguiseView != null) {
				controlsCenter.disguiseView.setVisibility(View.GONE);
			}
			// semi-transparent overlay tint
			if (controlsCenter.touchOverlay != null) {
				controlsCenter.touchOverlay.setBackgroundColor(-1610547456);
			}
		} else {
			if (controlsCenter.disguiseView != null) {
				controlsCenter.disguiseView.setVisibility(View.VISIBLE);
			}
			if (controlsCenter.touchOverlay != null) {
				controlsCenter.touchOverlay.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}
}
