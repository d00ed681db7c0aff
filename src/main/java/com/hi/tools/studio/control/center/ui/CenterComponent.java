/*
 * Abstract base for control-center components that hold a context and a panel page; subclasses
 * attach to a panel, react to configuration changes, and start and stop.
 */
package com.hi.tools.studio.control.center.ui;

import android.content.Context;
import android.content.res.Configuration;

import com.hi.tools.studio.control.center.panel.PanelPage;

public abstract class CenterComponent
{
    public Context mContext;
    PanelPage panel;

    public CenterComponent()
    {
    }

    public abstract void attachPanel(PanelPage panelpage);

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void start();

    public abstract void stop();
}
