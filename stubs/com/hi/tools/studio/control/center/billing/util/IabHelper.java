// Stand-in for the in-app billing helper (IabHelper) of the store's billing service, which is not
// rebuilt. It answers unpaid: setup succeeds, the inventory holds what the store's record owns
// (nothing; only a test puts a purchase there), and a purchase ends with "billing unavailable".
package com.hi.tools.studio.control.center.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

	/** The store's record of this account's purchases by SKU. Nothing in the app writes it. */
	public static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	public boolean setupDone;
	final Context context;
	final String publicKey;
	boolean debugLog;
	// Callbacks arrive on the main thread, as the store's do.
	final Handler handler = new Handler(Looper.getMainLooper());

	public IabHelper(Context ctx, String base64PublicKey) {
		this.context = ctx.getApplicationContext();
		this.publicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		this.debugLog = enable;
	}

	void logDebug(String msg) {
		if (debugLog) Log.d("IabHelper", msg);
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		setupDone = true;
		logDebug("Setup successful.");
		handler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		for (Map.Entry<String, Purchase> e : owned.entrySet()) {
			inventory.purchases.put(e.getKey(), e.getValue());
			inventory.skus.put(e.getKey(), new SkuDetails(e.getKey()));
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener, String extraData) {
		logDebug("Purchase flow for " + sku + ", request " + requestCode);
		final IabResult result = owned.containsKey(sku) ? new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned.")
				: new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable.");
		handler.post(new Runnable() {
			public void run() {
				listener.onIabPurchaseFinished(result, null);
			}
		});
	}

	/** No purchase screen is ever started, so no result is this helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
		handler.removeCallbacksAndMessages(null);
	}
}
