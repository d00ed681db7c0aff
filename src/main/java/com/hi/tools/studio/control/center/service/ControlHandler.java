/*
 * Turns message codes from ControlsMessenger back into ControlsCallback calls on this handler's
 * looper thread. Code 1 shows the String in obj, 2 shows, 3 dismisses and 4 sets brightness from a
 * Float obj. Other codes are ignored.
 */
package com.hi.tools.studio.control.center.service;

import android.os.Handler;
import android.os.Message;

final class ControlHandler extends Handler {
    final ControlsMessenger owner;

	ControlHandler(ControlsMessenger owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			
		case 1:
			String message = (String)msg.obj;
			owner.listener.showMessage(message);
			break;
			
		case 2:
			owner.listener.show();
			break;
			
		case 3:
			owner.listener.dismiss();
			break;
			
		case 4:
			float brightness = (Float)msg.obj;
			owner.listener.setBrightness(brightness);
			break;
			
		default:
			break;
		}
	}
}
