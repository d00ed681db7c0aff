package com.hi.tools.studio.control.center.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * List adapter whose positions also hold a value, reported when a row is chosen.
 */
public abstract class ItemListAdapter extends ListAdapterBase
{
    public abstract Object getItem(int position);

    public abstract View createView(int position, ViewGroup parent);

    @Override
    public View getView(int position, ViewGroup parent)
    {
        return createView(position, parent);
    }
}
