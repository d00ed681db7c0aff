/*
 * Once the service is bound, it runs EasyPush.checkUpdatedTodayLocal; a disconnect does nothing.
 */
package com.caldalin.ezsdk.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PushServiceConnection implements ServiceConnection
{

	public void onServiceConnected(ComponentName name, IBinder service)
	{
		EasyPush.checkUpdatedTodayLocal();
	}

	public void onServiceDisconnected(ComponentName name)
	{
	}
}
