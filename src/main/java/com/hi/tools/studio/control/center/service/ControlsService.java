/*
 * Unbound service that hosts the control center. onCreate moves the service to the foreground with
 * notification id 1, builds a ControlsCenter with this service as its context, attaches a
 * CustomPanelManager and starts it. Configuration changes are forwarded to the center, and
 * onDestroy stops the center and drops the reference.
 */
package com.hi.tools.studio.control.center.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.hi.tools.studio.control.center.panel.CustomPanelManager;
import com.hi.tools.studio.control.center.ui.CenterComponent;
import com.hi.tools.studio.control.center.ui.ControlsCenter;

public class ControlsService extends Service {
	
	CenterComponent controlsCenter;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		controlsCenter.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		startForeground(1, new Notification());
		
		controlsCenter = new ControlsCenter();
		controlsCenter.mContext = this;
		controlsCenter.attachPanel(new CustomPanelManager());
		controlsCenter.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		controlsCenter.stop();
		controlsCenter = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Returns the base Service default start mode.
		return super.onStartCommand(intent, flags, startId);
	}

}
