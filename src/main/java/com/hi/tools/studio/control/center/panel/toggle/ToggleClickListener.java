/*
 * Routes a tap on a toggle's view to that toggle's performClick, storing the view alongside the
 * toggle.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final ToggleView toggleView;
    final BaseToggle toggle;

    ToggleClickListener(ToggleView toggleView, BaseToggle toggle) {
        this.toggleView = toggleView;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        toggle.performClick();
    }
}
