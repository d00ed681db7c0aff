/*
 * In-process binder for EasyPushService that forwards each interface call through a weak reference
 * to the service. requestAppFloot goes to checkGameListed, requestAppList to checkAppListed, and
 * updateMainStay to the service's method of the same name; the boolean results of the check
 * methods are dropped.
 */
package com.caldalin.ezsdk.push;

import java.lang.ref.WeakReference;

/**
 * Binder of EasyPush
 * 
 * 
 */
class EasyPushBinder extends EasyPushStub {
	WeakReference serviceRef;

	EasyPushBinder(EasyPushService service) {
		serviceRef = new WeakReference(service);
	}

	@Override
	public void requestAppFloot(String appID, String appKey, String offerId,
			String apimac, String type) {

		((EasyPushService) this.serviceRef.get()).checkGameListed(appID,
				appKey, offerId, apimac, type);
	}

	@Override
	public void updateMainStay() {
		((EasyPushService) this.serviceRef.get()).updateMainStay();
	}

	@Override
	public void requestAppList(String appID, String appKey) {
		((EasyPushService) this.serviceRef.get()).checkAppListed(appID, appKey);
	}
}
