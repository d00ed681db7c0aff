/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view for a position to
 * the ViewPager and returns that same view as the page key. destroyItem removes it again. Saving
 * and restoring state do nothing.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List views;
	
	public  ViewPagerAdapter(List views,Activity activity) {
		this.views = views;
		
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return views != null ? views.size() : 0;

	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity matching works because instantiateItem returns the page view itself.
		return view == object;
	}
}
