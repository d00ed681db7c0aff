/*
 * Bridges adapter notices to one NotificationLinearPager: a data change and an invalidation are
 * handled alike, each calling populate so the pager's views follow the adapter again.
 */
package com.hi.tools.studio.control.center.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds its NotificationLinearPager when the adapter's data changes.
 */
class NotificationPagerDataObserver extends DataSetObserver
{
    final NotificationLinearPager pager;

    NotificationPagerDataObserver(NotificationLinearPager owner)
    {
        pager = owner;
    }

    @Override
    public void onChanged()
    {
        pager.populate();
    }

    @Override
    public void onInvalidated()
    {
        pager.populate();
    }
}
