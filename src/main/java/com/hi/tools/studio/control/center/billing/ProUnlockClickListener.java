/*
 * Unlocks pro when the restore-mode button is tapped: sets tank to 1, saves it, sets the app-wide
 * ControlsApplication flag and relaunches the app, in that order so the saved value is in place
 * before the restart.
 */
package com.hi.tools.studio.control.center.billing;

import android.view.View;

import com.hi.tools.studio.control.center.ControlsApplication;

class ProUnlockClickListener implements View.OnClickListener {
	final BillingActivity activity;

	ProUnlockClickListener(BillingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.tank = 1;
		this.activity.saveData();
		ControlsApplication.isProKeyInstalled = true;
		this.activity.restartApp();
	}
}
