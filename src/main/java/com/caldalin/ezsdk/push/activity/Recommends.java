/*
 * Builds the recommendations screen entirely in code: a row of two tab labels above one frame that
 * hosts both list fragments at once. TabClickListener calls back into selectTab to switch which
 * fragment is visible. onCreate also records the display metrics in a static field before any view
 * is sized.
 */
package com.caldalin.ezsdk.push.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldalin.ezsdk.push.resources.PushDrawables;
import com.hi.tools.studio.control.center.R;

/**
 * The recommendations screen: two tabs, the apps list (AppListFragment) and the games list
 * (AppFloatFragment). Both fragments live in one frame; the tabs show one and hide the other.
 */
public class Recommends extends FragmentActivity {

	/**
	 * Measured in onCreate, or by the dialog task when this screen was never opened; dipToPx reads
	 * it.
	 */
	public static DisplayMetrics displayMetrics;

	TextView[] tabs = new TextView[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Measured before addTab runs, because the tab padding goes through dipToPx.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabRow = new LinearLayout(this);
		tabs[0] = addTab(tabRow, R.string.easypush_tab_apps, PushDrawables.tabIndicatorLeftNormal, PushDrawables.tabIndicatorLeftPressed);
		tabs[1] = addTab(tabRow, R.string.easypush_tab_games, PushDrawables.tabIndicatorRightNormal, PushDrawables.tabIndicatorRightPressed);
		root.addView(tabRow);
		FrameLayout content = new FrameLayout(this);
		content.setId(R.id.easypush_content);
		root.addView(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		setContentView(root);

		FragmentManager fm = getSupportFragmentManager();
		// Fragments are added only when the "apps" tag is absent, so after a recreation the
		// manager's restored fragments are reused instead of being added a second time.
		if (fm.findFragmentByTag("apps") == null) {
			fm.beginTransaction().add(R.id.easypush_content, AppListFragment.newInstance(), "apps")
					.add(R.id.easypush_content, AppFloatFragment.newInstance(), "games").commit();
			// Runs the add now, so selectTab below can find both fragments by tag within this same
			// onCreate.
			fm.executePendingTransactions();
		}
		selectTab(0);
	}

	private TextView addTab(LinearLayout tabRow, int label, String normal, String pressed) {
		TextView tab = new TextView(this);
		tab.setText(label);
		tab.setGravity(Gravity.CENTER);
		tab.setTextSize(18);
		int pad = (int) PushDrawables.dipToPx(10);
		tab.setPadding(pad, pad, pad, pad);
		tab.setTextColor(PushDrawables.createColorStateList(0xff333333, 0xffffffff));
		PushDrawables.applyStateDrawable(this, tab, normal, pressed);
		// The child count before adding is this tab's index, 0 for apps and 1 for games, which
		// matches what selectTab expects.
		tab.setOnClickListener(new TabClickListener(this, tabRow.getChildCount()));
		// Width 0 with weight 1 splits the row evenly between the two tabs.
		tabRow.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return tab;
	}

	/**
	 * Shows the apps list for 0 and the games list for 1.
	 */
	void selectTab(int index) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment apps = fm.findFragmentByTag("apps");
		Fragment games = fm.findFragmentByTag("games");
		FragmentTransaction t = fm.beginTransaction();
		// Any index other than 0 shows the games list; the selected flags below mark the active
		// tab for its state drawable.
		if (index == 0) {
			t.show(apps).hide(games);
		} else {
			t.show(games).hide(apps);
		}
		t.commit();
		tabs[0].setSelected(index == 0);
		tabs[1].setSelected(index == 1);
	}
}
