package com.hi.tools.studio.control.center.settings;

import android.content.Intent;
import android.view.View;

/**
 * The date row's arrow opens the date format choice.
 */
class DateFormatArrowListener implements View.OnClickListener {

	final CustomPanelSettings settings;

	DateFormatArrowListener(CustomPanelSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.startActivity(new Intent(settings, DateSettings.class));
	}
}
