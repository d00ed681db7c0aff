package com.hi.tools.studio.control.center.settings;

import android.content.Intent;
import android.view.View;

/**
 * The music panel row's arrow opens the player choice.
 */
class MusicPlayerArrowListener implements View.OnClickListener {

	final CustomPanelSettings settings;

	MusicPlayerArrowListener(CustomPanelSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.startActivity(new Intent(settings, MusicPlayerSettings.class));
	}
}
