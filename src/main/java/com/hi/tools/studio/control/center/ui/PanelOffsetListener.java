/*
 * Recomputes the control panel height each time the panel reports a new height, then resizes the
 * ControlsCenter views to match. It writes controlHeight on the shared ControlsCenter and reads
 * its metrics, ctrlHandle, container, controlsView and controlLayout, so those must be set before
 * the first report arrives.
 */
package com.hi.tools.studio.control.center.ui;

import android.content.res.Configuration;

import com.hi.tools.studio.control.center.intent.AppUtils;
import com.hi.tools.studio.control.center.panel.PanelHeightListener;

class PanelOffsetListener implements PanelHeightListener
{
    final ControlsCenter controlsCenter;

    PanelOffsetListener(ControlsCenter controlsCenter)
    {
        this.controlsCenter = controlsCenter;
    }

    @Override
    public void onHeightChanged(int height)
    {
        
        // Portrait adds the handle height to the reported height; landscape ignores the report and
        // uses the screen height minus the status bar height.
        if(this.controlsCenter.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        	this.controlsCenter.controlHeight = height + this.controlsCenter.ctrlHandle.getHandleHeight(this.controlsCenter.metrics.scaledDensity);
        else
        	this.controlsCenter.controlHeight = this.controlsCenter.metrics.heightPixels - AppUtils.getStatusBarHeight(this.controlsCenter.mContext, 30);
        // The absolute position is updated only while the container has a parent; width -1 is
        // MATCH_PARENT, and y places the view's bottom at the screen bottom.
        if(this.controlsCenter.container.getParent() != null)
        {
            android.widget.AbsoluteLayout.LayoutParams layoutparams = (android.widget.AbsoluteLayout.LayoutParams)this.controlsCenter.controlsView.getLayoutParams();
            layoutparams.width = -1;
            layoutparams.height = this.controlsCenter.controlHeight;
            layoutparams.y = this.controlsCenter.metrics.heightPixels - this.controlsCenter.controlHeight;
            this.controlsCenter.controlsView.setLayoutParams(layoutparams);
        }
        android.view.ViewGroup.LayoutParams controlLayoutParams = this.controlsCenter.controlLayout.getLayoutParams();
        // The control layout gets the space above the panel plus the status bar height; e.g.
        // screen 1920, controlHeight 800 and status bar 60 give 1180.
        controlLayoutParams.height = this.controlsCenter.metrics.heightPixels - this.controlsCenter.controlHeight+AppUtils.getStatusBarHeight(this.controlsCenter.mContext, 30);
        this.controlsCenter.controlLayout.setLayoutParams(controlLayoutParams);
    }
}
