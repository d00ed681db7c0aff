/*
 * Grid adapter for ToolItems that reuses the app_grid_cell layout and the ViewHolder of
 * AppListAdapter, drawing each tool's name and icon resource.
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

public class ToolListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, held by reference rather than copied,
     * so later changes to that list are visible here.
     */
    ArrayList mItems = new ArrayList();
    final ShowAppActivity activity;

    public ToolListAdapter(ShowAppActivity activity, ArrayList items) {
        super();
        this.activity = activity;
        this.mItems = items;
    }

    public int getCount() {
        return this.mItems.size();
    }

    public Object getItem(int position) {
        return this.mItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
    	ToolItem toolItem = (ToolItem) this.mItems.get(position);
		ViewHolder holder;
    	// Only a cell with nothing to recycle is inflated; recycled cells get their cached views
    	// back from the tag.
    	if(convertView == null){
    		holder = new ViewHolder(activity);
    		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.app_grid_cell,null);
			holder.icon = ((ImageView)convertView.findViewById(R.id.app_grid_cell_icon));
			holder.label = ((TextView)convertView.findViewById(R.id.app_grid_cell_label));
			convertView.setTag(holder);
			// The height comes from app_cell_height.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) activity.mContext.getResources().getDimension(R.dimen.app_cell_height)));
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
    	// Null checks skip a child view the cell layout lacks.
    	if(holder.label != null){
    		holder.label.setText(toolItem.mName);
        }
    	if(holder.icon != null){
    		// mIconId is a drawable resource id, unlike AppListAdapter, which sets an already
    		// loaded Drawable.
    		holder.icon.setImageResource(toolItem.mIconId);
        }
		return convertView;
    }
}
