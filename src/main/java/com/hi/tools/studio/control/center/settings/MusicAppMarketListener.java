package com.hi.tools.studio.control.center.settings;

import android.view.View;

import com.hi.tools.studio.control.center.spread.IntentLauncher;

class MusicAppMarketListener implements View.OnClickListener{
	
	final MusicPlayerSettings settings;

	MusicAppMarketListener(MusicPlayerSettings settings){
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		
		// Opens the market page for the first entry of PACKAGE_NAMES, so that entry's order
		// matters.
		IntentLauncher.openMarket(settings, MusicPlayerSettings.PACKAGE_NAMES[0]);
		
	}

};
