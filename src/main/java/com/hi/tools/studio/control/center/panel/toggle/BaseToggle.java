/*
 * Common base for panel toggles: it keeps the Context and a DataSetObservable that tells
 * registered views to redraw after a state change. Subclasses supply the click, the settings page,
 * the drawable and release; launchSettings opens that page and then dismisses the control center
 * panel.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;

import com.hi.tools.studio.control.center.service.ControlCenterManager;

public abstract class BaseToggle {
    final DataSetObservable mDataSetObservable = new DataSetObservable();
    protected Context mContext;

    public BaseToggle(Context context) {
        mContext = context;
    }

    public abstract void performClick();

    public void launchSettings() {
        openSettingsPage();
        ControlCenterManager.getInstance().dismiss();
    }

    public abstract void openSettingsPage();

    public abstract Drawable getDrawable();

    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    /**
     * Subclasses that register receivers override this to unregister them after calling super.
     */
    public void recycle() {
        release();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public abstract void release();

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
