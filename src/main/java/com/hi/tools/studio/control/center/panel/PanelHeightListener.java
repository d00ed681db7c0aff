/*
 * Callback for reporting a page's new total height.
 */
package com.hi.tools.studio.control.center.panel;

public interface PanelHeightListener {

    void onHeightChanged(int height);

}
