/*
 * Adapts application entries into list rows for AppListFragment. Each row shows a bundled default
 * icon at once, then asks ImageLoader for the real icon by title and URL. addItems appends to the
 * same list object the constructor received, so whoever shares that list sees the added entries.
 */
package com.caldalin.ezsdk.push.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldalin.ezsdk.push.EasyPush.ApplicationItem;
import com.caldalin.ezsdk.push.ImageLoader;
import com.caldalin.ezsdk.push.resources.PushDrawables;
import com.caldalin.ezsdk.push.view.AppItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AppListAdapter extends BaseAdapter {

	/**
	 * The empty list is replaced by the constructor argument, so the adapter uses the caller's
	 * list directly.
	 */
	private List items = new ArrayList();
	final AppListFragment fragment;
	private Context mContext;

	public AppListAdapter(final AppListFragment fragment, final List items, Context context) {
		super();
		this.fragment = fragment;
		this.items = items;
		mContext = context;
	}

	/**
	 * Casts each element to ApplicationItem, so a wrong type throws midway and leaves the earlier
	 * elements already added. It does not notify observers itself.
	 */
	public void addItems(List list) {
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			ApplicationItem item = (ApplicationItem) iterator.next();
			items.add(item);
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return (ApplicationItem) items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		final AppItemView avi = new AppItemView(mContext);
		final ApplicationItem fi = (ApplicationItem) getItem(position);
		// The placeholder is set before showImage so the row has an icon even if the real one
		// never arrives or arrives later.
		avi.getIconView().setImageDrawable(PushDrawables.getInstance().loadDrawable(mContext, PushDrawables.defaultAppIcon));
		ImageLoader.getInstance().showImage(fi.getTitle(), fi.getIconUrl(), avi.getIconView());

		avi.getTitleView().setText(fi.getTitle());
		avi.getDescriptionView().setText(fi.getPublisher());

		return avi;
	}

}
