/*
 * On click, finishes the music player settings activity and replaces its closing transition with
 * two animation resources.
 */
package com.hi.tools.studio.control.center.settings;

import android.view.View;

class MusicPlayerBackListener implements View.OnClickListener{
	
	final MusicPlayerSettings settings;

	MusicPlayerBackListener(MusicPlayerSettings settings){
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.finish();
		settings.overridePendingTransition(2130968580, 2130968579);
	}

};
