package com.hi.tools.studio.control.center.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.ItemListAdapter;

/**
 * One row per date format label; the item is the label.
 */
class DateFormatAdapter extends ItemListAdapter {

	final DateSettings settings;

	DateFormatAdapter(DateSettings settings) {
		this.settings = settings;
	}

	@Override
	public View createView(int position, ViewGroup parent) {
		TextView view = (TextView) settings.getLayoutInflater().inflate(R.layout.choice_item_settings, parent, false);
		view.setText(settings.formatLabels[position]);
		return view;
	}

	@Override
	public int getCount() {
		return settings.formatLabels.length;
	}

	@Override
	public Object getItem(int position) {
		return settings.formatLabels[position];
	}
}
