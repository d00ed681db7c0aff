/*
 * Closes the settings screen on click, with right-slide animations in place of the default exit
 * transition; the override follows finish() so it applies to this exit.
 */
package com.hi.tools.studio.control.center.settings;

import android.view.View;

import com.hi.tools.studio.control.center.R;

class SettingsCloseListener implements View.OnClickListener {

	final ControlPanelSettings panel;

	SettingsCloseListener(ControlPanelSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.finish();
		panel.overridePendingTransition(R.anim.control_panel_right_in, R.anim.control_panel_right_out);
	}
}
