/*
 * An AbsoluteLayout that takes over the Menu and Back keys for the control center panel. Back
 * collapses the panel. Menu collapses it and then starts this app's launch activity. The
 * controlsCenter field has to be set by code in the same package before either key can act on the
 * panel; until then only Menu's launch step runs.
 */
package com.hi.tools.studio.control.center.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

public class AbsControlCenterContainer extends AbsoluteLayout implements View.OnClickListener {

	Context mContext;
	ControlsCenter controlsCenter;

	public AbsControlCenterContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// Both keys are reported as handled on down and up, so neither reaches the parent, but the
		// work only runs on ACTION_DOWN.
		boolean down = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			down = true;
		}
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_MENU:
			// Menu collapses the panel and opens the app's launcher activity
			if (down) {
				try {
					if (controlsCenter != null) {
						controlsCenter.animateCollapse();
					}
					// Any exception from looking up or starting the launch intent is swallowed, so
					// the key press has no effect beyond the collapse.
					Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
					mContext.startActivity(intent);
				} catch (Exception exception) {
				}
			}
			handled = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			if (down && controlsCenter != null) {
				controlsCenter.animateCollapse();
			}
			handled = true;
			break;
		default:
			// All other keys keep normal dispatch.
			handled = super.dispatchKeyEvent(event);
			break;
		}
		return handled;
	}
}
