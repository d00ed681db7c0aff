package com.hi.tools.studio.control.center.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of the pager rows: a count, one view per position, and observers told when the data
 * changes.
 */
public abstract class ListAdapterBase
{
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer)
    {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged()
    {
        observable.notifyChanged();
    }
}
