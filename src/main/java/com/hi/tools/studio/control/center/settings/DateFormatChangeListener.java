package com.hi.tools.studio.control.center.settings;

import com.hi.tools.studio.control.center.intent.DebugLog;
import com.hi.tools.studio.control.center.widget.OnValueChangedListener;

/**
 * Logs the chosen format; DateFormatListener stores it and the overlay follows the preference.
 */
class DateFormatChangeListener implements OnValueChangedListener {

	final DateSettings settings;

	DateFormatChangeListener(DateSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onValueChanged(int position, Object value, boolean isAdd) {
		DebugLog.logIfEnabled("date format: " + position + " " + value, false);
	}
}
