package com.hi.tools.studio.control.center.panel.toggle;

import android.view.View;

/**
 * A long press opens the toggle's settings page.
 */
class ToggleLongClickListener implements View.OnLongClickListener {

    final ToggleView toggleView;
    final BaseToggle panel;

    ToggleLongClickListener(ToggleView toggleView, BaseToggle panel) {
        this.toggleView = toggleView;
        this.panel = panel;
    }

    @Override
    public boolean onLongClick(View v) {
        panel.launchSettings();
        // Consumed, so no tap follows the long press.
        return true;
    }
}
