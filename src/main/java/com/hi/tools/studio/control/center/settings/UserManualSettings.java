/*
 * First-run guide that pages through five inflated layouts in a ViewPager, with a row of page
 * indicators. initViews must run before initIndicators, which sizes the indicator array from the
 * page list. A page change moves the single disabled indicator, which marks the current page. The
 * skip button records that the first run is over and replaces this screen with MyActivity.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hi.tools.studio.control.center.MyActivity;
import com.hi.tools.studio.control.center.R;

import java.util.ArrayList;
import java.util.List;

public class UserManualSettings extends Activity implements
		ViewPager.OnPageChangeListener, OnClickListener {
	private ViewPager viewPager;
	private ViewPagerAdapter pageAdapter;
	private List views;
	private Button skipButton;
	private ImageView[] indicators;
	private int currentIndex;

	private void updateIndicator(int position) {
		// Out-of-range positions and the current page are ignored. Moving from page 0 to page 2
		// disables indicators[2], re-enables indicators[0] and sets currentIndex to 2.
		if (position < 0 || position > views.size() - 1
				|| currentIndex == position)
			return;

		indicators[position].setEnabled(false);
		indicators[currentIndex].setEnabled(true);
		currentIndex = position;
	}

	private void initIndicators() {
		LinearLayout indicatorLayout = (LinearLayout) this.findViewById(R.id.indicators);
		indicators = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			// The indicators layout needs at least as many children as there are pages, and its
			// first children are used in order.
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
		}
		currentIndex = 0;
		// Page 0 starts as current, so its indicator is the only disabled one.
		indicators[currentIndex].setEnabled(false);

	}

	private void markFirstRunDone() {
		// save isFirstIn
		SharedPreferences firstPref = this.getSharedPreferences(
				"first_pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = firstPref.edit();
		editor.putBoolean("isFirstIn", false);
		// commit writes the flag synchronously, before the main screen is opened.
		editor.commit();
	}

	private void openMainActivity() {
		Intent mainIntent = new Intent(this, MyActivity.class);
		startActivity(mainIntent);
		// finish removes this guide from the back stack, so pressing back in MyActivity does not
		// return here.
		finish();
	}

	private void initViews() {

		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList();
		views.add(inflater.inflate(R.layout.first_welcome, null));
		views.add(inflater.inflate(R.layout.first_operation, null));
		views.add(inflater.inflate(R.layout.first_control_config, null));
		views.add(inflater.inflate(R.layout.first_toggle, null));
		views.add(inflater.inflate(R.layout.first_donotdisturb, null));

		pageAdapter = new ViewPagerAdapter(views, this);
		viewPager = (ViewPager) this.findViewById(R.id.user_manual_viewpager);
		viewPager.setAdapter(pageAdapter);
		// This activity receives the page changes that drive updateIndicator.
		viewPager.setOnPageChangeListener(this);

		skipButton = (Button) this.findViewById(R.id.skip_button);
		skipButton.setOnClickListener(this);

	}

	@Override
	public void onPageScrolled(int position, float offset, int pixels) {
	}

	@Override
	public void onPageScrollStateChanged(int value) {
	}

	// Called with the page that became current
	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.skip_button:
			markFirstRunDone();
			openMainActivity();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_manual_settings);
		initViews();
		initIndicators();
	}
}
