package com.caldalin.ezsdk.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.caldalin.ezsdk.push.EasyPush.ApplicationItem;

/**
 * A row of the apps tab: opens the item's page.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {

	final AppListFragment fragment;

	AppItemClickListener(AppListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		open(fragment.activity, (ApplicationItem) parent.getItemAtPosition(position));
	}

	/**
	 * An ad network item opens its click URL, a vendor item its market page.
	 */
	static void open(Activity activity, ApplicationItem item) {
		String url = item.getAppClickUrl() != null ? item.getAppClickUrl()
				: "market://details?id=" + item.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			Log.e("easysdk", "open item : " + e.toString());
		}
	}
}
