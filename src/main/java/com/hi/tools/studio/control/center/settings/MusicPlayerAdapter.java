/*
 * Adapts settings.installedPlayers to an ItemListAdapter. The count and the items come straight
 * from that list. Each row shows the entry's icon and label.
 */
package com.hi.tools.studio.control.center.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hi.tools.studio.control.center.widget.ItemListAdapter;

final class MusicPlayerAdapter extends ItemListAdapter {
	
	final MusicPlayerSettings settings;

	MusicPlayerAdapter(MusicPlayerSettings settings){
		this.settings = settings;
	}

	@Override
	public View createView(int position, ViewGroup parent) {

		// createView gets no view to reuse, so every call inflates a new row.
		View view = settings.getLayoutInflater().inflate(2130903090, parent, false);

		ImageView iconView = (ImageView)view.findViewById(2131361797);
		TextView labelView = (TextView)view.findViewById(2131361997);
		AppEntry entry = (AppEntry)getItem(position);
		
		iconView.setImageBitmap(entry.icon);
		labelView.setText(entry.label);
		
		return view;
	}

	@Override
	public int getCount() {
		return settings.installedPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return settings.installedPlayers.get(position);
	}
};
