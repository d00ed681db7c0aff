package com.hi.tools.studio.control.center.settings;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread: closes the restart spinner once the service is started again.
 */
class ThemeHandler extends Handler {

	final ThemeManagerSettings settings;

	ThemeHandler(ThemeManagerSettings settings) {
		this.settings = settings;
	}

	@Override
	public void handleMessage(Message msg) {
		settings.progressDialog.dismiss();
	}
}
