/*
 * A LinearLayout that builds one child per adapter item and sizes each child from the screen size.
 * setAdapter moves its PagerDataObserver from the old adapter to the new one and rebuilds the
 * children at once.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class LinearPager extends LinearLayout
{

    public LinearPager(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public LinearPager(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset);
        // The display metrics are read only once here, so page sizes keep the screen size from
        // construction time, even after rotation.
        displayMetrics = new DisplayMetrics();
        pageListener = null;
        dataObserver = new PagerDataObserver(this);
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
    }

    void addPage(View view)
    {
        LinearLayout.LayoutParams params;
        int padding;
        if(getOrientation() == HORIZONTAL)
        {
            // Horizontal pages are 1/5.4 of the screen width and vertical ones 1/5.9 of the screen
            // height, padded on every side by an eighth of that; e.g. width 1080 gives 200 px
            // pages with 25 px padding.
            int width = (int)((float)displayMetrics.widthPixels / 5.4F);
            padding = width / 8;
            params = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        } else
        {
            int height = (int)((float)displayMetrics.heightPixels / 5.9F);
            padding = height / 8;
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        }
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(params);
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

    /**
     * All children are removed first, so repeated calls rebuild rather than append; with no
     * adapter the pager stays empty.
     */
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
    DisplayMetrics displayMetrics;
    PageChangeListener pageListener;
}
