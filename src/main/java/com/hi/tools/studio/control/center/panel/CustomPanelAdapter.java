/*
 * Exposes CustomPanelManager's fixed panel list to a PanelDataAdapter consumer: a position indexes
 * panelTypes, the view comes from the manager's cache keyed by type, and each item is a new
 * PanelState carrying that position's current visibility.
 */
package com.hi.tools.studio.control.center.panel;

import android.view.View;
import android.view.ViewGroup;

final class CustomPanelAdapter extends PanelDataAdapter
{
    final CustomPanelManager panelManager;

    CustomPanelAdapter(CustomPanelManager manager)
    {
        panelManager = manager;
    }

    @Override
    public int getCount()
    {
        return panelManager.panelTypes.length;
    }

    @Override
    public PanelState getItem(int position)
    {
        PanelState state = new PanelState();
        state.visibility = panelManager.visibilities[position];
        return state;
    }

    @Override
    public View getView(int position, ViewGroup group)
    {
        // Boxes the type to match the Integer keys that updatePanels stores, and returns null if
        // no view is cached for it.
        return (View)panelManager.panelViews.get(Integer.valueOf(panelManager.panelTypes[position]));
    }

    @Override
    public int getType(int position)
    {
        return panelManager.panelTypes[position];
    }
}
