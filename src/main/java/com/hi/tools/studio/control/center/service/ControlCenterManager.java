/*
 * Process-wide access point that forwards brightness, show, dismiss and message requests to a
 * single ControlsView. Each request is dropped while no view is set. getInstance creates the
 * manager lazily, and recycle clears the static reference, so the next getInstance builds a new
 * manager that has no view.
 */
package com.hi.tools.studio.control.center.service;

import android.util.Log;

public class ControlCenterManager {
	
	private static ControlCenterManager instance = null;
	
	ControlsView view;
	
	private ControlCenterManager() {
		Log.d("CTRL", "new..... control center manager");
	}
	
	/**
	 * get singleton instance
	 * @return
	 */
	public static ControlCenterManager getInstance() {
		if(instance == null)
			instance = new ControlCenterManager();
		
		return instance;
	}
	
	/**
	 * 先通过setView()设置View
	 * @param view
	 */
	public void setView(ControlsView view) {
		this.view = view;
	}
	
	/**
	 * 调节亮度
	 * @param brightness
	 */
	public void setBrightness(float brightness) {
		if(view != null)
			view.setBrightness(brightness);
	}
	
	/**
	 * 隐藏窗口
	 */
	public void dismiss() {
		if(view != null)
			view.dismiss();
	}
	
	/**
	 * 显示文字
	 * @param message
	 */
	public void showMessage(String message) {
		if(view != null)
			view.showMessage(message);
	}
	
	/**
	 * 资源回收
	 */
	public void recycle() {
		instance = null;	
	}
	
	public void show() {
		if(view != null)
			view.show();
	}

}
