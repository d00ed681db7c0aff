package com.hi.tools.studio.control.center.widget;

/**
 * Told by a pager when its pages scroll, when a page becomes current and when the scroll state
 * changes (0 idle, 1 dragged, 2 settling).
 */
public interface OnPageChangeListener
{
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public void onPageSelected(int position);

    public void onPageScrollStateChanged(int state);
}
