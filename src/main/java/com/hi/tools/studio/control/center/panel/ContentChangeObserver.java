package com.hi.tools.studio.control.center.panel;

import android.database.ContentObserver;
import android.os.Handler;

import com.hi.tools.studio.control.center.panel.notification.NotificationItemFactory;

class ContentChangeObserver extends ContentObserver {
    final NotificationPanel notificationPanel;

    ContentChangeObserver(NotificationPanel panel, Handler handler) {
        super(handler);
        notificationPanel = panel;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Reloads the order and rebuilds every item, clearing first so that no duplicates build
        // up.
        notificationPanel.panelOrder = notificationPanel.loadPanelOrder();
        notificationPanel.notifications.clear();

        for (int i = 0; i < notificationPanel.panelOrder.length; ++i) {
            notificationPanel.notifications.add(NotificationItemFactory.create(notificationPanel.mContext, notificationPanel.panelOrder[i]));
        }

        // Items must be set before notifying, or the pager would redraw with the old list.
        notificationPanel.pagerAdapter.setItems(notificationPanel.notifications);
        notificationPanel.pagerAdapter.notifyDataSetChanged();
    }
}
