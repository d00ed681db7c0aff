package com.hi.tools.studio.control.center.settings;

import android.content.Intent;

import com.hi.tools.studio.control.center.service.ControlsService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Starts the control center service again after the theme screen stopped it, then lets the
 * handler close the spinner and ends the timer.
 */
class ControlsRestartTask extends TimerTask {

	final ThemeManagerSettings settings;
	private Timer timer;

	ControlsRestartTask(ThemeManagerSettings settings, Timer timer) {
		this.settings = settings;
		this.timer = timer;
	}

	@Override
	public void run() {
		settings.startService(new Intent(settings, ControlsService.class));
		settings.handler.sendEmptyMessage(0);
		timer.cancel();
	}
}
