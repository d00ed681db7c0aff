/*
 * Handler for DisguiseView in which message 1 dims the arrow image to alpha 123 out of 255.
 * DisguiseView posts it three seconds after inflation and each time the arrow is shown.
 */
package com.hi.tools.studio.control.center.ui;

import android.os.Handler;
import android.os.Message;

class DisguiseHandler extends Handler {
	final DisguiseView disguiseView;

	DisguiseHandler(DisguiseView disguiseview) {
		super();
		disguiseView = disguiseview;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			disguiseView.arrowImage.setAlpha(123);
			break;
		default:
			break;
		}
	}
}
