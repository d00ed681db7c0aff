/*
 * Opens the system settings screen in a new task from the view's context and then dismisses the
 * control center; if the launch throws, dismiss is skipped and the panel stays open.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;

import com.hi.tools.studio.control.center.service.ControlCenterManager;

public class SettingsShortcut implements OnClickListener {
	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Context context = v.getContext();
			context.startActivity(intent);
			ControlCenterManager.getInstance().dismiss();
		} catch (Exception e) {
		}
	}
}
