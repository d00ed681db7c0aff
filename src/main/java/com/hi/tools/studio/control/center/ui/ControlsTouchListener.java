/*
 * Sends each touch that lands outside the window (ACTION_OUTSIDE) to
 * ControlsCenter.handleKeyboardPattern and returns false, so the view's own handling still runs.
 */
package com.hi.tools.studio.control.center.ui;

import android.view.MotionEvent;
import android.view.View;

class ControlsTouchListener implements View.OnTouchListener {
	final ControlsCenter controlsCenter;

	ControlsTouchListener(ControlsCenter c) {
		controlsCenter = c;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			controlsCenter.handleKeyboardPattern(event);
		}
		return false;
	}

}
