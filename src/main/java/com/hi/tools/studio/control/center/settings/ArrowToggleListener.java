package com.hi.tools.studio.control.center.settings;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * Stores settings_arrow_enabled and tells the running handle to show or hide its arrow.
 */
class ArrowToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ControlPanelSettings panel;

	ArrowToggleListener(ControlPanelSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		panel.prefs.edit().putBoolean("settings_arrow_enabled", isChecked).commit();
		Intent intent = new Intent("com.caldalin.hi.action.ARROW_INDICATOR_ENABLED");
		intent.putExtra("arrow_enabled", isChecked);
		panel.sendBroadcast(intent);
	}
}
