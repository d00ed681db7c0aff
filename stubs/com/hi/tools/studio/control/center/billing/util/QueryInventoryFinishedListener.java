// Stand-in for the in-app billing helper's inventory callback (store billing service, not rebuilt).
package com.hi.tools.studio.control.center.billing.util;

public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
