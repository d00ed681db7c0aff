/*
 * Lifecycle contract for one page of panel content: subclasses build a view for a given index and
 * handle pause, resume and destroy, with a height listener set through setController.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.Context;
import android.view.View;

public abstract class PanelPage {
	protected PanelHeightListener controller;
	
	public void setController(PanelHeightListener c) {
		controller = c;
	}

	public abstract void onDestroy();

	public abstract void onPause();

	public abstract void onResume();
	
	public abstract View createView(int index, Context context);
}
