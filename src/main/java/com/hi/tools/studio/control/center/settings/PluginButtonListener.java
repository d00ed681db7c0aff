/*
 * A click builds a view intent for a market details link and starts it from the owning settings
 * screen; a failure turns into a long toast rather than an uncaught exception.
 */
package com.hi.tools.studio.control.center.settings;

import android.view.View;
import android.widget.Toast;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.AppUtils;

/**
 * Opens the plug-in's store page, or says that it is not available.
 */
class PluginButtonListener implements View.OnClickListener {

	final PluginConfigSettings settings;

	PluginButtonListener(PluginConfigSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		// The catch covers any exception from building or starting the intent, including
		// ActivityNotFoundException when no installed app handles the market scheme.
		try {
			settings.startActivity(AppUtils.createViewIntent("market://details?id=com.hi.tools.studio.donotdisturb"));
		} catch (Exception e) {
			Toast.makeText(settings, R.string.not_available, Toast.LENGTH_LONG).show();
		}
	}
}
