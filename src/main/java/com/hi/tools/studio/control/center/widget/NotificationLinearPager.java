/*
 * A LinearLayout that builds one child per adapter item and shares the space equally among them.
 * setAdapter moves its NotificationPagerDataObserver from the old adapter to the new one and
 * rebuilds; populate clears the layout first, so repeated calls never stack pages.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NotificationLinearPager extends LinearLayout
{
    public NotificationLinearPager(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public NotificationLinearPager(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset);
        itemListener = null;
        dataObserver = new NotificationPagerDataObserver(this);
    }

    void addPage(View view)
    {
        // Width 0 with weight 1 divides the width equally in a horizontal layout; e.g. four pages
        // in a 400 px row get 100 px each.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutparams.weight = 1.0F;
        view.setLayoutParams(layoutparams);
        addView(view);
    }

    public void setAdapter(ListAdapterBase listadapterbase)
    {
        if(adapter != null)
            adapter.unregisterDataSetObserver(dataObserver);
        adapter = listadapterbase;
        if(adapter != null)
            adapter.registerDataSetObserver(dataObserver);
        populate();
    }

    void populate()
    {
        removeAllViews();
        if(adapter != null)
        {
            int count = adapter.getCount();
            for(int position = 0; position < count; position++)
            {
                View view = adapter.getView(position, this);
                addPage(view);
            }

        }
    }

    ListAdapterBase adapter;
    private DataSetObserver dataObserver;
    PageItemListener itemListener;
}
