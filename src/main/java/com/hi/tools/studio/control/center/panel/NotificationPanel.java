package com.hi.tools.studio.control.center.panel;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.panel.notification.BaseNotificationItem;
import com.hi.tools.studio.control.center.panel.notification.NotificationItemFactory;
import com.hi.tools.studio.control.center.widget.NotificationLinearPager;

import java.util.ArrayList;

public class NotificationPanel extends Panel {
	private NotificationLinearPager pagerView;

	NotificationPagerAdapter pagerAdapter;

	int[] panelOrder = null;

	ArrayList notifications = new ArrayList();

	ContentObserver orderObserver = new ContentChangeObserver(this,
			new Handler());

	public NotificationPanel(Context context) {
		super(context);
	}

	/**
	 * Reads the stored order and falls back to "0,1,2,3:4,5" when no row is found. Only the text
	 * before the first colon is used, so the fallback yields {0,1,2,3}. An empty part (every tile
	 * moved after the colon) gives an empty array, and a non-numeric entry throws
	 * NumberFormatException.
	 */
	final int[] loadPanelOrder() {
		int[] panelIds = new int[0];
		String panelOrder = null;
		Cursor c = mContext.getContentResolver().query(
				ControlSettingUris.CONTENT_URI, null, "name = ?",
				new String[] { "notification_panel_order" }, null);
		if (c != null) {
			if (c.moveToNext()) {
				panelOrder = c.getString(c.getColumnIndex("value"));
			} else {
				panelOrder = "0,1,2,3:4,5";
			}
			c.close();
		} else {
			panelOrder = "0,1,2,3:4,5";
		}

		panelOrder = panelOrder.split(":")[0];

		if (!panelOrder.equals("")) {
			String[] ids = panelOrder.split(",");
			panelIds = new int[ids.length];
			for (int i = 0; i < ids.length; i++) {
				panelIds[i] = Integer.parseInt(ids[i]);
			}
		}

		return panelIds;
	}

	@Override
	public View createView(Bundle savedInstanceState) {
		pagerView = (NotificationLinearPager) LayoutInflater.from(mContext)
				.inflate(R.layout.notification_panel, null);
		// onDestroy unregisters this observer.
		mContext.getContentResolver().registerContentObserver(
				ControlSettingUris.CONTENT_URI, true, orderObserver);
		panelOrder = loadPanelOrder();
		populatePager(pagerView);
		return pagerView;
	}

	/**
	 * Requires panelOrder to be loaded. Builds one item per id, in stored order.
	 */
	void populatePager(View view) {
		notifications.clear();
		for (int i = 0; i < panelOrder.length; i++) {
			notifications.add(NotificationItemFactory.create(mContext, panelOrder[i]));
		}
		pagerAdapter = new NotificationPagerAdapter(this);
		pagerAdapter.setItems(notifications);
		((NotificationLinearPager) view).setAdapter(pagerAdapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mContext.getContentResolver().unregisterContentObserver(orderObserver);
		for (int i = 0; i < notifications.size(); i++) {
			BaseNotificationItem item = (BaseNotificationItem) notifications
					.get(i);
			item.recycle();
		}
	}
}
