package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "slide to open" prompt of the handle strip.
 */
public class SlideText extends TextView
{
    public SlideText(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    /**
     * The thickness the prompt adds to the strip: one line of its text and its padding, known
     * before it is laid out.
     */
    public int getProgress()
    {
        return getLineHeight() + getPaddingTop() + getPaddingBottom();
    }
}
