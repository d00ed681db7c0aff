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
 * List of clickable adapter views with one selected index and optional dividers.
 */
public class SingleChoice extends LinearLayout
{
    public SingleChoice(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0x7f010002);
    }
    public SingleChoice(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset);
        dataObserver = new ChoiceDataObserver(this);
        init();
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, R.styleable.SingleChoice, i, 0);
        divider = typedarray.getDrawable(0);
        dividerSize = typedarray.getDimensionPixelSize(1, 0);
        typedarray.recycle();
    }

    private void init()
    {
        selectedIndex = 0;
    }

    public void setAdapter(ItemListAdapter itemlistadapter)
    {
        if(adapter != null)
            adapter.unregisterDataSetObserver(dataObserver);
        adapter = itemlistadapter;
        if(adapter != null)
            adapter.registerDataSetObserver(dataObserver);
        // -1 is out of range, so after repopulating no item is marked selected, while
        // selectedIndex keeps its previous value.
        populate(-1);
    }

    public void setOnSelectListener(OnValueChangedListener onvaluechangedlistener)
    {
        listeners.add(onvaluechangedlistener);
    }

    void populate(int i)
    {
        removeAllViews();
        if(adapter != null)
        {
            int k = adapter.getCount();
            for(int l = 0; l < k; l++)
                addItem(adapter.getView(l, this), l);

        }
        setSelectedIndex(i);
    }

    public void setSelectedIndex(int i)
    {
        // Out-of-range indices are ignored; the old item, if the rows still have it, is cleared
        // before the new one is marked.
        if(i >= 0 && i < getItemCount())
        {
            if(selectedIndex < getItemCount())
                getItemView(selectedIndex).setSelected(false);
            selectedIndex = i;
            getItemView(selectedIndex).setSelected(true);
        }
    }

    public View getItemView(int i)
    {
        int j;
        // with dividers, items sit between them at odd child positions
        if(divider != null)
            j = (i * 2 + 1);
        else
            j = i;
        return getChildAt(j);
    }

    /**
     * Selects the item, then reports index and adapter item to the listener with the flag false.
     */
    public void choose(int i)
    {
        setSelectedIndex(i);
        if(adapter != null)
        {
            Object obj = adapter.getItem(i);
            notifyListener(i, obj, false);
        }
    }

    /**
     * With no listener set, changes are dropped.
     */
    void notifyListener(int i, Object obj, boolean flag)
    {
        for(OnValueChangedListener listener : listeners)
            listener.onValueChanged(i, obj, flag);
    }

    public int getItemCount()
    {
        int i = getChildCount();
        int j;
        // n items with dividers make 2n+1 children: 7 children give (7+1)/2-1 = 3 items. No
        // children with a divider gives -1, so loops over the items do not run.
        if(divider != null)
            j = (i + 1) / 2 - 1;
        else
            j = i;
        return j;
    }

    void addDivider()
    {
        if(divider != null)
        {
            int i = dividerSize <= 0 ? divider.getIntrinsicHeight() : dividerSize;
            ImageView imageview = new ImageView(getContext());
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, i);
            layoutparams.setMargins(0, 0, 0, 0);
            imageview.setLayoutParams(layoutparams);
            imageview.setBackgroundDrawable(divider);
            addView(imageview);
        }
    }

    /**
     * Returns null when no adapter is set.
     */
    public Object getSelectedItem()
    {
        Object obj;
        if(adapter != null)
            obj = adapter.getItem(selectedIndex);
        else
            obj = null;
        return obj;
    }

    public int getCurrentIndex()
    {
        return selectedIndex;
    }

    void addItem(View view, int i)
    {
        // The first item is preceded by a divider and every item is followed by one, which yields
        // the odd child positions used by getItemView.
        if(i == 0)
            addDivider();
        view.setClickable(true);
        // Each click listener carries its own item index.
        view.setOnClickListener(new ChoiceItemClickListener(this, i));
        addView(view);
        addDivider();
    }

    @Override
    public void setEnabled(boolean flag)
    {
        // Only item views are enabled or disabled; dividers are left unchanged.
        super.setEnabled(flag);
        int i = getItemCount();
        for(int j = 0; j < i; j++)
        {
            View view = getItemView(j);
            view.setEnabled(flag);
        }

    }

    ItemListAdapter adapter;
    private DataSetObserver dataObserver;
    Drawable divider;
    int dividerSize;
    java.util.List<OnValueChangedListener> listeners = new java.util.ArrayList<OnValueChangedListener>();
    int selectedIndex;
}
