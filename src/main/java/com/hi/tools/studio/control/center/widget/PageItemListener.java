package com.hi.tools.studio.control.center.widget;

/**
 * Listener slot of NotificationLinearPager.
 */
public interface PageItemListener
{
}
