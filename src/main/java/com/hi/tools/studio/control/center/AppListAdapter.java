/*
 * Grid adapter over a private copy of the loaded AppInfo list, drawing each app as an
 * app_grid_cell with its label and icon. Cells are recycled through a ViewHolder kept in the view
 * tag.
 */
package com.hi.tools.studio.control.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Filled once in the constructor; later additions to the caller's list do not appear here.
	 */
	ArrayList items = new ArrayList();
	final ShowAppActivity activity;

	public AppListAdapter(ShowAppActivity activity, ArrayList apps) {
		super();
		this.activity = activity;
		this.context = context;
		items.clear();

		// Copies every element of apps in order; an empty list leaves items empty.
		for (int i = 0;; i++) {
			if (i >= apps.size())
				return;
			items.add(apps.get(i));
		}
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		AppInfo appInfo = (AppInfo) this.items.get(position);
		ViewHolder holder;
		// A new cell is inflated, and its child views cached, only when the grid has no view to
		// recycle.
		if (convertView == null) {
			holder = new ViewHolder(activity);
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.app_grid_cell,null);
			holder.icon = ((ImageView)convertView.findViewById(R.id.app_grid_cell_icon));
			holder.label = ((TextView)convertView.findViewById(R.id.app_grid_cell_label));
			convertView.setTag(holder);
			// The height comes from app_cell_height.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) activity.mContext.getResources().getDimension(R.dimen.app_cell_height)));
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A child view missing from the cell layout is skipped rather than dereferenced.
		if (holder.label != null) {
			holder.label.setText(appInfo.label);
		}
		if (holder.icon != null) {
			holder.icon.setImageDrawable(appInfo.icon);
		}
		return convertView;
	}
}
