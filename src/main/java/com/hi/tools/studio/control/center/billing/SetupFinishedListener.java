/*
 * Continues the chain begun by startSetup: it dismisses the setup progress dialog, shows a failed
 * result through updateUi and stops there. On success it opens a new progress dialog and starts
 * the asynchronous inventory query, whose result goes to the activity's InventoryListener.
 */
package com.hi.tools.studio.control.center.billing;

import android.util.Log;

import com.hi.tools.studio.control.center.billing.util.IabResult;
import com.hi.tools.studio.control.center.billing.util.OnIabSetupFinishedListener;

class SetupFinishedListener implements OnIabSetupFinishedListener {
	final BillingActivity activity;

	SetupFinishedListener(BillingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
		Log.d("pop", "Setup finished.");
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}
		if (!result.isSuccess()) {
			this.activity.updateUi(result);
			this.activity.logError("Problem setting up in-app billing: " + result);
			return;
		}
		Log.d("pop", "Setup successful. Querying inventory.");
		this.activity.showProgress(null, "Querying inventory...");
		this.activity.iabHelper.queryInventoryAsync(this.activity.inventoryListener);
	}
}
