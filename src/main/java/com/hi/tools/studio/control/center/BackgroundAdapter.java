/*
 * Gallery adapter for the IconItem list of AppChooserDialog, showing each item's drawable in an
 * app_select_item view.
 */
package com.hi.tools.studio.control.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

class BackgroundAdapter extends BaseAdapter {
	final ShowAppActivity activity;
	ArrayList items;
	LayoutInflater mInflater;

	public BackgroundAdapter(ShowAppActivity activity, Context context, ArrayList items) {
		this.activity = activity;
		// The list is kept by reference, not copied, so it is the same list the dialog indexes on
		// confirm.
		this.items = items;
		this.mInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public int getCount() {
		// A null list reads as an empty gallery.
		if (this.items != null)
			return this.items.size();
		else
			return 0;
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call; convertView is not reused.
		View view = this.mInflater.inflate(R.layout.app_select_item, null);
		((ImageView) view.findViewById(R.id.app_item_image)).setImageDrawable(((IconItem) this.items.get(position)).getIcon());
		return view;
	}
}
