/*
 * Merges a broadcast list of ApplicationItem objects into the apps tab of AppListFragment, which
 * owns the shared items list, the adapter and the loading views. The adapter is created on the
 * first broadcast, so the two lists can arrive in either order.
 */
package com.caldalin.ezsdk.push.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caldalin.ezsdk.push.EasyPush.ApplicationItem;
import com.hi.tools.studio.control.center.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adds the items of each finished list (extra "easylist" from the vendor, "app" from the ad
 * network) to the apps tab, leaving out titles already listed, and ends the loading row.
 */
class AppListReceiver extends BroadcastReceiver {

	final AppListFragment fragment;

	AppListReceiver(AppListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent that has "app" is read from that extra, and any other from "easylist". A
		// missing extra gives null and adds nothing, but the loading row still ends.
		List list = (List) intent.getSerializableExtra(intent.hasExtra("app") ? "app" : "easylist");
		List fresh = new ArrayList();
		if (list != null) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				ApplicationItem item = (ApplicationItem) iterator.next();
				if (!isListed(item.getTitle())) {
					fresh.add(item);
				}
			}
		}
		if (fragment.appAdapter == null) {
			fragment.appAdapter = new AppListAdapter(fragment, fragment.items, fragment.activity);
			fragment.mList.setAdapter(fragment.appAdapter);
		}
		fragment.appAdapter.addItems(fresh);
		fragment.appAdapter.notifyDataSetChanged();
		fragment.progressBar.setVisibility(View.GONE);
		// This is decided from fragment.items after the merge: if it is still empty, the empty
		// text goes into the loading row; otherwise the whole row is hidden.
		if (fragment.items.isEmpty()) {
			fragment.statusText.setText(R.string.easypush_empty);
		} else {
			fragment.contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Scans the shown items for an exact, case-sensitive title match; a match anywhere counts as
	 * already listed.
	 */
	private boolean isListed(String title) {
		for (Iterator iterator = fragment.items.iterator(); iterator.hasNext();) {
			if (((ApplicationItem) iterator.next()).getTitle().equals(title)) {
				return true;
			}
		}
		return false;
	}
}
