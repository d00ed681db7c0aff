/*
 * Per-item state for a panel adapter; visibility starts as GONE.
 */
package com.hi.tools.studio.control.center.panel;

import android.view.View;

public class PanelState {

    int visibility;

    public PanelState() {
        visibility = View.GONE;
    }

}
