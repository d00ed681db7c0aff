/*
 * A row of dot images marking the current page of a ViewPager, drawn with themed focused and
 * unfocused drawables. setPageCount rebuilds the dots with page 0 focused. setViewPager registers
 * this view as the pager's page listener, after which onPageSelected moves the focus. All three
 * page callbacks are passed on to pageListener when one is set.
 */
package com.hi.tools.studio.control.center.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hi.tools.studio.control.center.prefs.ThemeManager;
import com.hi.tools.studio.control.center.widget.OnPageChangeListener;
import com.hi.tools.studio.control.center.widget.ViewPager;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout implements OnPageChangeListener {

	private Drawable unfocusedDrawable;
	private Drawable focusedDrawable;
	private int currentPage = 0;
	private ViewPager viewPager;
	private int pageCount = 0;
	private ArrayList dots;
	private Context mContext;
	private OnPageChangeListener pageListener;

	public PageIndicator(Context context) {
		super(context);
		mContext = context;
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		loadDrawables();
	}

	private void loadDrawables() {
		Resources res = mContext.getResources();
		// Both drawables are looked up by name in the current theme; the focused one also passes
		// "pressed" to the lookup.
		String theme = ThemeManager.getCurrentTheme(mContext);
		unfocusedDrawable = ThemeManager.getThemeDrawable(mContext,
				"thememanager_indicator_unfocus", theme, null);
		focusedDrawable = ThemeManager.getThemeDrawable(mContext,
				"thememanager_indicator_focus", theme, "pressed");
	}

	private void init() {
		// Clears the old dots and resets currentPage, so each setPageCount starts at page 0; a
		// count of 0 or less leaves the row empty.
		removeAllViews();
		dots = new ArrayList();
		currentPage = 0;
		if (pageCount > 0) {
			for (int i = 0; i < pageCount; i++) {
				ImageView image = new ImageView(mContext);
				// 5 px of horizontal padding on each side spaces the dots apart.
				image.setPadding(5, 0, 5, 0);
				addView(image);
				if (i == 0) {
					image.setImageDrawable(focusedDrawable);
					dots.add(image);
				} else {
					image.setImageDrawable(unfocusedDrawable);
					dots.add(image);
				}

				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
		}
	}

	public void resetPage() {
		setCurrentPage(0);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	public void setViewPager(ViewPager viewPager) {
		// Setting the same pager again does nothing; for a different pager, the old one's listener
		// is cleared first.
		if (this.viewPager == viewPager) {
			return;
		}
		if (this.viewPager != null) {
			this.viewPager.setOnPageChangeListener(null);
		}

		// Throws IllegalStateException if the pager has no adapter.
		if (viewPager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		this.viewPager = viewPager;
		this.viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		init();
	}

	public void setCurrentPage(int page) {
		// Out-of-range or unchanged pages are ignored; for example, with 3 pages both 3 and -1 do
		// nothing. Both indexes must exist in dots, which setPageCount builds.
		if ((page >= pageCount) || (page < 0) || (page == currentPage)) {
			return;
		}
		((ImageView) dots.get(page)).setImageDrawable(focusedDrawable);
		((ImageView) dots.get(currentPage)).setImageDrawable(unfocusedDrawable);
		currentPage = page;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The listener is told the new position before the dots change.
		invalidate();
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
		setCurrentPage(position);
	}
}
