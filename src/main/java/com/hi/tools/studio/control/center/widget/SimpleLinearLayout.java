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

/**
 * LinearLayout that lays out adapter views with an optional divider between neighbours.
 */
public class SimpleLinearLayout extends LinearLayout
{
    public SimpleLinearLayout(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public SimpleLinearLayout(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset);
        dataObserver = new SimpleDataObserver(this);
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, R.styleable.SimpleLinearLayout, i, 0);
        divider = typedarray.getDrawable(0);
        // Divider thickness is the attribute dimension when positive, otherwise the drawable's
        // intrinsic width.
        dividerSize = typedarray.getDimensionPixelSize(1, 0);
        typedarray.recycle();
    }

    void addItem(View view, int i)
    {
        // A divider goes before every item but the first, so n items get n-1 dividers.
        if(i != 0 && divider != null)
        {
            int j = dividerSize <= 0 ? divider.getIntrinsicWidth() : dividerSize;
            ImageView imageview = new ImageView(getContext());
            // The divider fills the cross axis and has a fixed size along the orientation: width
            // in horizontal mode, height in vertical mode.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(getOrientation() == 0 ? j : -1, getOrientation() != 0 ? j : -1);
            layoutparams.setMargins(0, 0, 0, 0);
            imageview.setLayoutParams(layoutparams);
            imageview.setBackgroundDrawable(divider);
            addView(imageview);
        }
        addView(view);
    }

    void populate()
    {
        removeAllViews();
        if(adapter != null)
        {
            int i = adapter.getCount();
            for(int j = 0; j < i; j++)
                addItem(adapter.getView(j, this), j);

        }
    }

    SimpleListAdapter adapter;
    private DataSetObserver dataObserver;
    Drawable divider;
    int dividerSize;
}
