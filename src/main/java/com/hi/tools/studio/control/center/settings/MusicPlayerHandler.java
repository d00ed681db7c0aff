/*
 * Handles message 1 from LoadPlayersTask by refreshing the choice adapter and then selecting the
 * index in msg.obj, which is -1 when nothing matched.
 */
package com.hi.tools.studio.control.center.settings;

import android.os.Handler;
import android.os.Message;

class MusicPlayerHandler extends Handler {
	
	final MusicPlayerSettings settings;

	MusicPlayerHandler(MusicPlayerSettings settings){
		this.settings = settings;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			settings.choiceAdapter.notifyDataSetChanged();
			settings.choice.setSelectedIndex((Integer) msg.obj);
			break;
		}
	};
};
