/*
 * Lock-screen shortcut: each tap resolves DevicePolicyManager and this package's AdminReceiver
 * component. If that receiver is an active admin, the screen locks at once; otherwise
 * DeviceAdminActivity opens to request admin rights. The control center is dismissed in both
 * cases. lockScreen relies on the fields that onClick sets just before calling it.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.hi.tools.studio.control.center.service.ControlCenterManager;

public class LockScreenShortcut implements OnClickListener {
	private DevicePolicyManager devicePolicyManager;
	private ComponentName adminComponent;

	Context mContext;

	/**
	 * NEW_TASK is added because mContext comes from a view and need not be an Activity.
	 */
	private void requestDeviceAdmin() {
		Intent intent = new Intent(mContext, DeviceAdminActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	private void lockScreen() {
		// lockNow throws SecurityException unless the caller is an active admin, so the check must
		// come first.
		boolean active = devicePolicyManager.isAdminActive(adminComponent);
		if (!active) {
			requestDeviceAdmin();
		} else {
			devicePolicyManager.lockNow();
		}
	}

	@Override
	public void onClick(View v) {
		mContext = v.getContext();
		devicePolicyManager = (DevicePolicyManager) mContext
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		adminComponent = new ComponentName(mContext.getPackageName(),
				AdminReceiver.class.getName());
		lockScreen();
		ControlCenterManager.getInstance().dismiss();
	}
}
