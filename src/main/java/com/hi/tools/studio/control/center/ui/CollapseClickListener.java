/*
 * Click listener that asks the owning ControlsCenter to animate its collapse each time the view it
 * is set on is clicked.
 */
package com.hi.tools.studio.control.center.ui;

import android.view.View;

class CollapseClickListener implements View.OnClickListener
{
    final ControlsCenter controlsCenter;

    CollapseClickListener(ControlsCenter controlsCenter)
    {
        this.controlsCenter = controlsCenter;
    }

    @Override
    public void onClick(View v)
    {
        controlsCenter.animateCollapse();
    }
}
