/*
 * Reacts to the boot switch. Each change acts on ControlsService at once, records the new state in
 * the activity's settings, and then hands the state to MyActivity.showBootState.
 */
package com.hi.tools.studio.control.center;

import android.content.Intent;
import android.widget.CompoundButton;

import com.hi.tools.studio.control.center.service.ControlsService;

/**
 * Starts or stops the controls service and stores the boot setting.
 */

class BootToggleListener implements CompoundButton.OnCheckedChangeListener {
	final MyActivity activity;

	BootToggleListener(MyActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.activity.startService(new Intent(this.activity, ControlsService.class));
		}
		
		else {
			this.activity.stopService(new Intent(this.activity, ControlsService.class));
		}
		// commit writes synchronously, so the setting is stored before showBootState runs.
		this.activity.settings.edit().putBoolean("settings_boot_enabled", isChecked).commit();
		MyActivity.showBootState(this.activity, isChecked);
	}
}
