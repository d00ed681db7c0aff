// Stand-in for the in-app billing helper's setup callback (store billing service, not rebuilt).
package com.hi.tools.studio.control.center.billing.util;

public interface OnIabSetupFinishedListener {
	void onIabSetupFinished(IabResult result);
}
