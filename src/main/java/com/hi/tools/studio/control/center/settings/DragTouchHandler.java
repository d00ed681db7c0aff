package com.hi.tools.studio.control.center.settings;

import android.view.MotionEvent;

import com.hi.tools.studio.control.center.widget.DragSortController;
import com.hi.tools.studio.control.center.widget.DragSortListView;

/**
 * Starts a drag from a row's handle, never from the divider.
 */
class DragTouchHandler extends DragSortController {

	final NotificationSettings settings;
	DragSortListView listView;
	private NotificationListAdapter adapter;

	DragTouchHandler(NotificationSettings settings, DragSortListView listView, NotificationListAdapter adapter) {
		super(listView, 2131361865, 0, 0);
		this.settings = settings;
		setRemoveEnabled(false);
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public int startDragPosition(MotionEvent ev) {
		int res = super.dragHandleHitPosition(ev);
		return res == adapter.getDividerPosition() ? -1 : res;
	}
}
