/*
 * Adapts the fragment's list of ApplicationItem entries into list rows. Each row is a new
 * AppItemView with an icon requested through ImageLoader, the title, and the publisher as the
 * description.
 */
package com.caldalin.ezsdk.push.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldalin.ezsdk.push.EasyPush.ApplicationItem;
import com.caldalin.ezsdk.push.ImageLoader;
import com.caldalin.ezsdk.push.view.AppItemView;

import java.util.List;

class AppFloatAdapter extends BaseAdapter {

	private List items;
	/**
	 * Supplies the activity used as the row context, so the fragment's onCreate must have run
	 * before any row is built.
	 */
	final AppFloatFragment fragment;
	public AppFloatAdapter(AppFloatFragment fragment,List items){
		this.fragment = fragment;
		this.items = items;
	}	
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Each element must be an ApplicationItem; anything else makes this cast throw
		// ClassCastException.
		return (ApplicationItem) items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds a fresh row on every call and never reuses convertView.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		AppItemView avi = new AppItemView(fragment.activity);
		ApplicationItem fi = (ApplicationItem) getItem(position);
		ImageLoader.getInstance().showImage(fi.getTitle(), fi.getIconUrl(), avi.getIconView());


		avi.getTitleView().setText(fi.getTitle());
		avi.getDescriptionView().setText(fi.getPublisher());

		return avi;
	}

}
