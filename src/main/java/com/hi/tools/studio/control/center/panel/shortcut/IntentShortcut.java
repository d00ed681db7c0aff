/*
 * Generic shortcut that starts a stored Intent from the tapped view's context; a launch failure is
 * swallowed, and the control center is dismissed either way.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.hi.tools.studio.control.center.service.ControlCenterManager;

public class IntentShortcut implements OnClickListener {
    Intent mIntent;

    public IntentShortcut(Intent intent) {
        mIntent = intent;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        try {
            // No flags are added here; the intent is started exactly as it was given to the
            // constructor.
            context.startActivity(mIntent);
        } catch (Exception e) {
        }

        ControlCenterManager.getInstance().dismiss();
    }
}
