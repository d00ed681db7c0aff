package com.caldalin.ezsdk.push.activity;

import android.view.View;

/**
 * A tab of the Recommends screen: shows its list.
 */
class TabClickListener implements View.OnClickListener {

	final Recommends owner;
	private final int index;

	TabClickListener(Recommends owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.selectTab(index);
	}
}
