/*
 * Forwards both data-set callbacks to the owning layout's populate, so a data change and an
 * invalidation alike make the layout rebuild its children from the adapter.
 */
package com.hi.tools.studio.control.center.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds its SimpleLinearLayout when the adapter's data changes.
 */
class SimpleDataObserver extends DataSetObserver
{
    final SimpleLinearLayout layout;

    SimpleDataObserver(SimpleLinearLayout owner)
    {
        layout = owner;
    }

    @Override
    public void onChanged()
    {
        layout.populate();
    }

    @Override
    public void onInvalidated()
    {
        layout.populate();
    }
}
