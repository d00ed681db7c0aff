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

/**
 * Grid adapter for AppInfo entries. It holds its own copy of the list passed in.
 */
public class AppListAdapter extends BaseAdapter {
	Context context;
	ArrayList items = new ArrayList();
	final ShowAppActivity activity;

	public AppListAdapter(ShowAppActivity paramActivity, ArrayList paramArrayList) {
		super();
		this.activity = paramActivity;
		this.context = context;
		items.clear();

		// Copies element by element, so later additions to the source list do not appear here.
		for (int i = 0;; i++) {
			if (i >= paramArrayList.size())
				return;
			items.add(paramArrayList.get(i));
		}
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public long getItemId(int paramInt) {
		// The position doubles as the id.
		return paramInt;
	}

	@SuppressWarnings("deprecation")
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		AppInfo appInfo = (AppInfo) this.items.get(paramInt);
		ViewHolder holder;
		// Views are looked up once per inflated cell and kept as the cell's tag; recycled cells
		// reuse that holder.
		if (paramView == null) {
			holder = new ViewHolder(activity);
			LayoutInflater localLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			paramView = localLayoutInflater.inflate(R.layout.app_grid_cell,null);
			holder.icon = ((ImageView)paramView.findViewById(R.id.app_grid_cell_icon));
			holder.label = ((TextView)paramView.findViewById(R.id.app_grid_cell_label));
			paramView.setTag(holder);
			// The height comes from app_cell_height.
			paramView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) activity.mContext.getResources().getDimension(R.dimen.app_cell_height)));
		} else {
			holder = (ViewHolder) paramView.getTag();
		}
		// If the layout lacks a child, that step is skipped.
		if (holder.label != null) {
			holder.label.setText(appInfo.label);
		}
		if (holder.icon != null) {
			holder.icon.setImageDrawable(appInfo.icon);
		}
		return paramView;
	}
}
