/*
 * Rebuilds the notification panel's item list whenever the observed content changes, on the thread
 * of the handler given to the constructor. Each change reloads the order, creates one new item per
 * order entry through the factory, and hands the list to the pager adapter. It reads and writes
 * the panel's fields directly, so it shares that panel's state.
 */
package com.hi.tools.studio.control.center.panel;

import android.database.ContentObserver;
import android.os.Handler;

import com.hi.tools.studio.control.center.panel.notification.BaseNotificationItem;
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
        // Reloads the order and rebuilds every item, releasing and clearing the old ones first so
        // that no receivers, observers or refresh loops are left behind.
        notificationPanel.panelOrder = notificationPanel.loadPanelOrder();
        for (Object item : notificationPanel.notifications)
            ((BaseNotificationItem) item).recycle();
        notificationPanel.notifications.clear();

        // Items follow panelOrder index by index, so a repeated entry yields two items and an
        // empty order leaves the pager empty.
        for (int i = 0; i < notificationPanel.panelOrder.length; ++i) {
            notificationPanel.notifications.add(NotificationItemFactory.create(notificationPanel.mContext, notificationPanel.panelOrder[i]));
        }

        notificationPanel.pagerAdapter.setItems(notificationPanel.notifications);
        notificationPanel.pagerAdapter.notifyDataSetChanged();
    }
}
