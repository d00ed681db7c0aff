package com.hi.tools.studio.control.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.caldalin.ezsdk.push.EasyPush;
import com.caldalin.ezsdk.push.EasyPushService;
import com.hi.tools.studio.control.center.service.ControlCenterManager;
import com.hi.tools.studio.control.center.service.ControlsService;
import com.hi.tools.studio.control.center.settings.UserManualSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.LocalServer;

/**
 * The app's start (README): does the host's part of starting the app as Android would, and
 * writes a screenshot of each screen it opens to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<View> shown = new ArrayList<View>();
	private int screens;
	/** Held as Android holds a bound service; its binder holds it only weakly. */
	private EasyPushService pushService;

	@Test
	public void start() throws Exception {
		// The push vendor's stand-in server on 127.0.0.1, with the setting pointed at it, and
		// the push service bound when the launcher asks for it, as Android binds it.
		EasyPush.vendorUrl = LocalServer.start("stubs/pushvendor").url() + "recommanded";
		pushService = Robolectric.buildService(EasyPushService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, EasyPushService.class),
				new ComponentName(app, EasyPushService.class), pushService.onBind(null));
		Activity last = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// A fresh install shows the manual; its skip button, the reader's one step, marks the
		// first run done and opens the launcher again.
		if (last instanceof UserManualSettings) {
			last.findViewById(R.id.skip_button).performClick();
			open(shadowOf(app).getNextStartedActivity());
		}
		// The control-center service, created and started as Android starts it; the device has
		// a default data subscription, which the mobile-data toggle reads.
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
		Robolectric.buildService(ControlsService.class).create().startCommand(0, 1);
		screenshots();
		// A pull on the handle opens the panel.
		ControlCenterManager.getInstance().show();
		screenshots();
	}

	/**
	 * Opens the activity, then each activity of this app that the open one starts, as Android
	 * would; returns the last one opened.
	 */
	private Activity open(Intent next) throws Exception {
		Activity last = null;
		while (next != null && next.getComponent() != null) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			last = Robolectric.buildActivity(type, next).setup().get();
			if (last.isFinishing()) {
				shown.add(last.getWindow().getDecorView());
			}
			screenshots();
			next = shadowOf(app).getNextStartedActivity();
		}
		return last;
	}

	/**
	 * Writes a PNG of each window opened since the last call: activities, dialogs and the
	 * service's overlay windows.
	 */
	private void screenshots() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		for (View window : ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews()) {
			if (shown.contains(window) || window.getVisibility() != View.VISIBLE || window.getWidth() == 0) {
				continue;
			}
			shown.add(window);
			CharSequence title = ((WindowManager.LayoutParams) window.getLayoutParams()).getTitle();
			String name = ++screens + "_" + (title.length() > 0 ? title.toString().replaceAll(".*[./]", "") : window.getClass().getSimpleName());
			Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(bitmap));
			File file = new File("target/screens", name + ".png");
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen: " + file);
		}
	}
}
