package com.hi.tools.studio.control.center.service;

/**
 * 利用 callback 把 listener 引入到 controls
 * @see ControlsCallback
 */
public interface ControlsView {
	
	/**
	 * Same calls as ControlsCallback, so ControlsMessenger can relay each one through its handler.
	 */
	void setBrightness(float brightness);

	void dismiss();
	
	void showMessage(String message);
	
	void show();

}
