/*
 * PagerLayout built with true as its third argument; ViewPager, otherwise the same, passes false.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager that pages vertically.
 */
public class VerticalViewPager extends PagerLayout
{
    public VerticalViewPager(Context context, AttributeSet attributeset)
    {
        super(context, attributeset, true);
    }
}
