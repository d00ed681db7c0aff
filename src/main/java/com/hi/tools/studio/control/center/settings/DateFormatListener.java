/*
 * Saves the chosen date format as its list position under "date_format" with a synchronous commit,
 * ignoring the value and isAdd arguments.
 */
package com.hi.tools.studio.control.center.settings;

import com.hi.tools.studio.control.center.widget.OnValueChangedListener;

class DateFormatListener implements OnValueChangedListener{
	
	final DateSettings settings;

	DateFormatListener(DateSettings settings){
		this.settings = settings;
	}

	@Override
	public void onValueChanged(int position, Object value, boolean isAdd) {

		settings.prefs.edit().putInt("date_format", position).commit();
	}

};
