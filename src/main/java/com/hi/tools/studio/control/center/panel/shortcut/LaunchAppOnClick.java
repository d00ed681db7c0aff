/*
 * Starts the launch activity of the package this view's context belongs to, then dismisses the
 * control center panel; a launch that throws is ignored and the panel is still dismissed.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hi.tools.studio.control.center.service.ControlCenterManager;

public class LaunchAppOnClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
        }

        ControlCenterManager.getInstance().dismiss();
    }

}
