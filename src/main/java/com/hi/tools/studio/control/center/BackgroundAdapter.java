package com.hi.tools.studio.control.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Gallery adapter for IconItem backgrounds. A null list counts as empty.
 */
class BackgroundAdapter extends BaseAdapter {
	final ShowAppActivity activity;
	ArrayList items;
	LayoutInflater mInflater;

	public BackgroundAdapter(ShowAppActivity paramActivity, Context paramContext, ArrayList paramArrayList) {
		this.activity = paramActivity;
		this.items = paramArrayList;
		this.mInflater = ((LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public int getCount() {
		if (this.items != null)
			return this.items.size();
		else
			return 0;
	}

	public Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// A fresh cell is inflated on every call; the recycled view is never reused.
		View view = this.mInflater.inflate(R.layout.app_select_item, null);
		((ImageView) view.findViewById(R.id.app_item_image)).setImageDrawable(((IconItem) this.items.get(paramInt)).getIcon());
		return view;
	}
}
