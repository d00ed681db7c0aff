// Stand-in for the in-app billing helper's purchase callback (store billing service, not rebuilt).
package com.hi.tools.studio.control.center.billing.util;

public interface OnIabPurchaseFinishedListener {
	void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
