package com.hi.tools.studio.control.center.settings;

import com.hi.tools.studio.control.center.widget.OnValueChangedListener;

/**
 * Keeps the chosen gravity and shows it on the running handle.
 */
class GravityChoiceListener implements OnValueChangedListener {

	final ControlPanelSettings panel;

	GravityChoiceListener(ControlPanelSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onValueChanged(int position, Object value, boolean isAdd) {
		panel.currentGravity = (Integer) value;
		panel.sendTouchableSettings(panel.originalSide, panel.currentGravity);
	}
}
