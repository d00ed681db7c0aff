/*
 * Opens Recommends with external storage mounted and waits until the apps fragment holds four
 * items and the games fragment two. It then checks the rows, the downloaded icons, the storage
 * permission, tab switching, and the market links that row taps open. titles builds every row
 * through the adapter and collects the title and description pairs in a sorted set, so the
 * assertions do not depend on load order.
 */
package com.caldalin.ezsdk.push.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.ezsdk.push.EasyPush.ApplicationItem;
import com.caldalin.ezsdk.push.PushTestSupport;
import com.caldalin.ezsdk.push.view.AppItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendsTest {

	@Before
	public void setUp() throws Exception {
		PushTestSupport.setUp();
	}

	private static String titles(ListView list) {
		java.util.TreeSet<String> rows = new java.util.TreeSet<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			AppItemView row = (AppItemView) list.getAdapter().getView(i, null, list);
			rows.add(row.getTitleView().getText() + " / " + row.getDescriptionView().getText());
		}
		return rows.toString();
	}

	@Test
	public void showsBothListsAndRowTapOpensItsPage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Recommends activity = Robolectric.buildActivity(Recommends.class).setup().get();
		final AppListFragment apps = (AppListFragment) activity.getSupportFragmentManager().findFragmentByTag("apps");
		final AppFloatFragment games = (AppFloatFragment) activity.getSupportFragmentManager().findFragmentByTag("games");
		// Both lists load in the background, and waitFor runs the main looper until both counts
		// match.
		PushTestSupport.waitFor(() -> apps.items.size() == 4 && games.items.size() == 2);

		// the vendor's list without the host itself, then the ad network's apps; its games in the other tab
		assertEquals("[Photo Frame Maker / Example Studio, Pocket Planner / Example Labs, "
				+ "Quick Notes / Example Apps, Weather Glance / Example Apps]", titles(apps.mList));
		assertEquals("[Block Puzzle Deluxe / Example Games, Tiny Racer / Example Games]", titles(games.mList));
		// each row shows its downloaded 24 px icon on this first open, not the 16 px default
		for (int i = 0; i < apps.items.size(); i++) {
			// A fresh row is made for each position, and the wait ends only when its icon is a 24
			// px wide bitmap.
			final ImageView icon = ((AppItemView) apps.mList.getAdapter().getView(i, null, apps.mList)).getIconView();
			PushTestSupport.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 24);
		}
		// the icons and lists are cached on the card, which a device allows only when asked for
		assertEquals(true, java.util.Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
				android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions)
				.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
		// Once loading is done the apps fragment's contentLayout is gone, and the games tab starts
		// hidden.
		assertEquals(View.GONE, apps.contentLayout.getVisibility());
		assertEquals(true, games.isHidden());

		activity.tabs[1].performClick();
		// Fragment transactions are queued, so they are run before the hidden states are read.
		activity.getSupportFragmentManager().executePendingTransactions();
		assertEquals(true, apps.isHidden());
		assertEquals(false, games.isHidden());

		int notes = 0;
		// Looks up the position of Quick Notes in items, because the loaded order need not match
		// the sorted order that titles shows.
		while (!"Quick Notes".equals(((ApplicationItem) apps.items.get(notes)).getTitle())) {
			notes++;
		}
		apps.mList.performItemClick(null, notes, 0);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.quicknotes", market.getDataString());
		// Tapping the second game row opens Tiny Racer's market page.
		games.mList.performItemClick(null, 1, 0);
		assertEquals("market://details?id=com.example.tinyracer", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
