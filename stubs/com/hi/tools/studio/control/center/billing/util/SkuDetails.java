// Stand-in for the in-app billing helper's item details (store billing service, not rebuilt).
package com.hi.tools.studio.control.center.billing.util;

public class SkuDetails {
	final String sku;

	SkuDetails(String sku) {
		this.sku = sku;
	}

	@Override
	public String toString() {
		return "SkuDetails: " + sku;
	}
}
