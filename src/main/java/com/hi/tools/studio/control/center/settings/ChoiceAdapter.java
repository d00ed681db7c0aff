package com.hi.tools.studio.control.center.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.ItemListAdapter;

/**
 * Shows the labels of a DisguiseOption, each with its icon when the option has icons; the item is
 * the option's value at that index.
 */
class ChoiceAdapter extends ItemListAdapter {

	final ControlPanelSettings settings;
	DisguiseOption option;

	ChoiceAdapter(ControlPanelSettings settings) {
		this.settings = settings;
	}

	void setOption(DisguiseOption option) {
		this.option = option;
		notifyDataSetChanged();
	}

	@Override
	public View createView(int position, ViewGroup parent) {
		TextView view = (TextView) settings.getLayoutInflater().inflate(R.layout.choice_item_settings, parent, false);
		view.setText(option.labels[position]);
		if (option.icons != null) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, option.icons[position], 0, 0);
		}
		return view;
	}

	@Override
	public int getCount() {
		return option != null ? option.labels.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return option.values[position];
	}
}
