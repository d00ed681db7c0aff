package com.hi.tools.studio.control.center.settings;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * Stores settings_arrow_click_effect_enabled and tells the running handle.
 */
class ArrowClickEffectToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ControlPanelSettings panel;

	ArrowClickEffectToggleListener(ControlPanelSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		panel.prefs.edit().putBoolean("settings_arrow_click_effect_enabled", isChecked).commit();
		Intent intent = new Intent("com.caldalin.hi.action.ARROW_EFFECT_ENABLED");
		intent.putExtra("arrow_effect_enabled", isChecked);
		panel.sendBroadcast(intent);
	}
}
