package com.hi.tools.studio.control.center.panel.toggle;

import android.view.View;

/**
 * Routes a long press on a toggle's view to that toggle's launchSettings, storing the view
 * alongside the toggle.
 */
class ToggleLongClickListener implements View.OnLongClickListener {

    final ToggleView toggleView;
    final BaseToggle toggle;

    ToggleLongClickListener(ToggleView toggleView, BaseToggle toggle) {
        this.toggleView = toggleView;
        this.toggle = toggle;
    }

    @Override
    public boolean onLongClick(View v) {
        toggle.launchSettings();
        // Consumed, so no tap follows the long press.
        return true;
    }
}
