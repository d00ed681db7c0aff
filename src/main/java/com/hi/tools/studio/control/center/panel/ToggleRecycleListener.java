/*
 * Hierarchy listener installed on each toggle page: when a ToggleView is removed from a page it is
 * recycled, and additions and other child types are ignored.
 */
package com.hi.tools.studio.control.center.panel;

import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.panel.toggle.ToggleView;

class ToggleRecycleListener implements ViewGroup.OnHierarchyChangeListener {
	final TogglePanel owner;

	ToggleRecycleListener(TogglePanel panel) {
		owner = panel;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (child instanceof ToggleView) {
			((ToggleView) child).recycle();
		}
	}
}
