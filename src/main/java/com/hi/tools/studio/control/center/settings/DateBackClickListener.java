/*
 * On click, finishes the date settings activity and replaces its closing transition with two
 * animation resources.
 */
package com.hi.tools.studio.control.center.settings;

import android.view.View;

class DateBackClickListener implements View.OnClickListener{
	
	final DateSettings settings;

	DateBackClickListener(DateSettings settings){
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.finish();
		settings.overridePendingTransition(2130968580, 2130968579);
	}

};
