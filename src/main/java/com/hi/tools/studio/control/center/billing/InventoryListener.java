/*
 * Handles the result of the inventory query started by SetupFinishedListener. It first dismisses
 * that step's progress dialog and passes a failed result straight to updateUi. On success it
 * switches the activity to 9901 when the inventory is empty and to 9900 otherwise.
 */
package com.hi.tools.studio.control.center.billing;

import android.util.Log;

import com.hi.tools.studio.control.center.billing.util.IabResult;
import com.hi.tools.studio.control.center.billing.util.Inventory;
import com.hi.tools.studio.control.center.billing.util.Purchase;
import com.hi.tools.studio.control.center.billing.util.QueryInventoryFinishedListener;
import com.hi.tools.studio.control.center.billing.util.SkuDetails;

class InventoryListener implements QueryInventoryFinishedListener {
	final BillingActivity activity;

	InventoryListener(BillingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		Log.d("pop", "Query inventory finished.");
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}
		if (result.isFailure()) {
			this.activity.logError("Failed to query inventory: " + result);
			this.activity.updateUi(result);
			return;
		}
		Log.d("pop", "Query inventory was successful.");

		// The pro-key purchase and details are fetched only for logging; the UI choice rests on
		// isEmpty alone, so any item in the inventory counts as owned.
		Purchase premiumPurchase = inventory.getPurchase("control.center.pro.key");
		SkuDetails sd = inventory.getSkuDetails("control.center.pro.key");
		Log.d("pop", "---------------------------------premiumPurchase:" + premiumPurchase);
		Log.d("pop", "---------------------------------sd:" + sd);
		Log.d("pop", "---------------------------------inventory:" + inventory);
		if (inventory.isEmpty()) {
			this.activity.updateUi(new IabResult(9901, null));
		} else {
			this.activity.updateUi(new IabResult(9900, null));
		}
		Log.d("pop", "Initial inventory query finished; enabling main UI.");
	}
}
