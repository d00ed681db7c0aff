/*
 * Server side of the IEasyPushService binder protocol: it registers itself under the interface
 * descriptor, and onTransact unmarshals each numbered call and invokes the abstract method that
 * EasyPushBinder implements. asInterface returns the local object when the binder lives in the
 * same process, and otherwise wraps it in EasyPushProxy. The order in which string arguments are
 * read here must match the order in which they were written into the Parcel.
 */
package com.caldalin.ezsdk.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub of EasyPush's service
 */
public abstract class EasyPushStub extends Binder implements IEasyPushService {

	/**
	 * The codes start at 1, the value of FIRST_CALL_TRANSACTION; both sides of a call must use the
	 * same numbers.
	 */
	static final int TRANSACTION_requestAppList = 1;
	static final int TRANSACTION_updateMainStay = 2;
	static final int TRANSACTION_requestAppFloot = 3;

	public EasyPushStub() {
		attachInterface(this, "com.caldalin.ezsdk.push.IEasyPushService");
	}

	public static IEasyPushService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj
				.queryLocalInterface("com.caldalin.ezsdk.push.IEasyPushService");
		if (iin != null && iin instanceof IEasyPushService) {
			return (IEasyPushService) iin;
		}
		return new EasyPushProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// INTERFACE_TRANSACTION is the framework's descriptor query and is answered without
		// enforceInterface.
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.caldalin.ezsdk.push.IEasyPushService");
			return true;
		}
		case TRANSACTION_requestAppList: {
			// enforceInterface throws SecurityException when the Parcel does not start with this
			// descriptor.
			data.enforceInterface("com.caldalin.ezsdk.push.IEasyPushService");
			String appID = data.readString();
			String appKey = data.readString();
			requestAppList(appID, appKey);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_updateMainStay: {
			data.enforceInterface("com.caldalin.ezsdk.push.IEasyPushService");
			updateMainStay();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_requestAppFloot: {
			data.enforceInterface("com.caldalin.ezsdk.push.IEasyPushService");
			String appID = data.readString();
			String appKey = data.readString();
			String offerId = data.readString();
			String apimac = data.readString();
			String type = data.readString();
			requestAppFloot(appID, appKey, offerId, apimac, type);

			reply.writeNoException();
			return true;
		}
		}
		// Codes not handled above fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
