package com.hi.tools.studio.control.center.settings;

import android.widget.CompoundButton;

/**
 * Stores settings_keyguard_enabled; the overlay's preference listener changes its window type.
 */
class KeyguardToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ControlPanelSettings panel;

	KeyguardToggleListener(ControlPanelSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		panel.prefs.edit().putBoolean("settings_keyguard_enabled", isChecked).commit();
	}
}
