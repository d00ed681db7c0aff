/*
 * Starts the pro-key purchase flow with request code 10001 and an empty payload; the result comes
 * back through onActivityResult to the activity's purchaseListener.
 */
package com.hi.tools.studio.control.center.billing;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
	final BillingActivity activity;

	PurchaseClickListener(BillingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.iabHelper.launchPurchaseFlow(this.activity, "control.center.pro.key", 10001, this.activity.purchaseListener, "");
	}
}
