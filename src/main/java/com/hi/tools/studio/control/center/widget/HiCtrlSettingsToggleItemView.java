/*
 * A settings row with a title and a toggle button, inflated into itself from a layout given by
 * resource number; callers set the title, the checked state and a listener for toggle changes.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class HiCtrlSettingsToggleItemView extends LinearLayout
{
    public HiCtrlSettingsToggleItemView(Context context)
    {
        super(context);
        initView(context, null);
    }

    public HiCtrlSettingsToggleItemView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initView(context, attributeset);
    }

    private void initView(Context context, AttributeSet attributeset)
    {
        
        LayoutInflater.from(context).inflate( 0x7f030025, this, true);
        titleView = (TextView)findViewById(0x7f0a0095);
        toggle = (ToggleButton)findViewById(0x7f0a0099);
    }

    /**
     * The listener is kept in a field and handed to the toggle, replacing any earlier one.
     */
    public void setOnCheckedChangeListener(android.widget.CompoundButton.OnCheckedChangeListener onCheckedChangeListener)
    {
        checkedListener = onCheckedChangeListener;
        toggle.setOnCheckedChangeListener(checkedListener);
    }
    
    /**
     * Once a listener is set, a call here that changes the state also triggers it, since
     * CompoundButton notifies on every change of its checked state.
     */
    public void setChecked(boolean isChecked)
    {
    	toggle.setChecked(isChecked);
    }
    
    public void setTitle(String str)
    {
    	titleView.setText(str);
    }

    private android.widget.CompoundButton.OnCheckedChangeListener checkedListener;
    private LayoutInflater mInflater;
    private TextView titleView;
    private ToggleButton toggle;
}
