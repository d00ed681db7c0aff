/*
 * Base for adapters that feed panel views: it keeps a DataSetObservable that observers can
 * register with and be told of changes, while subclasses supply the count, views, per-position
 * state and a type code.
 */
package com.hi.tools.studio.control.center.panel;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PanelDataAdapter {
	private final DataSetObservable mDataSetObservable = new DataSetObservable();

	public void registerDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.registerObserver(observer);
	}
	
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.unregisterObserver(observer);
	}

	/**
	 * Subclasses call this after changing their data; each registered observer's onChanged runs.
	 */
	public void notifyDataSetChanged() {
		mDataSetObservable.notifyChanged();
	}

	public abstract PanelState getItem(int position);

	public abstract int getCount();

	public abstract View getView(int position, ViewGroup group);
	
	public abstract int getType(int position);
}
