package com.hi.tools.studio.control.center.widget;

/**
 * Listener slot of LinearPager.
 */
public interface PageChangeListener
{
}
