/*
 * Marshals push-service calls across a binder. Each public method hands its strings to one shared
 * helper. The helper packs the interface token and the arguments into a pooled Parcel, runs a
 * synchronous transaction and rethrows any exception the other side wrote into the reply.
 */
package com.caldalin.ezsdk.push;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller side of EasyPushStub for a binder in another process: writes the descriptor and the
 * arguments in the order the stub reads them.
 */
class EasyPushProxy implements IEasyPushService {

	private final IBinder remote;

	EasyPushProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	/**
	 * Arguments follow the token in the order given, and the receiving side must read them in that
	 * same order. Both parcels are recycled in finally, even when transact or readException
	 * throws. Flags 0 make the call wait for the reply.
	 */
	private void call(int code, String... args) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.caldalin.ezsdk.push.IEasyPushService");
			for (String arg : args) {
				data.writeString(arg);
			}
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void requestAppFloot(String appID, String appKey, String offerId,
			String apimac, String type) throws RemoteException {
		call(EasyPushStub.TRANSACTION_requestAppFloot, appID, appKey, offerId, apimac, type);
	}

	public void updateMainStay() throws RemoteException {
		call(EasyPushStub.TRANSACTION_updateMainStay);
	}

	public void requestAppList(String appID, String appKey) throws RemoteException {
		call(EasyPushStub.TRANSACTION_requestAppList, appID, appKey);
	}
}
