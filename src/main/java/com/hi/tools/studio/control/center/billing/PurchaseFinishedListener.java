/*
 * Receives the outcome of the pro-key purchase flow. A failure is shown through updateUi with its
 * own response code. A purchase that fails verifyPurchase only closes the progress dialog, and any
 * other moves the activity to the paid state 9902. Nothing here saves tank; that happens when the
 * user taps the restore button shown in that state.
 */
package com.hi.tools.studio.control.center.billing;

import android.util.Log;

import com.hi.tools.studio.control.center.billing.util.IabResult;
import com.hi.tools.studio.control.center.billing.util.OnIabPurchaseFinishedListener;
import com.hi.tools.studio.control.center.billing.util.Purchase;

class PurchaseFinishedListener implements OnIabPurchaseFinishedListener {
	final BillingActivity activity;

	PurchaseFinishedListener(BillingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		Log.d("pop", "Purchase finished: " + result + ", purchase: " + purchase);
		if (result.isFailure()) {
			this.activity.logError("Error purchasing: " + result);
			this.activity.updateUi(result);
			return;
		}
		if (!this.activity.verifyPurchase(purchase)) {
			this.activity.logError("Error purchasing. Authenticity verification failed.");
			this.activity.setLoading(false);
			return;
		}
		Log.d("pop", "Purchase successful.");
		this.activity.updateUi(new IabResult(9902, null));
	}
}
