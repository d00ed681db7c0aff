/*
 * Serves a fixed list of ready-made page views to a pager. Adding a page puts the list's view into
 * the container and returns that same view as the page key, so isViewFromObject is a plain
 * identity check. Removing a page takes the view out again. The View-typed overloads handle
 * ViewPager and VerticalViewPager containers by cast, and the ViewGroup-typed ones call the
 * container directly.
 */
package com.hi.tools.studio.control.center.panel;

import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.widget.VerticalViewPager;
import com.hi.tools.studio.control.center.widget.ViewPager;
import com.hi.tools.studio.control.center.widget.PagerAdapterBase;

import java.util.List;

public class PanelPagerAdapter extends PagerAdapterBase {
    final ShortcutPanel shortcutPanel;

    private List pages;

    public PanelPagerAdapter(ShortcutPanel shortcutpanel, List pages) {
        super();
        this.shortcutPanel = shortcutpanel;
        this.pages = pages;
    }

    // Creates the page for the given position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserted at child index 0, whereas the View-typed overload appends.
        container.addView((View) pages.get(position), 0);
        return pages.get(position);
    }

    // Destroys the given page.
    @Override
    public void destroyItem(View container, int position, Object object) {
        // A position past the end is clamped to the last page: with three pages, position 4
        // removes page 2.
        if (position >= pages.size()) {
            position = pages.size() - 1;
        }
        if (container instanceof ViewPager) {
            ((ViewPager) container).removeView((View) pages.get(position));
        } else if (container instanceof VerticalViewPager) {
            ((VerticalViewPager) container).removeView((View) pages.get(position));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (container instanceof ViewPager) {
            ((ViewPager) container).addView((View) pages.get(position));
        } else if (container instanceof VerticalViewPager) {
            ((VerticalViewPager) container).addView((View) pages.get(position));
        }
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
