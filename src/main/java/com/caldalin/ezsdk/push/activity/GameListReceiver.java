/*
 * Replaces, rather than merges, the games tab's items with each broadcast list, and creates and
 * attaches AppFloatFragment's adapter on first use.
 */
package com.caldalin.ezsdk.push.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hi.tools.studio.control.center.R;

import java.util.List;

/**
 * Shows the ad network's games (extra "game") in the games tab and ends the loading row.
 */
class GameListReceiver extends BroadcastReceiver {

	final AppFloatFragment fragment;

	GameListReceiver(AppFloatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		List list = (List) intent.getSerializableExtra("game");
		// The list is cleared before adding, so a repeated broadcast does not duplicate rows. A
		// missing "game" extra leaves the tab empty and shows the empty text.
		fragment.items.clear();
		if (list != null) {
			fragment.items.addAll(list);
		}
		if (fragment.appAdapter == null) {
			fragment.appAdapter = new AppFloatAdapter(fragment, fragment.items);
			fragment.mList.setAdapter(fragment.appAdapter);
		}
		fragment.appAdapter.notifyDataSetChanged();
		fragment.progressBar.setVisibility(View.GONE);
		if (fragment.items.isEmpty()) {
			fragment.statusText.setText(R.string.easypush_empty);
		} else {
			fragment.contentLayout.setVisibility(View.GONE);
		}
	}
}
