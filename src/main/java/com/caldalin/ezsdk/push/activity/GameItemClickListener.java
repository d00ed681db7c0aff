/*
 * Opens the tapped games-tab row through the apps tab's open routine, so click URL versus market
 * page is chosen the same way.
 */
package com.caldalin.ezsdk.push.activity;

import android.view.View;
import android.widget.AdapterView;

import com.caldalin.ezsdk.push.EasyPush.ApplicationItem;

/**
 * A row of the games tab: opens the item's page.
 */
class GameItemClickListener implements AdapterView.OnItemClickListener {

	final AppFloatFragment fragment;

	GameItemClickListener(AppFloatFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppItemClickListener.open(fragment.activity, (ApplicationItem) parent.getItemAtPosition(position));
	}
}
