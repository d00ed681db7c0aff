/*
 * Asks the user to enable this package's AdminReceiver as a device admin. onCreate opens the
 * system add-device-admin screen for a result, and onActivityResult finishes on any outcome. The
 * activity therefore lives only while that screen is up.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

public class DeviceAdminActivity extends Activity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ComponentName adminComponent = new ComponentName(this.getPackageName(),
				AdminReceiver.class.getName());
		try {
			Intent intent = new Intent(
					DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
					adminComponent);
			// onActivityResult does not look at the request code or result, so a refusal also just
			// finishes; if this start throws, the activity stays open.
			startActivityForResult(intent, 1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
