package com.caldalin.ezsdk.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.appflood.core.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;

/**
 * Host side of the push tests: the stand-in servers on 127.0.0.1, the settings pointed at them,
 * and the service binding that Android would make.
 */
public class PushTestSupport {
	static LocalServer vendor;
	static LocalServer adHost;
	/** Held as Android holds a running service; the binder holds it only weakly. */
	public static EasyPushService service;

	public static void setUp() throws Exception {
		if (vendor == null) {
			vendor = LocalServer.start("stubs/pushvendor");
			adHost = LocalServer.start("stubs/com/appflood/res");
		}
		EasyPush.vendorUrl = vendor.url() + "recommanded";
		Constants.serverUrl = adHost.url();
		Constants.resourceUrl = adHost.url();
		EasyPush.mActivity = null;
		EasyPush.mService = null;
		EasyPush.setDialogHold("test", 0);
		Application app = RuntimeEnvironment.getApplication();
		android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("whats_new_last_shown", 1).commit(); // release notes of version 1 seen: the launcher shows no other dialog
		service = Robolectric.buildService(EasyPushService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, EasyPushService.class),
				new ComponentName(app, EasyPushService.class), service.onBind(null));
	}

	/** Runs the main looper until done says so, for at most 20 s. */
	public static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out");
	}
}
