/*
 * Drives ControlsCenter directly, with a test panel page and a plain Application, checking its
 * windows, opening and closing gestures, keys, calls, broadcasts, notifications and preference
 * listeners. Each test calls start, which sets the context, attaches the page, starts the center
 * and idles the looper; tearDown stops any center still holding a context. Panel animation runs
 * frame by frame against the shadow clock in runFrames, so every open or close is followed by it
 * before expanded is read. State is read through fields of the center visible within its package.
 */
package com.hi.tools.studio.control.center.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hi.tools.studio.control.center.MyActivity;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.panel.PanelPage;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ControlsCenterTest {
	Application app;
	SharedPreferences prefs;
	ControlsCenter center;
	/**
	 * While creating its view, the page tells controller its height is 300. It returns a clickable
	 * body that is 300 px tall and fills the width, so the panel has a fixed size that the gesture
	 * tests can measure against.
	 */
	PanelPage page = new PanelPage() {
		public View createView(int orientation, Context context) {
			controller.onHeightChanged(300);
			View body = new View(context);
			body.setClickable(true);
			body.setLayoutParams(new FrameLayout.LayoutParams(-1, 300));
			return body;
		}
		public void onDestroy() {}
		public void onPause() {}
		public void onResume() {}
	};

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE);
	}

	@After
	public void tearDown() {
		// Tests that stop the center themselves set it to null, and a null mContext means start
		// was never reached, so tearDown stops only a center that is still running.
		if (center != null && center.mContext != null) center.stop();
	}

	void start() {
		center = new ControlsCenter();
		// The context is set by hand before the page is attached and the center started.
		center.mContext = app;
		center.attachPanel(page);
		center.start();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Animation frames measure real elapsed time, so the clock moves 16 ms per frame. */
	void runFrames() {
		// Each frame advances the clock 16 ms and runs one task. The loop stops once
		// animationActive turns false or after 500 frames, which is 8 s of clock; the final idle
		// then flushes what is left.
		for (int i = 0; i < 500 && center.animationActive; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		idle();
	}

	/**
	 * Sends down, a move to the midpoint, a move to y1 and up over 100 ms along one vertical line
	 * at x; for example, y0 1000 and y1 250 put the midpoint at 625.
	 */
	static void drag(View view, float x, float y0, float y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, (y0 + y1) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, x, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y1, 0));
	}

	/**
	 * Taps the arrow inside the handle, runs the animation and requires the panel to end expanded;
	 * most close tests start from here.
	 */
	void open() {
		center.disguiseView.findViewById(R.id.arrow_container).performClick();
		runFrames();
		assertTrue(center.expanded);
	}

	@Test
	public void startAddsTheThreeWindowsHiddenAndStopRemovesThem() {
		start();
		assertTrue(center.touchOverlay.isAttachedToWindow());
		assertTrue(center.disguiseView.isAttachedToWindow());
		assertTrue(center.container.isAttachedToWindow());
		// The touch overlay window is 1 px tall.
		assertEquals(1, center.overlayParams.height);
		assertEquals(View.GONE, center.container.getVisibility());
		View disguise = center.disguiseView, container = center.container;
		// center is set to null so tearDown does not stop it a second time.
		center.stop();
		center = null;
		idle();
		assertFalse(disguise.isAttachedToWindow());
		assertFalse(container.isAttachedToWindow());
	}

	@Test
	public void afterStopACallOrAKeyguardPrefChangeNoLongerReachesTheCenter() {
		// Restricted input mode makes the keyguard read as locked, which is the state in which the
		// keyguard preference affects the handle window.
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		start();
		open();
		ControlsCenter stopped = center;
		View disguise = center.disguiseView;
		center.stop();
		center = null;
		// On a live center this change re-adds the handle; after stop, the handle must stay
		// detached.
		prefs.edit().putBoolean("settings_keyguard_enabled", false).commit();
		idle();
		assertFalse(disguise.isAttachedToWindow());
		// On a live, open center a ringing call starts a collapse; after stop, animationActive
		// stays false.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(stopped.animationActive); // no collapse started
	}

	@Test
	public void rotationBeforeThePanelWindowIsFirstShown() {
		center = new ControlsCenter();
		center.mContext = app;
		center.attachPanel(page);
		center.start();
		// The rotation arrives after start but before any idle, so before the container has first
		// been shown; the container must still end up attached.
		center.onConfigurationChanged(app.getResources().getConfiguration());
		idle();
		assertTrue(center.container.isAttachedToWindow());
	}

	@Test
	public void dragUpFlingsOpenAndDragDownFlingsShut() {
		start();
		// Drags from 2 px above the bottom to a quarter of the screen height; for example, h 800
		// runs from 798 to 200. Opening also stores settings_prompt_enabled as false.
		int h = center.metrics.heightPixels;
		drag(center.disguiseView, 100, h - 2, h / 4);
		runFrames();
		assertTrue(center.expanded);
		assertEquals(View.VISIBLE, center.container.getVisibility());
		assertFalse(prefs.getBoolean("settings_prompt_enabled", true));

		// The closing drag starts 2 px below the panel's top, at h minus controlHeight, and ends
		// 10 px above the bottom.
		drag(center.ctrlHandle, 100, h - center.controlHeight + 2, h - 10);
		runFrames();
		assertFalse(center.expanded);
		assertEquals(View.GONE, center.container.getVisibility());
	}

	@Test
	public void quickFlickDownOnTheOpenHandleClosesIt() {
		start();
		open();
		// 60 px in 30 ms on the handle, under a quarter of the panel, so only its speed can close it;
		// the handle puts the panel's top under the finger, which it follows a frame behind.
		float y = center.controlsView.getTop() + 10;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 7; i++) {
			// i 0 sends DOWN, i 1 to 6 send MOVEs, and i 7 sends UP at the last move's point,
			// because step is capped at 6; the looper is idled 5 ms after each event.
			int step = Math.min(i, 6), action = i == 0 ? MotionEvent.ACTION_DOWN : i < 7 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			center.container.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * step, action, 100, y + 10 * step, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		}
		runFrames();
		assertFalse(center.expanded);
	}

	@Test
	public void sidewaysHandleOpensRightwards() {
		// With the handle stored on the left edge, the panel opens towards the right, and a drag
		// from x 2 to x 300 at a fixed y opens it.
		prefs.edit().putInt("disguise_side", Gravity.LEFT).commit();
		start();
		assertEquals(Towards.TOWARDS_RIGHT, center.towards);
		long t = SystemClock.uptimeMillis();
		View d = center.disguiseView;
		d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 200, 0));
		d.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 150, 200, 0));
		d.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 300, 200, 0));
		runFrames();
		assertTrue(center.expanded);
	}

	@Test
	public void arrowTapOpensAndBackCallDismissTapOutsideAndScreenOffClose() {
		start();
		open();
		// The back key closes the open panel.
		center.container.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		runFrames();
		assertFalse(center.expanded);

		open();
		// A ringing call closes it as well.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		runFrames();
		assertFalse(center.expanded);

		open();
		// dismiss posts its work, so one task is run before the animation frames.
		ControlCenterManager.getInstance().dismiss();
		shadowOf(Looper.getMainLooper()).runOneTask();
		runFrames();
		assertFalse(center.expanded);

		open();
		// A click on the container itself closes the panel.
		center.container.performClick();
		runFrames();
		assertFalse(center.expanded);

		open();
		// Screen off closes the panel and hides the container after only an idle, with no
		// animation frames run.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertFalse(center.expanded);
		assertEquals(View.GONE, center.container.getVisibility());
	}

	@Test
	public void menuKeyClosesThePanelAndOpensTheApp() {
		start();
		open();
		// The menu key closes the panel and starts MyActivity.
		center.container.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		runFrames();
		assertFalse(center.expanded);
		assertEquals(MyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsBroadcastsRetintResizeAndHideTheArrow() {
		start();
		// Four broadcasts: an at-setting tint for the handle, panel background alpha 90, handle
		// moved to the right with width 50, and arrow hidden. A right side gives TOWARDS_LEFT and
		// gravity RIGHT | CENTER, and the arrow setting is also written to preferences.
		app.sendBroadcast(new Intent("com.caldalin.hi.action.TOUCHABLE_AT_SETTING").putExtra("atSetting", true));
		app.sendBroadcast(new Intent("com.caldalin.hi.action.THEME_SETTINGS").putExtra("alpha", 90));
		app.sendBroadcast(new Intent("com.caldalin.hi.action.TOUCHABLE_SETTINGS").putExtra("side", Gravity.RIGHT).putExtra("width", 50));
		app.sendBroadcast(new Intent("com.caldalin.hi.action.ARROW_INDICATOR_ENABLED").putExtra("arrow_enabled", false));
		idle();
		assertEquals(app.getResources().getColor(R.color.touch_at_setting), ((ColorDrawable) center.disguiseView.getBackground()).getColor());
		// A delta of 1 allows for rounding in the stored alpha.
		assertEquals(90, center.controlsView.getBackground().getAlpha(), 1);
		assertEquals(Towards.TOWARDS_LEFT, center.towards);
		assertEquals(Gravity.RIGHT | Gravity.CENTER, center.disguiseParams.gravity);
		assertEquals(View.GONE, center.disguiseView.findViewById(R.id.arrow_container).getVisibility());
		assertFalse(prefs.getBoolean("settings_arrow_enabled", true));
	}

	@Test
	public void longPressHidesHandleUntilItsNotificationIsTapped() throws Exception {
		start();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A long press hides the handle and posts notification 101; sending its content intent
		// shows the handle again and removes the notification.
		center.disguiseView.findViewById(R.id.arrow_container).performLongClick();
		assertEquals(View.GONE, center.disguiseView.getVisibility());
		assertNotNull(shadowOf(nm).getNotification(101));

		shadowOf(nm).getNotification(101).contentIntent.send();
		idle();
		assertEquals(View.VISIBLE, center.disguiseView.getVisibility());
		assertNull(shadowOf(nm).getNotification(101));
	}

	@Test
	public void swipeOnOpenPanelMovesHandleToThatEdgeWhenAuto() {
		// With disguise_auto on, a sideways swipe near the bottom of the open panel, from x 20 to
		// 250, closes it and moves the handle to the right edge, which is both stored and applied
		// to its window gravity.
		prefs.edit().putBoolean("disguise_auto", true).commit();
		start();
		open();
		long t = SystemClock.uptimeMillis();
		float y = center.controlsView.getHeight() - 50;
		View v = center.controlsView;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 250, y, 0));
		runFrames();
		assertFalse(center.expanded);
		assertEquals(Gravity.RIGHT, prefs.getInt("disguise_side", -1));
		assertEquals(Gravity.RIGHT, center.disguiseParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
	}

	@Test
	public void dateLineFollowsShowDateAndFormatPrefs() {
		start();
		TextView date = center.dateText;
		System.gc(); // prefs hold their listeners only weakly
		// Format index 1 gives MM/dd/yyyy; the expected text is built from today's date, and the
		// listener updates the view on commit without an idle.
		prefs.edit().putInt("date_format", 1).commit();
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), date.getText().toString());
		prefs.edit().putInt("show_date", 0).commit();
		assertEquals(View.GONE, date.getVisibility());
	}

	@Test
	public void keyguardPrefChangeReaddsHandleWithTheWantedWindowType() {
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		start();
		// With restricted input mode on and the keyguard preference unset, the handle window uses
		// TYPE_SYSTEM_ERROR; turning the preference off re-adds it as TYPE_SYSTEM_ALERT directly
		// on commit.
		assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, center.disguiseParams.type);
		prefs.edit().putBoolean("settings_keyguard_enabled", false).commit();
		assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, center.disguiseParams.type);
	}

	@Test
	public void messagesBrightnessAndKeyboardPattern() {
		prefs.edit().putBoolean("lab_keyboard_pattern", true).commit();
		start();
		// The message appears on the handle, and the brightness is applied to the container
		// window's parameters.
		ControlCenterManager.getInstance().showMessage("Hello");
		ControlCenterManager.getInstance().setBrightness(0.5f);
		idle();
		TextView message = (TextView) center.ctrlHandle.findViewById(R.id.handle_message);
		assertEquals("Hello", message.getText().toString());
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals(0.5f, center.containerParams.screenBrightness, 0.001f);

		long t = SystemClock.uptimeMillis();
		// With the keyboard-pattern preference on, three ACTION_OUTSIDE touches on the overlay,
		// 100 ms apart, hide the handle; it comes back after four seconds of looper time.
		for (int i = 0; i < 3; i++) {
			center.touchOverlay.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_OUTSIDE, 5, 5, 0));
		}
		assertEquals(View.GONE, center.disguiseView.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, center.disguiseView.getVisibility());
	}
}
