/*
 * Wraps an optional ServiceConnection. On connect it stores the binder proxy in EasyPush.mService
 * before forwarding the call. On disconnect it forwards first and clears mService afterwards, so
 * the delegate sees mService set in both callbacks.
 */
package com.caldalin.ezsdk.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class DelegatingServiceConnection implements ServiceConnection
{
	ServiceConnection	delegate;

	DelegatingServiceConnection(ServiceConnection conn)
	{
		delegate = conn;
	}

	public void onServiceConnected(ComponentName name, IBinder service)
	{
		EasyPush.mService = EasyPushStub.asInterface( service );
		Log.e( "easysdk", "onServiceConnected, mService is null ? " + String.valueOf( EasyPush.mService == null ) );
		// With a null delegate, only mService is updated.
		if ( delegate != null )
		{
			delegate.onServiceConnected( name, service );
		}
	}

	public void onServiceDisconnected(ComponentName name)
	{
		if ( delegate != null )
		{
			delegate.onServiceDisconnected( name );
		}
		EasyPush.mService = null;
	}
}
