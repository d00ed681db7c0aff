package com.hi.tools.studio.control.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import com.hi.tools.studio.control.center.settings.UserManualSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): does the host's part of starting the app as Android would, and
 * writes a screenshot of each screen it opens to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	private final Application app = RuntimeEnvironment.getApplication();
	private int screens;

	@Test
	public void start() throws Exception {
		Activity last = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// A fresh install shows the manual; its skip button, the reader's one step, marks the
		// first run done and opens the launcher again.
		if (last instanceof UserManualSettings) {
			last.findViewById(R.id.skip_button).performClick();
			open(shadowOf(app).getNextStartedActivity());
		}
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
			if (!last.isFinishing()) {
				screenshot(last.getWindow().getDecorView(), ++screens + "_" + type.getSimpleName());
			}
			next = shadowOf(app).getNextStartedActivity();
		}
		return last;
	}

	private static void screenshot(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + new File(dir, name + ".png"));
	}
}
