/*
 * The three requests a client makes of the push service. None of them returns a value; where the
 * service has a list, it replies by broadcast. Each may throw RemoteException when called across
 * processes.
 */
package com.caldalin.ezsdk.push;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface which support public method for EasyPush 
 *
 */
public interface IEasyPushService extends IInterface {
    
    public void requestAppFloot(String appID, String appKey,
            String offerId, String apimac, String type) 
    		throws RemoteException;

    public void updateMainStay() 
    		throws RemoteException;

    public void requestAppList(String appID, String appKey) 
    		throws RemoteException;
}
