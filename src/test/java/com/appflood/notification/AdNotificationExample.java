/*
 * Runs the ad notification end to end under Robolectric with native graphics. A local server
 * answers both ad URLs, and the notifier is checked until a notification appears under its id.
 * That notification's content intent then builds NotificationActivity to replay a tap, and a
 * cancel broadcast follows. screenshot inflates the posted content view, lays it out at 720 px
 * wide and saves it as a PNG.
 */
package com.appflood.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import com.appflood.core.Constants;
import com.appflood.e_2;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.LocalServer;

/**
 * README's example of the ad notification: starts the ad SDK (its stand-in, with its images served
 * on 127.0.0.1) and runs the notifier's checks until an ad is posted, then taps it and closes the
 * next one as a person would. Writes target/screens/ad_notification.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdNotificationExample {
	@Test
	public void run() throws Exception {
		LocalServer adHost = LocalServer.start("stubs/com/appflood/res");
		// Both URLs point at the local server, so every request the run makes is answered locally.
		Constants.serverUrl = adHost.url();
		Constants.resourceUrl = adHost.url();
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		// the SDK's start: its session, the notifier, then its periodic checks
		e_2.b(app, app.getPackageName(), app.getPackageName(), 63);
		AppFloodNotifier notifier = AppFloodNotifier.getInstance();
		notifier.init(app);
		// At most three checks are made, and the loop stops early once the notification manager
		// holds a notification under notificationId.
		for (int check = 0; check < 3 && shadowOf(nm).getNotification(AppFloodNotifier.notificationId) == null; check++) {
			notifier.updateNotification(app);
		}
		Thread.sleep(1500); // the images load in the background
		// Idling the main looper runs whatever the background work posted back to the main thread,
		// before the notification is read.
		shadowOf(Looper.getMainLooper()).idle();
		Notification ad = shadowOf(nm).getNotification(AppFloodNotifier.notificationId);
		// The saved intent is what the PendingIntent would fire, so building the activity from it
		// replays a tap on the notification.
		Intent tap = shadowOf(ad.contentIntent).getSavedIntent();
		System.out.println("posted: ad " + tap.getIntExtra(AppFloodNotifier.cidExtraKey, 0) + ", ticker \"" + ad.tickerText + "\"");
		// apply inflates the RemoteViews into a real view tree that can be measured and drawn.
		screenshot(ad.contentView.apply(app, new FrameLayout(app)));

		NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, tap).create().get();
		System.out.println("tap: opens " + shadowOf(activity).getNextStartedActivity().getDataString()
				+ ", showing " + notifier.isShowing);
		// This is the swipe-away action; the notifier test shows that it clears isShowing.
		app.sendBroadcast(new Intent("com.appflood.af_cancel"));
		shadowOf(Looper.getMainLooper()).idle();
		adHost.stop();
	}

	private static void screenshot(View view) throws Exception {
		// The width is fixed at exactly 720 px while the height is unspecified, so the view takes
		// its natural height for that width.
		view.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// The bitmap matches the laid-out size; a view with zero height would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/screens/ad_notification.png");
		// Creates target/screens on the first run and does nothing when the directory already
		// exists.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
