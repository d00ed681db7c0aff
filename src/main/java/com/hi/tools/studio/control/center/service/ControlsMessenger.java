/*
 * Each call removes any still-queued message with the same code before posting a new one, so
 * bursts collapse to the latest request. For example, three quick setBrightness calls made before
 * the looper runs deliver only the last value.
 */
package com.hi.tools.studio.control.center.service;

import android.os.Handler;

/**
 * 利用handler, 把调用转交给创建它的线程来执行
 */
public class ControlsMessenger implements ControlsView {
	
	Handler mHandler = new ControlHandler(this);
	
	ControlsCallback listener;
	
	public ControlsMessenger(ControlsCallback cb) {
		listener = cb;
	}
	
	@Override
	public void setBrightness(float brightness) {
		mHandler.removeMessages(4);
		// The float is boxed to a Float, which ControlHandler casts back.
		mHandler.obtainMessage(4, brightness).sendToTarget();
	}

	@Override
	public void dismiss() {
		mHandler.removeMessages(3);
		mHandler.obtainMessage(3).sendToTarget();
	}

	@Override
	public void showMessage(String message) {
		mHandler.removeMessages(1);
		mHandler.obtainMessage(1, message).sendToTarget();
	}
	
	@Override
	public void show() {
		mHandler.removeMessages(2);
		mHandler.obtainMessage(2).sendToTarget();
	}

}
