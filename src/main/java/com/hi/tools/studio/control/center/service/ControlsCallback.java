/*
 * Receiver of the four panel operations that ControlHandler delivers on the handler's thread.
 */
package com.hi.tools.studio.control.center.service;

/**
 * 回调接口
 * @see ControlsView
 */
public interface ControlsCallback {
	
	void setBrightness(float brightness);
	
	void dismiss();
	
	void showMessage(String message);
	
	void show();

}
