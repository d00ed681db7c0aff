package com.hi.tools.studio.control.center.widget;

/**
 * Told the position and adapter item of the value a choice view took.
 */
public interface OnValueChangedListener
{
    public void onValueChanged(int position, Object value, boolean isAdd);
}
