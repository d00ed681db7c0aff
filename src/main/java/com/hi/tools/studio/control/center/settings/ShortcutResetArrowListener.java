package com.hi.tools.studio.control.center.settings;

import android.content.Intent;
import android.view.View;

/**
 * The shortcut panel row's arrow opens the shortcut reset.
 */
class ShortcutResetArrowListener implements View.OnClickListener {

	final CustomPanelSettings settings;

	ShortcutResetArrowListener(CustomPanelSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.startActivity(new Intent(settings, ShortcutAppSettings.class));
	}
}
