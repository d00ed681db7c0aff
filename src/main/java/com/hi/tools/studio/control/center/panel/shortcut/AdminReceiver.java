/*
 * Device admin receiver that DeviceAdminActivity and LockScreenShortcut name as this package's
 * admin component; it adds nothing to the base handling.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class AdminReceiver extends DeviceAdminReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
}
