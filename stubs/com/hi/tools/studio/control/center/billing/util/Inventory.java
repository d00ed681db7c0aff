// Stand-in for the in-app billing helper's inventory (store billing service, not rebuilt).
package com.hi.tools.studio.control.center.billing.util;

import java.util.HashMap;
import java.util.Map;

/** The items the store reports as owned, with their details, by SKU. */
public class Inventory {
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
	final Map<String, SkuDetails> skus = new HashMap<String, SkuDetails>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public SkuDetails getSkuDetails(String sku) {
		return skus.get(sku);
	}

	public boolean isEmpty() {
		return purchases.isEmpty();
	}

	@Override
	public String toString() {
		return "Inventory: " + purchases.values() + " " + skus.values();
	}
}
