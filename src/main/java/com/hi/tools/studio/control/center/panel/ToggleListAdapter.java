/*
 * Serves toggles to a list: each getView builds a new ToggleView for the toggle at that position
 * with no view reuse, and the count follows whatever list was last passed to setToggles.
 */
package com.hi.tools.studio.control.center.panel;

import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.panel.toggle.BaseToggle;
import com.hi.tools.studio.control.center.panel.toggle.ToggleView;
import com.hi.tools.studio.control.center.widget.ListAdapterBase;

import java.util.ArrayList;

final class ToggleListAdapter extends ListAdapterBase {
  final TogglePanel togglePanel;

  ArrayList toggles;

  ToggleListAdapter(TogglePanel panel)
  {
    this.togglePanel = panel;
    this.toggles = new ArrayList();
  }

  @Override
  public int getCount()
  {
    return this.toggles.size();
  }

  @Override
  public View getView(int position, ViewGroup group)
  {
    ToggleView toggleView = new ToggleView(this.togglePanel.mContext);
    toggleView.setToggle((BaseToggle)toggles.get(position));
    return toggleView;
  }

  /**
   * Keeps the given list itself, not a copy, so later changes to it show up in getCount and
   * getView.
   */
  public void setToggles(ArrayList list)
  {
    this.toggles = list;
  }
}
