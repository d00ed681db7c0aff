package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hi.tools.studio.control.center.billing.BillingActivity;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

/**
 * The buy button of the purchase page: opens the purchase screen from the panel's context and
 * closes the panel.
 */
class BuyProClickListener implements View.OnClickListener
{
    final BuyProKeyLinearPager pager;
    final Context context;

    BuyProClickListener(BuyProKeyLinearPager pager, Context context)
    {
        this.pager = pager;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(context, BillingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ControlCenterManager.getInstance().dismiss();
    }
}
