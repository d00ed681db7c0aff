/*
 * Bridges adapter notices to one SingleChoice: a data change and an invalidation are handled
 * alike, each rebuilding its rows through populate(-1).
 */
package com.hi.tools.studio.control.center.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds its SingleChoice when the adapter's data changes.
 */
class ChoiceDataObserver extends DataSetObserver
{
    final SingleChoice choice;

    ChoiceDataObserver(SingleChoice owner)
    {
        choice = owner;
    }

    @Override
    public void onChanged()
    {
        choice.populate(-1);
    }

    @Override
    public void onInvalidated()
    {
        choice.populate(-1);
    }
}
