/*
 * Supplies the views of a list of notification items to a ListAdapterBase consumer: each position
 * returns the item's own view, and the last position has its badge hidden.
 */
package com.hi.tools.studio.control.center.panel;

import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.panel.notification.BaseNotificationItem;
import com.hi.tools.studio.control.center.panel.notification.NotificationItemView;
import com.hi.tools.studio.control.center.widget.ListAdapterBase;

import java.util.ArrayList;

final class NotificationPagerAdapter extends ListAdapterBase {
	/**
	 * List of BaseNotificationItem held by reference, so changes made to the caller's list show up
	 * at the next getCount.
	 */
	ArrayList items;

	final NotificationPanel owner;

	NotificationPagerAdapter(NotificationPanel panel) {
		owner = panel;
	}

	@Override
	public View getView(final int position, ViewGroup parent) {
		NotificationItemView itemView = ((BaseNotificationItem) items.get(position)).getItemView();
		// Only the last position sets its badge to GONE; the other positions leave the badge as it
		// is.
		if(position == items.size()-1){
			itemView.setBadgeVisibility(View.GONE);
		}
		return itemView;
	}

	public void setItems(ArrayList baseNotificationItems) {
		items = baseNotificationItems;
	}

	@Override
	public int getCount() {
		// Zero until setItems is called.
		return items != null ? items.size() : 0;
	}
}
