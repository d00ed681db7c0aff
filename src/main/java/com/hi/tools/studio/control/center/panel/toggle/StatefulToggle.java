/*
 * Base for toggles driven by an integer state, where subclasses supply the current state, its icon
 * and its name. A click runs onClick first and then sends the name of whatever state getState
 * reports afterwards to the control-center message view. setState stores the value and calls
 * notifyDataSetChanged.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.hi.tools.studio.control.center.service.ControlCenterManager;

public abstract class StatefulToggle extends BaseToggle {
	
	protected int mState;

	public StatefulToggle(Context context) {
		super(context);
	}

	public abstract int getState();
	
	public abstract Drawable getStateDrawable(int state);
	
	public abstract String getStateName(int state);
	
	public abstract void onClick();
	
	@Override
	public void performClick() {
		onClick();
		ControlCenterManager.getInstance().showMessage(getStateName(getState()));
	}
	
	@Override
	public Drawable getDrawable() {
		return getStateDrawable(getState());
	}
	
	public void setState(int state) {
		mState = state;
		notifyDataSetChanged();
	}

}
