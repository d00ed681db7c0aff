package com.hi.tools.studio.control.center.settings;

import android.content.Intent;
import android.view.View;

/**
 * The toggle panel row's arrow opens the toggle order.
 */
class ToggleOrderArrowListener implements View.OnClickListener {

	final CustomPanelSettings settings;

	ToggleOrderArrowListener(CustomPanelSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.startActivity(new Intent(settings, ShortcutToggleSettings.class));
	}
}
