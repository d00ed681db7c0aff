/*
 * Keeps a checked flag and adds Android's state_checked to the view's drawable state while the
 * flag is set, so a state-list drawable can pick its checked image.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with a checked state, shown through the state_checked of its drawables.
 */
public class ToggleImageView extends ImageView
{
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    public ToggleImageView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public void setChecked(boolean checked)
    {
        // Only a real change refreshes the drawable state, so repeated calls with the same value
        // do no work.
        if(this.checked != checked)
        {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // One extra slot is asked for so that mergeDrawableStates has room for the single checked
        // state.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if(checked)
            mergeDrawableStates(state, CHECKED_STATE_SET);
        return state;
    }

    private boolean checked;
}
