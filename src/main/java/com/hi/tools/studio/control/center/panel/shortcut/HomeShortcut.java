package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.hi.tools.studio.control.center.service.ControlCenterManager;

/**
 * Goes to the home screen, then closes the panel.
 */
public class HomeShortcut implements OnClickListener {
	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Context context = v.getContext();
			context.startActivity(intent);
		} catch (Exception e) {
		}
		ControlCenterManager.getInstance().dismiss();
	}
}
