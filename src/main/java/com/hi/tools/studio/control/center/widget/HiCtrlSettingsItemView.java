/*
 * A settings row with a title, subtitle, icon and arrow, inflated into itself from a layout given
 * by resource number. setState tints title and subtitle together and enables or disables the row
 * to match; the other setters each forward to one child view.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;

public class HiCtrlSettingsItemView extends LinearLayout
{
    public HiCtrlSettingsItemView(Context context)
    {
        super(context);
        initView(context, null);
    }

    public HiCtrlSettingsItemView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initView(context, attributeset);
    }

    private void initView(Context context, AttributeSet attributeset)
    {
        
        // These numeric ids must name views in the inflated layout; a find that returns null makes
        // the matching setter throw NullPointerException.
        LayoutInflater.from(context).inflate( 0x7f030024, this, true);
        titleView = (TextView)findViewById(0x7f0a0095);
        subtitleView = (TextView)findViewById(0x7f0a0097);
        iconView = (ImageView)findViewById(0x7f0a0096);
        arrowView = (ImageView)findViewById(0x7f0a0098);
    }
    
    /**
     * A later setState call replaces this color.
     */
    public void setTitleColor(int color)
    {
    	titleView.setTextColor(color);
    }

    public void setIconResource(int res)
    {
        iconView.setImageResource(res);
    }
    public void setIconVisibility(int visibility)
    {
        iconView.setVisibility(visibility);
    }
    /**
     * Title and subtitle always share one color: the selected color when enabled, the plain color
     * otherwise. Unlike CustomPanelItemView there is no option to skip setEnabled.
     */
    public void setState(Context context,boolean isEnable)
    {
    	if(isEnable)
    	{
    		subtitleView
    				.setTextColor(context.getResources().getColor(
    					R.color.notification_text_select));
    		titleView.setTextColor(context.getResources().getColor(
					R.color.notification_text_select));
    	}
    	else
    	{
    		subtitleView
			.setTextColor(context.getResources().getColor(
					R.color.notification_text));
    		titleView.setTextColor(context.getResources().getColor(
					R.color.notification_text));
    	}
    	setEnabled(isEnable);
    }
    /**
     * A hidden arrow uses GONE, so it frees its space in the row.
     */
    public void setArrowVisibility(boolean isVisible)
    {
    	arrowView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    public void setTitle(String str)
    {
        titleView.setText(str);
    }

    private ImageView arrowView;
    private ImageView iconView;
    private LayoutInflater mInflater;
    private TextView subtitleView;
    private TextView titleView;
}
