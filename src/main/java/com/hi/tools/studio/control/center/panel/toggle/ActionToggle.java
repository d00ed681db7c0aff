/*
 * A toggle whose click runs runAction and then dismisses the panel, without flipping or applying
 * any checked state; its labelFor returns null, so no label text is produced.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.Context;

import com.hi.tools.studio.control.center.service.ControlCenterManager;

public abstract class ActionToggle extends OnOffToggle {

    public ActionToggle(Context context) {
        super(context);
    }

    public abstract void runAction();

    @Override
    public void applyChecked(boolean isChecked) {

    }

    @Override
    public void performClick() {
        runAction();
        ControlCenterManager.getInstance().dismiss();
    }

    @Override
    public String labelFor(boolean checked) {
        return null;
    }
}
