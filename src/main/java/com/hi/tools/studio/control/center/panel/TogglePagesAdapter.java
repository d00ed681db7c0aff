package com.hi.tools.studio.control.center.panel;

import android.view.View;

import com.hi.tools.studio.control.center.widget.VerticalViewPager;
import com.hi.tools.studio.control.center.widget.ViewPager;
import com.hi.tools.studio.control.center.widget.PagerAdapterBase;

import java.util.List;

final class TogglePagesAdapter extends PagerAdapterBase {
	final TogglePanel togglePanel;

	List views;

	public TogglePagesAdapter(TogglePanel panel, List list) {
		this.togglePanel = panel;
		this.views = list;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// After the page list shrinks, a stale position is clamped to the last remaining view.
		if (this.togglePanel.pagesChanged) {
			if (position >= this.views.size()) {
				position = -1 + this.views.size();
			}
		}
		if ((container instanceof ViewPager)) {
			((ViewPager) container).removeView((View) this.views.get(position));
		} else if ((container instanceof VerticalViewPager)) {
			((VerticalViewPager) container).removeView((View) this.views
					.get(position));
		}
	}

	@Override
	public int getCount() {
		return this.views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		if ((container instanceof ViewPager)) {
			((ViewPager) container).addView((View) this.views.get(position));
		} else if ((container instanceof VerticalViewPager)) {
			((VerticalViewPager) container).addView((View) this.views
					.get(position));
		}
		// The page view itself is the key object, which is why isViewFromObject compares identity.
		return this.views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
