/*
 * PagerLayout built with false as its third argument, where VerticalViewPager passes true.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager that pages horizontally.
 */
public class ViewPager extends PagerLayout
{
    public ViewPager(Context context, AttributeSet attributeset)
    {
        super(context, attributeset, false);
    }
}
