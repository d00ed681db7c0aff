/*
 * Saves the switch state to the settings screen's shared preferences each time it changes;
 * commit() writes synchronously, so the value is stored before the callback returns.
 */
package com.hi.tools.studio.control.center.settings;

import android.widget.CompoundButton;

/**
 * Stores touch_vibration, which the handle reads on each touch.
 */
class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ControlPanelSettings panel;

	VibrationToggleListener(ControlPanelSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		panel.prefs.edit().putBoolean("touch_vibration", isChecked).commit();
	}
}
