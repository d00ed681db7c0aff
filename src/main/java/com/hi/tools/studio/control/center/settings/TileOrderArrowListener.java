package com.hi.tools.studio.control.center.settings;

import android.content.Intent;
import android.view.View;

/**
 * The notification panel row's arrow opens the tile order.
 */
class TileOrderArrowListener implements View.OnClickListener {

	final CustomPanelSettings settings;

	TileOrderArrowListener(CustomPanelSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.startActivity(new Intent(settings, NotificationSettings.class));
	}
}
