package com.hi.tools.studio.control.center.panel.toggle;

import android.database.DataSetObserver;

/**
 * Calls refresh on its ToggleView whenever the observed data set reports a change, and ignores
 * invalidation.
 */
class ToggleDataObserver extends DataSetObserver {

    final ToggleView toggleView;

    ToggleDataObserver(ToggleView toggleView) {
        this.toggleView = toggleView;
    }

    @Override
    public void onChanged() {
        toggleView.refresh();
    }

    @Override
    public void onInvalidated() {}
}
