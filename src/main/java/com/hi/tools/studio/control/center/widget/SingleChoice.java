/*
 * A list of choices built from an ItemListAdapter, with one item marked selected and listeners
 * told of choices. Items and optional divider images are interleaved as children, and getItemView
 * and getItemCount map item indices to child positions for setSelectedIndex and setEnabled.
 * setAdapter moves the ChoiceDataObserver to the new adapter and rebuilds with selection -1, which
 * marks no item.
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

public class SingleChoice extends LinearLayout
{
    public SingleChoice(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0x7f010002);
    }
    public SingleChoice(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset);
        dataObserver = new ChoiceDataObserver(this);
        init();
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, R.styleable.SingleChoice, defStyle, 0);
        divider = typedarray.getDrawable(R.styleable.SingleChoice_divider);
        dividerSize = typedarray.getDimensionPixelSize(R.styleable.SingleChoice_dividerSize, 0);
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
        populate(-1);
    }

    /**
     * Listeners are added in order and never replaced, so adding the same one twice makes it hear
     * each choice twice.
     */
    public void setOnSelectListener(OnValueChangedListener onvaluechangedlistener)
    {
        listeners.add(onvaluechangedlistener);
    }

    void populate(int selection)
    {
        removeAllViews();
        if(adapter != null)
        {
            int count = adapter.getCount();
            for(int position = 0; position < count; position++)
                addItem(adapter.getView(position, this), position);

        }
        setSelectedIndex(selection);
    }

    public void setSelectedIndex(int index)
    {
        // Out-of-range indices are ignored; the old item, if the rows still have it, is cleared
        // before the new one is marked.
        if(index >= 0 && index < getItemCount())
        {
            // After a rebuild with fewer items, the old index can be past the end; the clear is
            // then skipped.
            if(selectedIndex < getItemCount())
                getItemView(selectedIndex).setSelected(false);
            selectedIndex = index;
            getItemView(selectedIndex).setSelected(true);
        }
    }

    /**
     * Index 2 maps to child 5, as in D V0 D V1 D V2 D; without dividers the index and the child
     * position are the same.
     */
    public View getItemView(int index)
    {
        int child;
        // with dividers, items sit between them at odd child positions
        if(divider != null)
            child = (index * 2 + 1);
        else
            child = index;
        return getChildAt(child);
    }

    /**
     * Unlike setSelectedIndex, this also tells every listener the adapter's item with isAdd false;
     * with no adapter it only selects.
     */
    public void choose(int index)
    {
        setSelectedIndex(index);
        if(adapter != null)
        {
            notifyListener(index, adapter.getItem(index), false);
        }
    }

    void notifyListener(int position, Object value, boolean isAdd)
    {
        for(OnValueChangedListener listener : listeners)
            listener.onValueChanged(position, value, isAdd);
    }

    /**
     * With dividers, n items make 2n+1 children, so (children+1)/2-1 gives n back; e.g. 7 children
     * are 3 items.
     */
    public int getItemCount()
    {
        int children = getChildCount();
        int count;
        if(divider != null)
            count = (children + 1) / 2 - 1;
        else
            count = children;
        return count;
    }

    void addDivider()
    {
        if(divider != null)
        {
            // The height is dividerSize, or the drawable's intrinsic height when dividerSize is 0
            // or less; the width fills the layout.
            int size = dividerSize <= 0 ? divider.getIntrinsicHeight() : dividerSize;
            ImageView imageview = new ImageView(getContext());
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size);
            layoutparams.setMargins(0, 0, 0, 0);
            imageview.setLayoutParams(layoutparams);
            imageview.setBackgroundDrawable(divider);
            addView(imageview);
        }
    }

    /**
     * Returns the adapter item at the stored index even when nothing is marked, as after
     * setAdapter; null only without an adapter.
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

    /**
     * The first item gets a leading divider and each item a trailing one; each item is made
     * clickable with a ChoiceItemClickListener that carries its position.
     */
    void addItem(View view, int position)
    {
        if(position == 0)
            addDivider();
        view.setClickable(true);
        view.setOnClickListener(new ChoiceItemClickListener(this, position));
        addView(view);
        addDivider();
    }

    /**
     * Only item views follow the flag; divider images keep their own state.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        int count = getItemCount();
        for(int index = 0; index < count; index++)
        {
            View view = getItemView(index);
            view.setEnabled(enabled);
        }

    }

    ItemListAdapter adapter;
    private DataSetObserver dataObserver;
    Drawable divider;
    int dividerSize;
    java.util.List<OnValueChangedListener> listeners = new java.util.ArrayList<OnValueChangedListener>();
    int selectedIndex;
}
