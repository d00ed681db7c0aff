/*
 * Forwards adapter data changes to the group's refreshViews; invalidation does nothing.
 */
package com.hi.tools.studio.control.center.panel;

import android.database.DataSetObserver;

class GroupDataObserver extends DataSetObserver {

	final CustomPanelGroup group;

    GroupDataObserver(CustomPanelGroup group) {
        this.group = group;
    }
    
    @Override
    public void onChanged() {
        this.group.refreshViews();
    }
    
    @Override
    public void onInvalidated() {
        
    }

}
