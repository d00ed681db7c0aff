package com.hi.tools.studio.control.center.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of ViewPager and VerticalViewPager. The pager asks for the page of each position
 * through the ViewGroup forms, which hand on to the View forms unless overridden.
 */
public abstract class PagerAdapterBase
{
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(View container, int position)
    {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(View container, int position, Object object)
    {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        return instantiateItem((View) container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        destroyItem((View) container, position, object);
    }
}
