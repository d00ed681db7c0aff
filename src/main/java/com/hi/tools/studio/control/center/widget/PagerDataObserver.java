/*
 * Bridges adapter notices to one LinearPager: a data change and an invalidation are handled alike,
 * each calling populate to rebuild its views.
 */
package com.hi.tools.studio.control.center.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds its LinearPager when the adapter's data changes.
 */
class PagerDataObserver extends DataSetObserver
{
    final LinearPager pager;

    PagerDataObserver(LinearPager owner)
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
