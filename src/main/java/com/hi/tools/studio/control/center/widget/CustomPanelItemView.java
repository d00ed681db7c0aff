/*
 * A row view with an icon, a text label and an arrow, inflated from a fixed layout into itself.
 * setState switches the icon and text color between an on and an off look and can also enable or
 * disable the row; the other methods pass straight through to a single child view.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;

public class CustomPanelItemView extends LinearLayout
{
    public CustomPanelItemView(Context context)
    {
        super(context, null);
        initView(context);
    }
    public CustomPanelItemView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initView(context);
    }

    private void initView(Context context)
    {
        
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated children directly to this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_switch_view, this, true);
        iconView = (ImageView)findViewById(R.id.title_icon_view);
        arrowView = (ImageView)findViewById(R.id.title_arrow_view);
        textView = (TextView)findViewById(R.id.title_tv);
    }
    
    /**
     * isEnable picks the selected text color with the switch-on icon; otherwise the plain text
     * color with the switch-off icon.
     */
    public void setState(Context context, boolean isEnable,boolean skipSetEnable) {
    	if(isEnable)
    	{
    		textView
    				.setTextColor(context.getResources().getColor(
    						R.color.notification_text_select));
    		iconView.setImageResource(R.drawable.common_switch_on);
    	}
    	else
    	{
    		textView
			.setTextColor(context.getResources().getColor(
					R.color.notification_text));
    		iconView.setImageResource(R.drawable.common_switch_off);
    	}
    	
    	// With skipSetEnable true only the look changes and the current enabled state stays, so a
    	// row that looks off can still take clicks.
    	if(!skipSetEnable)
    		setEnabled(isEnable);
    }
    
    public void setIconResource(int res)
    {
        iconView.setImageResource(res);
    }
    public void setIconVisibility(int visibility)
    {
        iconView.setVisibility(visibility);
    }
    public void setArrowVisibility(int visibility)
    {
        arrowView.setVisibility(visibility);
    }
    public void setText(String str)
    {
        textView.setText(str);
    }
    public void setArrowClickListener(OnClickListener clickListener)
    {
        arrowView.setOnClickListener(clickListener);
    }
    public int getIconVisibility()
    {
        return iconView.getVisibility();
    }

    private ImageView arrowView;
    private ImageView iconView;
    private LayoutInflater mInflater;
    private TextView textView;
}
