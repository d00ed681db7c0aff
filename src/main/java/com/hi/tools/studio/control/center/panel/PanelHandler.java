/*
 * Dispatches messages to a music player panel: code 1 makes the panel refresh its toggle state,
 * and any other code is ignored.
 */
package com.hi.tools.studio.control.center.panel;

import android.os.Handler;
import android.os.Message;

class PanelHandler extends Handler {
	final MusicPlayerPanel owner;

	PanelHandler(MusicPlayerPanel musicPlayerPanel) {
		owner = musicPlayerPanel;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.updateToggleState();
			break;

		}
	}
}
