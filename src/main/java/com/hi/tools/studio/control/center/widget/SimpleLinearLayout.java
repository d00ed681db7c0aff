/*
 * A LinearLayout that builds one child per SimpleListAdapter item and puts a divider image between
 * neighbouring items when the divider attribute is set. populate clears and rebuilds every child,
 * dividers included.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hi.tools.studio.control.center.R;

public class SimpleLinearLayout extends LinearLayout
{
    public SimpleLinearLayout(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public SimpleLinearLayout(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset);
        dataObserver = new SimpleDataObserver(this);
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, R.styleable.SimpleLinearLayout, defStyle, 0);
        divider = typedarray.getDrawable(R.styleable.SimpleLinearLayout_divider);
        dividerSize = typedarray.getDimensionPixelSize(R.styleable.SimpleLinearLayout_dividerSize, 0);
        typedarray.recycle();
    }

    void addItem(View view, int position)
    {
        // No divider goes before the first item, so n items make n-1 dividers and 2n-1 children;
        // e.g. 3 items give 5 children.
        if(position != 0 && divider != null)
        {
            // A dividerSize of 0 or less, the default when the attribute is missing, falls back to
            // the drawable's intrinsic width, which is used as the thickness in either
            // orientation.
            int size = dividerSize <= 0 ? divider.getIntrinsicWidth() : dividerSize;
            ImageView imageview = new ImageView(getContext());
            // The thickness runs along the layout's axis, and the divider fills the cross axis.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(getOrientation() == HORIZONTAL ? size : LayoutParams.MATCH_PARENT, getOrientation() != HORIZONTAL ? size : LayoutParams.MATCH_PARENT);
            layoutparams.setMargins(0, 0, 0, 0);
            imageview.setLayoutParams(layoutparams);
            imageview.setBackgroundDrawable(divider);
            addView(imageview);
        }
        addView(view);
    }

    void populate()
    {
        // Clearing first keeps a rebuild from doubling items or dividers.
        removeAllViews();
        if(adapter != null)
        {
            int count = adapter.getCount();
            for(int position = 0; position < count; position++)
                addItem(adapter.getView(position, this), position);

        }
    }

    SimpleListAdapter adapter;
    private DataSetObserver dataObserver;
    Drawable divider;
    int dividerSize;
}
