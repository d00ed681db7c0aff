/*
 * A LinearPager that inflates a fixed layout with a title and a buy button into itself, hands
 * button clicks to a BuyProClickListener and colors both views from the current theme.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class BuyProKeyLinearPager extends LinearPager
{

    private Button button;
    private LayoutInflater mInflater;
    private TextView titleView;

    public BuyProKeyLinearPager(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initView(context);
    }

    public BuyProKeyLinearPager(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset, defStyle);
        initView(context);
    }

    /**
     * Both constructors end here after the LinearPager setup; a later setAdapter call would remove
     * these views, because populate clears all children before adding pages.
     */
    private void initView(Context context)
    {
        
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.switch_buy_pro_item, this);
        titleView = (TextView)findViewById(R.id.title);
        button = (Button)findViewById(R.id.buy);
        button.setOnClickListener(new BuyProClickListener(this, context));
        // The theme name is read once at construction, so a later theme change does not recolor
        // this view.
        String theme = ThemeManager.getCurrentTheme(context);
        ThemeManager.setTextThemeColor(context, titleView, theme);
        ThemeManager.setButtonBackground(context, button, "third_panel_buy", theme);
    }
}
