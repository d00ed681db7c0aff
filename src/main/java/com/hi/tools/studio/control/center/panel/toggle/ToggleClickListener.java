package com.hi.tools.studio.control.center.panel.toggle;

import android.view.View;

/**
 * Forwards taps on a toggle view to its toggle's performClick.
 */
class ToggleClickListener implements View.OnClickListener {

    final ToggleView toggleView;
    final BaseToggle panel;

    ToggleClickListener(ToggleView toggleView, BaseToggle panel) {
        this.toggleView = toggleView;
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.performClick();
    }
}
