package com.hi.tools.studio.control.center.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds its NotificationLinearPager when the adapter's data changes.
 */
class SortableAdapter extends DataSetObserver
{
    final NotificationLinearPager pager;

    SortableAdapter(NotificationLinearPager owner)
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
