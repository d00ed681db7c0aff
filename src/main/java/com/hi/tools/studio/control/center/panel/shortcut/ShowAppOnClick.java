/*
 * Handles a click on a numbered app slot: positions above 9 open BillingActivity unless
 * ControlsApplication.isProKeyInstalled is true, and every other case opens ShowAppActivity with
 * the position as the "item_position" extra. For example, position 10 without the key goes to
 * billing, while 3 or the default -1 goes to ShowAppActivity. The panel is dismissed after either
 * start.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.ShowAppActivity;
import com.hi.tools.studio.control.center.billing.BillingActivity;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

public class ShowAppOnClick implements View.OnClickListener {

    int itemPosition = -1;

    public ShowAppOnClick() {

        itemPosition = -1;
    }

    public ShowAppOnClick(int itemPosition) {

        this.itemPosition = itemPosition;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        //如果没有高级版key,就直接进入到付费购买页面
        if (!ControlsApplication.isProKeyInstalled && itemPosition > 9) {
            Intent intent = new Intent();
            intent.setClass(context, BillingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
            // activity.
            context.startActivity(intent);
        } else {
            try {
                Intent intent = new Intent();
                intent.setClass(context, ShowAppActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("item_position", itemPosition);
                intent.putExtra("show_delete", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }

        ControlCenterManager.getInstance().dismiss();
    }

}
