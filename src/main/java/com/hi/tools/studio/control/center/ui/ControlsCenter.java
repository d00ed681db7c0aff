/*
 * Runs a slide-in control panel drawn in system overlay windows: a thin disguise strip on one
 * screen edge, a one-pixel touch strip along the bottom, and a full-screen container that holds
 * the panel. A drag on the disguise, or a gesture passed to detectGesture, moves the panel through
 * moveTo, which places the inner views at an offset measured along the current Towards direction.
 * On release, fling chooses to open or close from the velocity and how far the panel has come.
 * runAnimationFrame then steps a constant-acceleration motion until the offset passes an end
 * threshold, and expandView or collapseView finishes it. start creates the preferences, windows
 * and services the other methods rely on, and stop removes them.
 */
package com.hi.tools.studio.control.center.ui;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.clickpattern.ClickFrequencyDetector;
import com.hi.tools.studio.control.center.style.PanelStyle;
import com.hi.tools.studio.control.center.intent.AppUtils;
import com.hi.tools.studio.control.center.intent.DebugLog;
import com.hi.tools.studio.control.center.panel.PanelPage;
import com.hi.tools.studio.control.center.prefs.ThemeManager;
import com.hi.tools.studio.control.center.service.ControlCenterManager;
import com.hi.tools.studio.control.center.service.ControlsCallback;
import com.hi.tools.studio.control.center.service.ControlsMessenger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ControlsCenter extends CenterComponent implements ControlsCallback {
	/**
	 * True from startMotion until endTouch; handleTouch ignores move, up and cancel events while
	 * it is false.
	 */
	private boolean animating;

	/**
	 * Current opening direction; almost every offset calculation switches on it, and detectGesture
	 * or the disguise side can change it.
	 */
	Towards towards = Towards.TOWARDS_UP;

	/**
	 * Direction set from the disguise side, restored by collapseView and expandView unless the
	 * disguise_auto preference lets gestures keep their direction.
	 */
	Towards savedTowards = Towards.TOWARDS_UP;

	/**
	 * Obtained in startMotion and recycled in endTouch, so it is null outside a motion.
	 */
	VelocityTracker mVelocityTracker;

	DisguiseView disguiseView;

	/**
	 * Screen size in pixels and scaledDensity, filled in start and refreshed on configuration
	 * change.
	 */
	DisplayMetrics metrics = new DisplayMetrics();
	WindowManager windowManager;
	/**
	 * Layout of the disguise window; the sizing code sets width along the edge for UP and swaps
	 * width and height for the side edges.
	 */
	WindowManager.LayoutParams disguiseParams;

	TextView dateText;
	FrameLayout panelContainer;

	/**
	 * Pixel height of the panel area; for UP the fully open offset is heightPixels minus this.
	 */
	int controlHeight;

	/**
	 * Loaded by loadDimensions: collapseVelocityPx is scaled in collapseWithVelocity, and
	 * expandVelocityPx is the starting speed for animateExpand.
	 */
	private float expandVelocityPx, collapseVelocityPx;
	/**
	 * Speeds that fling compares the release velocity with when it chooses to open or close.
	 */
	private float flingExpandMinVelocity, flingCollapseMinVelocity;
	private float heightFraction;
	/**
	 * Fraction used by isBeyondExpandPoint to decide how far the panel must travel before a slow
	 * release still opens it.
	 */
	private float visibleFraction;
	/**
	 * Cap on the horizontal velocity part that computeFlingSpeed folds into an UP fling.
	 */
	private float maxFlingSpeed;

	boolean flinging = false;
	/**
	 * True while frames should advance; runAnimationFrame does nothing once it is false.
	 */
	boolean animationActive;

	/**
	 * Animation state in moveTo's offset space; positive velocity and acceleration move toward
	 * open in every direction, as computeAnimPosition applies them.
	 */
	float animAccel;
	float animVelocity;
	float animPosition;
	/**
	 * Uptime in ms of the previous step; stepAnimation measures the elapsed time from it.
	 */
	long lastFrameTime;
	long nextFrameTime;
	private float expandAccel;
	private float collapseAccel;

	/**
	 * Set by showControlCenterWindow; null until the container window is first shown.
	 */
	WindowManager.LayoutParams containerParams;
	/**
	 * One-pixel-high, full-width window at the bottom edge whose touches go to
	 * ControlsTouchListener.
	 */
	View touchOverlay;
	WindowManager.LayoutParams overlayParams;

	ControlsCenterView controlsView;
	LinearLayout controlLayout;
	AbsControlCenterContainer container;
	CtrlHandle ctrlHandle;
	Vibrator vibrator;
	SharedPreferences prefs;
	private ClickFrequencyDetector keyboardDetector;

	/**
	 * Set by expandView and cleared by collapseView; fling and animateExpand branch on it.
	 */
	boolean expanded;
	/**
	 * Patterns indexed by the date_format preference, loaded in start.
	 */
	String[] dateFormats;

	Handler mHandler = new ControlsCenterHandler(this);

	PhoneStateListener phoneListener = new CallStateListener(this);
	BroadcastReceiver mReceiver = new ControlsCenterReceiver(this);

	/**
	 * Side, position along the edge, width percent and unscaled height of the disguise, kept in
	 * step with the disguise_* preferences.
	 */
	PanelStyle disguiseConfig = new PanelStyle();

	/**
	 * Read from ThemeManager when still null; moveTo compares it with "pink" to choose icons.
	 */
	String themeName = null;

	/**
	 * Once a gesture has moved 60 px its direction is fixed, until onGestureEnd or expandView
	 * clears this.
	 */
	boolean gestureLocked = false;

	TelephonyManager telephonyManager;

	/** Held here because SharedPreferences keeps its listeners only weakly. */
	SharedPreferences.OnSharedPreferenceChangeListener prefListener = new PreferenceChangeListener(this);

	/**
	 * Shows the date when show_date is 1, the default, and formats the current time with the
	 * pattern at index date_format, so that index must lie within dateFormats or the lookup
	 * throws.
	 */
	void applyDateSettings(SharedPreferences pref) {
		boolean shown = pref.getInt("show_date", 1) == 1;
		dateText.setVisibility(shown ? View.VISIBLE : View.GONE);
		SimpleDateFormat sf = new SimpleDateFormat(dateFormats[pref.getInt("date_format", 0)]);
		dateText.setText(sf.format(new Date()));
	}

	/**
	 * The body runs only when the container is hidden, so it runs once per reveal. With the prompt
	 * still enabled, the disguise shrinks to 30% of the screen width along its edge and to the
	 * stored height in scaled pixels across it. For example, 22 at scaledDensity 2.0 gives 44 px,
	 * and 1080 px wide gives 324 px. The flag is then cleared, so later reveals skip the resize.
	 */
	private void showSettingsPrompt() {
		if (container.getVisibility() != View.VISIBLE)
		{
			container.setVisibility(View.VISIBLE);
			WindowManager.LayoutParams layoutParams;
			layoutParams = disguiseParams;
			disguiseView.setArrowVisible(false);
			if (prefs.getBoolean("settings_prompt_enabled", true)) {
				disguiseView.setSlideTextVisible(false);
				layoutParams.height = (int) (prefs.getInt("disguise_height", 22) * metrics.scaledDensity);
				layoutParams.width = (int) (metrics.widthPixels * 0.3f);
				if (towards != Towards.TOWARDS_UP) {
					layoutParams.width = layoutParams.height;
					layoutParams.height = (int) (metrics.widthPixels * 0.3f);
				}
				prefs.edit().putInt("disguise_width",30).commit();
				disguiseConfig.width = 30;
				disguiseConfig.height = prefs.getInt("disguise_height",22);
				windowManager.updateViewLayout(disguiseView, layoutParams);
			}
			prefs.edit().putBoolean("settings_prompt_enabled", false).commit();
		}
	}

	/**
	 * Called from startMotion, so the shown date is current each time the panel starts to move.
	 */
	private void refreshDate() {
		applyDateSettings(prefs);
	}

	/**
	 * Does nothing unless the lab_keyboard_pattern preference is on; the detector is created on
	 * first use and each event is then passed to it.
	 */
	final void handleKeyboardPattern(MotionEvent ev) {
		if (prefs.getBoolean("lab_keyboard_pattern", false)) {
			if (keyboardDetector == null) {
				keyboardDetector = new ClickFrequencyDetector(mContext, new ControlsVisibilityListener(this));
			}
			keyboardDetector.recordClick(ev);
		}
	}

	/**
	 * Feeds the tracker screen coordinates rather than view-local ones, because the view under the
	 * finger moves with the panel. For example, getX 10 and rawX 310 shift the event by 300 before
	 * it is added and by -300 after, which leaves the caller's event as it was.
	 */
	private void trackVelocity(MotionEvent event) {
		final float oldX = event.getX();
		final float oldY = event.getY();
		final float newX = event.getRawX();
		final float newY = event.getRawY();
		event.offsetLocation(newX - oldX, newY - oldY);
		mVelocityTracker.addMovement(event);
		event.offsetLocation(oldX - newX, oldY - newY);
	}

	/**
	 * Acts only while the keyguard is locked and the disguise's window type differs from the one
	 * wanted for isKeyguard. Both windows are removed, and only the disguise is added back, with
	 * the wanted type.
	 */
	final void refreshWindowType(boolean isKeyguard) {
		if (isKeyguardLocked()
				&& (isKeyguard ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT) != disguiseParams.type) {
			if (disguiseView != null && disguiseView.getParent() != null) {
				windowManager.removeViewImmediate(disguiseView);
			}
			if (container != null && container.getParent() != null) {
				windowManager.removeViewImmediate(container);
			}
			disguiseParams.type = isKeyguard ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			windowManager.addView(disguiseView, disguiseParams);
		}
	}

	/**
	 * A disguise on the left edge opens the panel rightward and one on the right edge opens it
	 * leftward; any other side, such as BOTTOM, opens it upward.
	 */
	void setTowardsFromSide(int gravity) {
		if (gravity == Gravity.LEFT)
			towards = Towards.TOWARDS_RIGHT;
		else if (gravity == Gravity.RIGHT)
			towards = Towards.TOWARDS_LEFT;
		else
			towards = Towards.TOWARDS_UP;
		// Kept so collapseView and expandView can return to this direction after a gesture changes
		// towards.
		savedTowards = towards;
	}

	/**
	 * Whether the panel has travelled past the visibleFraction threshold, which fling uses to pick
	 * a target at low speed. For example, with UP, heightPixels 1920, controlHeight 800 and
	 * fraction 0.25, this is true below offset 1320. With RIGHT and width 1080, it is true above
	 * 810, and with LEFT below 270.
	 */
	boolean isBeyondExpandPoint(int offset) {
		switch (towards) {
			case TOWARDS_RIGHT:
				return offset > metrics.widthPixels * (1.0f - visibleFraction);
			case TOWARDS_LEFT:
				return offset < metrics.widthPixels * visibleFraction;
			case TOWARDS_UP:
				return metrics.heightPixels - offset > controlHeight
						* (1.0f - visibleFraction);
		}
		return false;
	}

	/**
	 * Same test as isFullyOpen on an int offset; moveTo uses it to clamp. With UP, heightPixels
	 * 1920 and controlHeight 800, any offset at or below 1120 is at the limit.
	 */
	boolean isAtLimit(int offset) {
		switch (towards) {
			case TOWARDS_RIGHT:
				return offset >= metrics.widthPixels;
			case TOWARDS_LEFT:
				return offset <= 0;
			case TOWARDS_UP:
				return offset <= metrics.heightPixels - controlHeight;
		}
		return false;
	}

	/**
	 * Only UP gives a non-zero y, and the product comes before the division by controlHeight so
	 * integer division loses little. With heightPixels 1920, controlHeight 800, a status bar of 50
	 * and the layout at its height of 1170 from showControlCenterWindow, offset 1120 (open) gives
	 * 0 and offset 1920 (closed) gives 1170 × -800 / 800 = -1170, fully above the screen.
	 */
	int computeLayoutY(int offset) {
		int y = 0;
		if (towards == Towards.TOWARDS_UP) {
			y = controlLayout.getHeight() * (controlLayout.getHeight() - AppUtils.getStatusBarHeight(mContext,30) - offset)
					/ controlHeight;
		} else if (towards == Towards.TOWARDS_RIGHT) {
		}
		return y;
	}

	/**
	 * For RIGHT the offset runs from 0 closed to widthPixels open, so x goes from widthPixels to
	 * 0; for LEFT it runs from widthPixels down to 0, so x goes from -widthPixels to 0.
	 */
	int computeLayoutX(int offset) {
		return towards == Towards.TOWARDS_UP ? 0 : towards == Towards.TOWARDS_RIGHT ? metrics.widthPixels
						- offset : -offset;
	}

	/**
	 * The sentinel is resolved before the limit test so that test sees a real offset. The handle
	 * icon depends on whether the offset was clamped and on the theme. The inner views move only
	 * while the container is attached, and the container window then has its layout pushed again.
	 */
	void moveTo(int offset) {
		if (themeName == null) {
			themeName = ThemeManager.getCurrentTheme(mContext);
		}
		// -10001 stands for the fully opened position
		if (offset == -10001) {
			DebugLog.logIfEnabled("full open: " + getFullOpenOffset(towards), false);
			offset = getFullOpenOffset(towards);
		}else {
			DebugLog.logIfEnabled("movement : " + offset, false);
		}
		// Past the open limit the offset snaps to the edge, so the views never overshoot the open
		// position.
		if (isAtLimit(offset)) {
			offset = getEdgeOffset(towards);
			if(themeName.equals("pink")){
				ctrlHandle.setIcon(2130837583);
			}else {
				ctrlHandle.setIcon(2130837582);
			}
		} else {
			if(themeName.equals("pink")){
				ctrlHandle.setIcon(2130837585);
			}else {
				ctrlHandle.setIcon(2130837584);
			}
		}

		if (container.getParent() != null) {
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) controlLayout.getLayoutParams();
			params.y = computeLayoutY(offset);
			params.x = computeLayoutX(offset);
			controlLayout.setLayoutParams(params);
			controlLayout.invalidate();

			params = (AbsoluteLayout.LayoutParams) controlsView.getLayoutParams();
			// For UP the panel's top follows the offset directly; sideways it stays at the bottom,
			// controlHeight tall, and moves only in x.
			params.y = towards == Towards.TOWARDS_UP ? offset: metrics.heightPixels - controlHeight;
			params.x = toLayoutOffset(towards, offset);
			DebugLog.logIfEnabled("x : " + params.x + " y : " + params.y, false);
			controlsView.setLayoutParams(params);

			container.invalidate();
		}
		if (container != null && container.getParent() != null) {
			windowManager.updateViewLayout(container, containerParams);
		}
	}

	/**
	 * Distance of a touch from the edge the panel comes in from: the left edge for RIGHT, the
	 * right edge for LEFT, the bottom for UP. handleTouch compares it with the disguise's
	 * thickness.
	 */
	int toEdgeDistance(int x, int y, Towards towards) {
		switch (towards) {
			case TOWARDS_RIGHT:
				return x;
			case TOWARDS_LEFT:
				return metrics.widthPixels - x;
			case TOWARDS_UP:
				return metrics.heightPixels - y;
		}
		return 0;
	}

	/**
	 * Open offset: widthPixels for RIGHT and heightPixels minus controlHeight for UP; LEFT has no
	 * case and keeps 0, which is its open position.
	 */
	int getFullOpenOffset(Towards towards) {
		int offset = 0;
		switch (towards) {
			case TOWARDS_RIGHT:
				offset = metrics.widthPixels;
				break;
			case TOWARDS_UP:
				offset = metrics.heightPixels - controlHeight;
				break;
		}
		return offset;
	}

	/**
	 * x of the panel view. For RIGHT, offset 0 gives -widthPixels, off the left edge, and
	 * widthPixels gives 0; LEFT uses the offset as it is, from widthPixels, off the right edge,
	 * down to 0.
	 */
	int toLayoutOffset(Towards towards, int offset) {
		switch (towards) {
			case TOWARDS_RIGHT:
				return offset - metrics.widthPixels;
			case TOWARDS_LEFT:
				return offset;
			case TOWARDS_UP:
				return 0;
		}
		return 0;
	}

	/**
	 * Starts the open or close animation from offset with velocity vel, where positive means
	 * toward open. Without always, an expanded panel keeps opening if vel exceeds
	 * flingCollapseMinVelocity, or if it is past the expand point and not moving toward closed
	 * faster than flingExpandMinVelocity. A closed panel opens if vel exceeds
	 * flingExpandMinVelocity, or if it is past the expand point unless moving toward closed faster
	 * than flingCollapseMinVelocity. With always, it closes an expanded panel and opens a closed
	 * one.
	 */
	void fling(int offset, float vel, boolean always) {
		flinging = false;
		animPosition = offset;
		animVelocity = vel;
		DebugLog.logIfEnabled("Fling[animY: " + animPosition + " animVel:"
				+ animVelocity + "]", false);
		if (expanded) {
			DebugLog.logIfEnabled("Collapse[" + "FlingCollapseMinVelocityPx: " + flingCollapseMinVelocity +  " FlingExpandMinVelocityPx: "
					+ flingExpandMinVelocity + "]", false);
			if (!always
					&& (vel > flingCollapseMinVelocity || (isBeyondExpandPoint(offset) && vel > -flingExpandMinVelocity))) {
				// traveling towards expanded mode OR
				// far enough into expanded mode that we are traveling back up
				DebugLog.logIfEnabled("show expanded...", false);
				animAccel = expandAccel;

				// A velocity against the chosen acceleration is dropped, so the panel does not
				// first drift the wrong way; releasing at -300 with opening chosen starts at 0 and
				// accelerates toward open.
				if (vel < 0) {
					animVelocity = 0;
				}
			} else {
				// we're collapsing -- either because the user let go halfway or
				// because the fling
				// went in the downward direction
				DebugLog.logIfEnabled("collapse accel...", false);
				animAccel = -collapseAccel;
				if (vel > 0) {
					animVelocity = 0;
				}
			}
		} else {
			DebugLog.logIfEnabled("Expand["
					+ "FlingCollapseMinVelocityPx: " + flingCollapseMinVelocity + " heightPixels - y:"
					+ metrics.heightPixels + " ctrlHeight*: "+ (controlHeight * (1.0f - visibleFraction)) +" FlingExpandMinVelocityPx: "
					+ flingExpandMinVelocity + "]", false);
			if (always
					|| (vel > flingExpandMinVelocity || (isBeyondExpandPoint(offset) && vel > -flingCollapseMinVelocity))) {
				// opening the panel
				DebugLog.logIfEnabled("always expanded accel...", false);
				animAccel = expandAccel;

				if (vel < 0) {
					animVelocity = 0;
				}
			} else {
				DebugLog.logIfEnabled("always collapse accel...", false);
				animAccel = -collapseAccel;

				if (vel > 0) {
					animVelocity = 0;
				}
			}
		}
		lastFrameTime = SystemClock.uptimeMillis();
		nextFrameTime = lastFrameTime + 16;
		animationActive = true;
		// Pending frame messages of both kinds are removed so only one animation loop runs, and
		// then message 100 is posted at once.
		mHandler.removeMessages(100);
		mHandler.removeMessages(101);
		mHandler.sendMessage(mHandler
				.obtainMessage(100));

		// The motion ends with the fling: the tracker is recycled and handleTouch stops following
		// moves.
		endTouch();
	}

	/**
	 * Until the direction is locked, moves shorter than 60 px are ignored. Beyond that, a slope
	 * smaller than 1 in size picks a sideways direction, and anything steeper, including a purely
	 * vertical move with an infinite slope, picks UP. For example, dx 50 and dy 40 give distance
	 * 64 and slope 0.8, so TOWARDS_LEFT. Once locked, each move places the panel from the drag
	 * distance.
	 */
	public void detectGesture(MotionEvent down, MotionEvent moving) {
		if (!gestureLocked) {
			float deltaY = moving.getRawY() - down.getRawY();
			float deltaX = moving.getRawX() - down.getRawX();
			double distance = Math.sqrt(deltaY * deltaY + deltaX * deltaX);

			if (distance >= 60.0) {
				double tan;
				if (deltaX != 0) {
					tan = deltaY / deltaX;
				} else {
					tan = Double.POSITIVE_INFINITY;
				}
				if (tan > -1.0 && tan < 1.0) {
					this.towards = deltaX > 0 ? Towards.TOWARDS_LEFT : Towards.TOWARDS_RIGHT;
				} else {
					this.towards = Towards.TOWARDS_UP;
				}
				gestureLocked = true;
			}
		}
		if (gestureLocked) {
			int offset = computeMoveDistance(down, moving);
			moveTo(offset);
		}

	}

	/**
	 * Turns the gesture's total drag into an offset in the same way as computeMoveDistance, so an
	 * UP drag of +200 with heightPixels 1920 and controlHeight 800 ends at 1320. It then flings
	 * from there and unlocks the direction; with disguise_auto on, the disguise moves to the edge
	 * of the direction just used.
	 */
	public void onGestureEnd(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
		float velocity = computeFlingSpeed(velocityX, velocityY);
		int offset = 0;
		if (this.towards == Towards.TOWARDS_UP)
			offset = metrics.heightPixels - controlHeight + (int) (up.getRawY() - down.getRawY());
		else if (this.towards == Towards.TOWARDS_RIGHT)
			offset = metrics.widthPixels + (int) (up.getRawX() - down.getRawX());
		else
			offset = (int) (up.getRawX() - down.getRawX());

		fling(offset, velocity, false);
		gestureLocked = false;
		if (prefs.getBoolean("disguise_auto", false))
			updateDisguiseSide();
		return;
	}

	/**
	 * Keeps the panel and gives it a listener that calls back into this object;
	 * createControlCenterView and onConfigurationChanged later build its view.
	 */
	@Override
	public void attachPanel(PanelPage panel) {
		this.panel = panel;
		panel.setController(new PanelOffsetListener(this));
	}

	/**
	 * Collapses at half of collapseVelocityPx; collapseWithVelocity ignores the call when not
	 * expanded.
	 */
	public void animateCollapse() {
		collapseWithVelocity(0.5f);
		return;
	}

	/**
	 * Acts only when collapsed. startMotion places the panel just inside the closed edge and
	 * schedules message 101; the fling that follows removes that message, posts 100 and ends the
	 * motion that startMotion began.
	 */
	public void animateExpand() {
		if (!expanded) {
			DebugLog.logIfEnabled("perform animate expand.", false);
			showSettingsPrompt();
			int offset = getExpandStartOffset();
			startMotion(offset, true);
			fling(offset, expandVelocityPx, true);
			return;
		}
	}

	/**
	 * Applies a step of vt + att in the opening direction: it is added for RIGHT, where offsets
	 * grow toward open, and subtracted for LEFT and UP, where they shrink.
	 */
	float computeAnimPosition(float animPosition, float vt, float att) {
		float pos = 0f;
		switch (towards) {
			case TOWARDS_RIGHT:
				pos = animPosition + vt + att;
				break;
			case TOWARDS_LEFT:
				pos = animPosition - vt - att;
				break;
			case TOWARDS_UP:
				pos = animPosition - vt - att;
				break;
		}
		return pos;
	}

	/**
	 * Starts from the open offset for UP and RIGHT and adds the drag since down; LEFT uses the
	 * drag alone, matching its open offset of 0. For example, UP with heightPixels 1920,
	 * controlHeight 800 and a drag of +150 gives 1270.
	 */
	int computeMoveDistance(MotionEvent down, MotionEvent moving) {
		return towards == Towards.TOWARDS_UP ? metrics.heightPixels - controlHeight
				+ (int) (moving.getRawY() - down.getRawY())
				: towards == Towards.TOWARDS_RIGHT ?
				(int) (moving.getRawX() - down.getRawX()) + metrics.widthPixels
				: (int) (moving.getRawX() - down.getRawX());
	}

	/**
	 * Gives the same values as getFullOpenOffset; moveTo snaps to it at the open limit.
	 */
	int getEdgeOffset(Towards towards) {
		int offset = 0;
		switch (towards) {
			case TOWARDS_RIGHT:
				offset = metrics.widthPixels;
				break;
			case TOWARDS_UP:
				offset = metrics.heightPixels - controlHeight;
				break;
		}
		return offset;
	}

	/**
	 * With expanded set, this starts a programmatic open at the disguise's measured size in from
	 * the closed edge offset, with the minimum expand velocity. Otherwise it is a finger-down: any
	 * running animation stops, the panel jumps to the touch point, and the device vibrates for 30
	 * ms if enabled. Each call obtains a new VelocityTracker, which endTouch releases.
	 */
	void startMotion(int offset, boolean expanded) {
		animating = true;
		mVelocityTracker = VelocityTracker.obtain();
		if (expanded) {
			animAccel = expandAccel;
			animVelocity = flingExpandMinVelocity;
			// For UP starting at 1920 with a 66 px disguise, computeAnimPosition subtracts to give
			// 1854.
			animPosition = computeAnimPosition(offset, towards == Towards.TOWARDS_UP ? disguiseView.getMeasuredHeight() : disguiseView.getMeasuredWidth(), 0);
			moveTo((int) animPosition);
			animationActive = true;
			flinging = true;
			mHandler.removeMessages(100);
			mHandler.removeMessages(101);
			lastFrameTime = SystemClock.uptimeMillis();
			nextFrameTime = lastFrameTime + 16;
			animationActive = true;
			// Unlike fling, this path starts with message 101, posted for the next frame time.
			mHandler.sendMessageAtTime(mHandler.obtainMessage(101), nextFrameTime);
		} else {
			// A touch during an animation freezes the animation where it is.
			if (animationActive) {
				animationActive = false;
				mHandler.removeMessages(100);
			}
			moveTo(offset);
			if (prefs.getBoolean("touch_vibration", true)) {
				vibrator.vibrate(30);
			}
		}
		refreshDate();
	}

	/**
	 * Resizes and places the disguise from intent extras, which default to the bottom edge,
	 * centred, full width and 22 thick. Width is a percentage of the edge length: the screen width
	 * for UP, and the screen height less the status bar for the side edges. Only side and gravity
	 * are copied into disguiseConfig, and nothing is written to preferences here.
	 */
	void applyIntentSettings(Intent intent) {
		int gravity = intent.getIntExtra("gravity", Gravity.CENTER);
		int side = intent.getIntExtra("side", Gravity.BOTTOM);

		setTowardsFromSide(side);
		disguiseConfig.side = side;
		disguiseConfig.gravity = gravity;
		int disguiseWidth = intent.getIntExtra("width", 100);
		int disguiseHeight = intent.getIntExtra("height", 22);
		disguiseWidth = (towards == Towards.TOWARDS_UP ? metrics.widthPixels : metrics.heightPixels - AppUtils.getStatusBarHeight(mContext,30))
				* disguiseWidth / 100;
		// Height is in scaled pixels, and the compound assignment truncates it, so 22 at 2.75
		// gives 60.
		disguiseHeight *= metrics.scaledDensity;
		if (prefs.getBoolean("settings_prompt_enabled", true)) {
			// While the prompt is enabled, the disguise's slide progress is added to its
			// thickness.
			disguiseHeight += disguiseView.getSlideProgress();
		}
		if (towards == Towards.TOWARDS_UP) {
			disguiseParams.height = disguiseHeight;
			disguiseParams.width = disguiseWidth;
		} else {
			disguiseParams.height = disguiseWidth;
			disguiseParams.width = disguiseHeight;
		}

		disguiseParams.windowAnimations = getWindowAnimations();
		// Side and position along the edge combine into one gravity, such as BOTTOM | CENTER.
		disguiseParams.gravity = side | gravity;
		Log.d("ControlCenter", "width: " + disguiseParams.width + " height: "
				+ disguiseParams.height);
		Log.d("ControlCenter", side + "|" + gravity);

		disguiseView.setArrowIcon(getArrowResource(), getSideGravity());
		windowManager.updateViewLayout(disguiseView, disguiseParams);
	}

	/**
	 * Acts only when settings_keyguard_enabled is on. A window's type can't be changed once the
	 * window is added, so the disguise is removed and added again with the type for the current
	 * lock state. The container is removed and not added back here, and the touch overlay is
	 * removed and added again with its own params.
	 */
	void rebuildWindows() {
		DebugLog.logIfEnabled("update view layout.", false);
		if (prefs.getBoolean("settings_keyguard_enabled", true)) {
			if (container != null && containerParams != null && container.getParent() != null) {
				windowManager.removeViewImmediate(container);
			}
			if (disguiseView != null && disguiseParams != null && disguiseView.getParent() != null) {
				disguiseParams.type = isKeyguardLocked() ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
						: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				windowManager.removeViewImmediate(disguiseView);
				disguiseParams.gravity = disguiseConfig.side
						| disguiseConfig.gravity;
				windowManager.addView(disguiseView, disguiseParams);
				DebugLog.logIfEnabled("1.Disguise params type. "
						+ disguiseParams.type, false);
			}
			if (touchOverlay != null && touchOverlay.getParent() != null) {
				windowManager.removeViewImmediate(touchOverlay);
				windowManager.addView(touchOverlay, overlayParams);
			}
		}
	}

	/**
	 * Position of the arrow inside the disguise: vertically centred on the side it opens toward
	 * for RIGHT and LEFT, and at the top centre for UP.
	 */
	int getSideGravity() {
		int gravity = 0;

		switch (towards) {
			case TOWARDS_RIGHT:
				gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
				break;
			case TOWARDS_LEFT:
				gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
				break;
			case TOWARDS_UP:
				gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				break;
			default:
				break;
		}

		return gravity;
	}

	/**
	 * Looks up the arrow drawable for the current direction in the arrow set that ThemeManager
	 * reports as current.
	 */
	int getArrowResource() {
		String name = ThemeManager.getCurrentArrow(mContext);
		int resId = 0;

		switch (towards) {
			case TOWARDS_RIGHT:
				resId = ThemeManager.getArrowResId(mContext, "controls_center_arrow_towards_right", name);
				break;
			case TOWARDS_LEFT:
				resId = ThemeManager.getArrowResId(mContext, "controls_center_arrow_towards_left", name);
				break;
			case TOWARDS_UP:
				resId = ThemeManager.getArrowResId(mContext, "controls_center_arrow_upward", name);
				break;
			default:
				break;
		}

		return resId;
	}

	/**
	 * side holds the side gravity and gravity the position along that edge. width is a width
	 * percentage, and -1 is MATCH_PARENT. height is the thickness before density scaling.
	 */
	void loadDisguiseSettings() {
		disguiseConfig.side = prefs.getInt("disguise_side", Gravity.BOTTOM);
		setTowardsFromSide(disguiseConfig.side);
		disguiseConfig.gravity = prefs.getInt("disguise_gravity",
				Gravity.CENTER);
		disguiseConfig.width = prefs.getInt("disguise_width", -1);
		disguiseConfig.height = prefs.getInt("disguise_height", 22);
	}

	/**
	 * Inflates the container and gives it, the panel view and the handle a reference back to this
	 * object. It then builds the attached panel's view for the current orientation, replacing
	 * whatever panelContainer held, and switches off drawing caching for the container.
	 */
	void createControlCenterView() {
		container = (AbsControlCenterContainer) View.inflate(mContext, 2130903063, null);
		container.setOnClickListener(new CollapseClickListener(this));

		container.controlsCenter = this;
		controlsView = (ControlsCenterView) container.findViewById(R.id.controls_center_view);
		controlsView.controlsCenter = this;
		ctrlHandle = (CtrlHandle) container.findViewById(R.id.ctrl_handle);
		ctrlHandle.controlsCenter = this;
		controlLayout = (LinearLayout) container.findViewById(R.id.controls_layout);
		dateText = (TextView) container.findViewById(R.id.date_text);

		panelContainer = (FrameLayout) container.findViewById(R.id.panel_container);
		if (panel != null) {
			View panelView = panel.createView(mContext.getResources().getConfiguration().orientation, mContext);
			if (panelView != null) {
				panelContainer.removeAllViews();
				panelContainer.addView(panelView);
			}
		}
		container.destroyDrawingCache();
		container.setDrawingCacheEnabled(false);
		container.setAlwaysDrawnWithCacheEnabled(false);
	}

	/**
	 * True while the lock screen is showing; the window types chosen in start,
	 * showControlCenterWindow and rebuildWindows depend on it.
	 */
	boolean isKeyguardLocked() {
		KeyguardManager km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
		return km.inKeyguardRestrictedInputMode();
	}

	/**
	 * Clears animating and releases the tracker; a second call finds the tracker null and only
	 * clears the flag.
	 */
	void endTouch() {
		animating = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * Stores the brightness in the container window's params and pushes it only while the
	 * container is attached; before showControlCenterWindow has run, containerParams is null and
	 * the call does nothing.
	 */
	@Override
	public void setBrightness(float brightness) {
		if (containerParams != null && container != null) {
			containerParams.screenBrightness = brightness;
			if (container.getParent() != null)
				windowManager.updateViewLayout(container, containerParams);
		}
	}

	/**
	 * Adds the container as a full-screen translucent window, using the lock-screen window type
	 * when the screen is locked and settings_keyguard_enabled is on, and replaces containerParams
	 * with the new params. After that it makes the panel view controlHeight tall at the bottom,
	 * and sets controlLayout's height so computeLayoutY can slide it from fully above the screen
	 * to 0.
	 */
	void showControlCenterWindow() {

		WindowManager.LayoutParams viewParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				isKeyguardLocked()
						&& prefs.getBoolean("settings_keyguard_enabled", true) ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
						: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
		viewParams.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
		viewParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
		viewParams.setTitle("ControlsCenterView");
		containerParams = viewParams;

		if (ctrlHandle != null) {
			ctrlHandle.setMode(1);
		}
		windowManager.addView(container, viewParams);

		if (container.getParent() != null) {
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) controlsView.getLayoutParams();

			params.width = AbsoluteLayout.LayoutParams.MATCH_PARENT;
			params.height = controlHeight;
			params.y = metrics.heightPixels - controlHeight;
			controlsView.setLayoutParams(params);
		}

		ViewGroup.LayoutParams lp = controlLayout.getLayoutParams();

		// For example, 1920 - 800 + 50 gives 1170.
		lp.height = metrics.heightPixels - controlHeight + AppUtils.getStatusBarHeight(mContext,30);

		controlLayout.setLayoutParams(lp);

		DebugLog.logIfEnabled("2.Control center view params type. "
				+ viewParams.type, false);
	}

	/**
	 * Measured height, which is 0 until the disguise has been measured.
	 */
	int getDisguiseHeight() {
		return disguiseView.getMeasuredHeight();
	}

	/**
	 * Runs when an animation reaches the closed end. Hides the container, shows the arrow again if
	 * enabled, pauses the panel and clears expanded; without disguise_auto, the direction returns
	 * to the one set from the disguise side.
	 */
	void collapseView() {
		com.umeng.a.c.G(mContext);
		container.setVisibility(View.GONE);
		disguiseView.setArrowVisible(prefs.getBoolean("settings_arrow_enabled", true));
		if (panel != null) {
			panel.onPause();
		}
		expanded = false;
		if (!prefs.getBoolean("disguise_auto", false)) {
			towards = savedTowards;
			savedTowards = towards;
		}
	}

	/**
	 * Runs at the open end: pins the panel open, resumes the panel, sets expanded and unlocks the
	 * gesture direction, restoring the saved direction as collapseView does.
	 */
	void expandView() {
		com.umeng.a.c.H(mContext);
		com.umeng.a.c.h(mContext, "ControlCenter");
		moveTo(-10001);
		if (panel != null) {
			panel.onResume();
		}

		expanded = true;
		gestureLocked = false;
		if (!prefs.getBoolean("disguise_auto", false)) {
			towards = savedTowards;
			savedTowards = towards;
		}
	}

	/**
	 * Reads the motion tuning from resources; getDimension returns values already in pixels for
	 * this display, and getFraction with base 1 returns the plain fraction.
	 */
	void loadDimensions() {
		Resources res = mContext.getResources();
		expandVelocityPx = res.getDimension(2131296257);
		collapseVelocityPx = res.getDimension(2131296258);
		flingExpandMinVelocity = res.getDimension(2131296259);
		flingCollapseMinVelocity = res.getDimension(2131296260);
		heightFraction = res.getFraction(2131296262, 1, 1);
		visibleFraction = res.getFraction(2131296263, 1, 1);
		expandAccel = res.getDimension(2131296264);
		collapseAccel = res.getDimension(2131296265);
		maxFlingSpeed = res.getDimension(2131296261);
	}

	/**
	 * One constant-acceleration step over the real time since the last step. For example, velocity
	 * 1000, acceleration 2000 and 16 ms move the panel 16 + 0.256 px toward open, and the velocity
	 * becomes 1032. Because the real elapsed time is used, late frames move the panel further
	 * instead of slowing it.
	 */
	void stepAnimation() {
		long t = SystemClock.uptimeMillis();
		float t0 = (t - lastFrameTime) / 1000f;

		DebugLog.logIfEnabled("t: " + t0, true);
		float animPosition = this.animPosition;
		float animVelocity = this.animVelocity;
		float animAccel = this.animAccel;
		DebugLog.logIfEnabled("increment anim[animY: " + animPosition
				+ " animVel:" + animVelocity + " animAccel:" + animAccel
				+ "  vt: " + animVelocity * t0 + " att:" + 0.5f * animAccel
				* t0 * t0, true);
		this.animPosition = computeAnimPosition(animPosition, animVelocity * t0, 0.5f * animAccel * t0 * t0);
		DebugLog.logIfEnabled("animate pos: " + this.animPosition, true);
		this.animVelocity = animVelocity + animAccel * t0;

		lastFrameTime = t;
	}

	/**
	 * Closed offset matching isFullyClosed's threshold: 0 for RIGHT, widthPixels for LEFT, and one
	 * pixel above the bottom for UP.
	 */
	int getHiddenOffset() {
		int offset = 0;
		switch (towards) {
			case TOWARDS_RIGHT:
				break;
			case TOWARDS_LEFT:
				offset = metrics.widthPixels;
				break;
			case TOWARDS_UP:
				offset = metrics.heightPixels - 1;
				break;
		}
		return offset;
	}

	/**
	 * One frame: steps the motion, then finishes at the open end with expandView or at the closed
	 * end with collapseView, clearing animationActive first so no further frame acts. Otherwise it
	 * moves the panel and posts message 100 again without delay; stepAnimation measures the real
	 * elapsed time.
	 */
	void runAnimationFrame() {
		if (animationActive) {
			DebugLog.logIfEnabled("No increment AnimY:" + animPosition, false);
			stepAnimation();
			DebugLog.logIfEnabled("doAnimation[ animation pos:" + animPosition
					+ "Disguise Height" + getDisguiseHeight()
					+ " mDisplayMetrics.heightPixels - 1: " + (metrics.heightPixels - 1) + "]",
					false);
			if (isFullyOpen(animPosition)) {
				animationActive = false;
				DebugLog.logIfEnabled("Full open", false);
				moveTo(-10001);
				expandView();
			} else if (isFullyClosed(animPosition)) {
				animationActive = false;
				DebugLog.logIfEnabled("collapse....", false);
				moveTo(getHiddenOffset());
				collapseView();
			} else {
				DebugLog.logIfEnabled("update expanded view pos:" + (int) animPosition,
						false);
				moveTo((int) animPosition);
				nextFrameTime += 16;
				mHandler.sendMessage(mHandler.obtainMessage(100));
			}
		}
	}

	/**
	 * Closed-edge offset where a programmatic open starts: the bottom for UP, the left edge for
	 * RIGHT and the right edge for LEFT.
	 */
	int getExpandStartOffset() {
		return towards == Towards.TOWARDS_UP ?
				metrics.heightPixels
				: towards == Towards.TOWARDS_RIGHT ? 0 : metrics.widthPixels;
	}

	/**
	 * Offset a collapse starts from when no animation is running: the open position, or one pixel
	 * lower for UP, which isFullyOpen still accepts.
	 */
	int getCollapseStartOffset() {
		return towards == Towards.TOWARDS_UP ?
				metrics.heightPixels - controlHeight - 1
				: towards == Towards.TOWARDS_RIGHT ? metrics.widthPixels : 0;
	}

	/**
	 * Moves the disguise to the edge the current direction opens from and saves it. The position
	 * along the old edge maps onto the new one: on the bottom edge TOP becomes LEFT and BOTTOM
	 * becomes RIGHT, on a side edge LEFT becomes TOP and RIGHT becomes BOTTOM, and other values
	 * such as CENTER stay. The size is recomputed from the stored percent and height, as in
	 * applyIntentSettings.
	 */
	void updateDisguiseSide() {
		if (towards == Towards.TOWARDS_UP) {
			disguiseConfig.side = Gravity.BOTTOM;
			if (disguiseConfig.gravity == Gravity.TOP) {
				disguiseConfig.gravity = Gravity.LEFT;
			} else if (disguiseConfig.gravity == Gravity.BOTTOM) {
				disguiseConfig.gravity = Gravity.RIGHT;
			}
		} else if (towards == Towards.TOWARDS_RIGHT) {
			disguiseConfig.side = Gravity.LEFT;
			if (disguiseConfig.gravity == Gravity.LEFT) {
				disguiseConfig.gravity = Gravity.TOP;
			} else if (disguiseConfig.gravity == Gravity.RIGHT) {
				disguiseConfig.gravity = Gravity.BOTTOM;
			}
		} else {
			disguiseConfig.side = Gravity.RIGHT;
			if (disguiseConfig.gravity == Gravity.LEFT) {
				disguiseConfig.gravity = Gravity.TOP;
			} else if (disguiseConfig.gravity == Gravity.RIGHT) {
				disguiseConfig.gravity = Gravity.BOTTOM;
			}
		}
		// For example, a screen width of 1080 and width 30 give 324 px.
		int disguiseWidth = (towards == Towards.TOWARDS_UP ?
				metrics.widthPixels : metrics.heightPixels - AppUtils.getStatusBarHeight(mContext,30))
				* disguiseConfig.width / 100;
		// Cast after multiplying, so 22 at scaledDensity 3.5 gives 77.
		int disguiseHeight = (int) (metrics.scaledDensity * disguiseConfig.height);
		if (prefs.getBoolean("settings_prompt_enabled", true)) {
			disguiseHeight += disguiseView.getSlideProgress();
		}
		if (towards == Towards.TOWARDS_UP) {
			disguiseParams.height = disguiseHeight;
			disguiseParams.width = disguiseWidth;
		} else {
			disguiseParams.height = disguiseWidth;
			disguiseParams.width = disguiseHeight;
		}
		disguiseParams.windowAnimations = getWindowAnimations();
		disguiseParams.gravity = disguiseConfig.side
				| disguiseConfig.gravity;
		disguiseView.setArrowIcon(getArrowResource(), getSideGravity());

		windowManager.updateViewLayout(disguiseView, disguiseParams);
		saveDisguiseSettings();
	}

	/**
	 * Each value is committed on its own, so this makes four synchronous writes.
	 */
	void saveDisguiseSettings() {
		prefs.edit().putInt("disguise_side", disguiseConfig.side).commit();
		prefs.edit().putInt("disguise_gravity", disguiseConfig.gravity).commit();
		prefs.edit().putInt("disguise_width", disguiseConfig.width).commit();
		prefs.edit().putInt("disguise_height", disguiseConfig.height).commit();
	}

	/**
	 * Reduces the tracker's two velocities to one along the opening direction, positive toward
	 * open. For UP, the sideways part is capped at maxFlingSpeed and combined with the vertical
	 * part, and an upward fling stays positive. For example, xVel -3000, yVel -4000 and a cap of
	 * 2000 give hypot(4000, 2000) ≈ 4472.
	 */
	float computeFlingSpeed(float xVel, float yVel) {
		float velocity = xVel;

		if (towards == Towards.TOWARDS_UP) {
			boolean vNeg = yVel < 0;
			if (xVel < 0) {
				xVel = -xVel;
			}
			if (xVel > maxFlingSpeed) {
				xVel = maxFlingSpeed;
			}
			velocity = (float) Math.hypot(yVel, xVel);
			if (!vNeg) {
				velocity = -velocity;
			}
		} else if (towards == Towards.TOWARDS_RIGHT) {
			velocity = xVel;
		} else {
			velocity = -xVel;
		}
		return velocity;
	}

	@Override
	public void dismiss() {
		animateCollapse();
	}

	/**
	 * Open thresholds on the float animation position, matching isAtLimit.
	 */
	boolean isFullyOpen(float offset) {
		switch (towards) {
			case TOWARDS_RIGHT:
				return offset >= metrics.widthPixels;
			case TOWARDS_LEFT:
				return offset <= 0;
			case TOWARDS_UP:
				return offset <= metrics.heightPixels - controlHeight;
		}
		return false;
	}

	/**
	 * Closed thresholds; for UP it is one pixel short of the bottom, the same value
	 * getHiddenOffset returns.
	 */
	boolean isFullyClosed(float offset) {
		switch (towards) {
			case TOWARDS_RIGHT:
				return offset <= 0;
			case TOWARDS_LEFT:
				return offset >= metrics.widthPixels;
			case TOWARDS_UP:
				return offset >= metrics.heightPixels - 1;
		}
		return false;
	}

	/**
	 * Acts only when expanded. It starts from the running animation's position, or else from the
	 * open position, stops any animation there, and flings with always set, which for an expanded
	 * panel means closing. The velocity, -collapseVelocityPx times vel, already points toward
	 * closed, so fling keeps it.
	 */
	public void collapseWithVelocity(float vel) {
		if (expanded) {
			int offset = animationActive ? (int) animPosition : getCollapseStartOffset();
			expanded = true;
			startMotion(offset, false);
			fling(offset, -collapseVelocityPx * vel, true);
		}
	}

	/**
	 * One window animation style per direction, applied to the disguise window.
	 */
	int getWindowAnimations() {
		return towards == Towards.TOWARDS_UP ?
				2131558401
				: towards == Towards.TOWARDS_RIGHT ? 2131558402
				: 2131558403;
	}

	/**
	 * Drives the panel from raw touches. A down starts a motion at the finger, and moves follow
	 * it; once the finger is further from the edge than the disguise is thick, they also reveal
	 * the container. Up or cancel computes the velocity in px/s, capped at 8000, and flings.
	 * Events after the fling are ignored until the next down, because fling clears animating. It
	 * returns false in every case.
	 */
	boolean handleTouch(MotionEvent event) {
		int action = event.getAction();
		int movePoint = towards == Towards.TOWARDS_UP ? disguiseView.getMeasuredHeight() : disguiseView.getMeasuredWidth();
		int y = (int) event.getRawY();
		int x = (int) event.getRawX();

		if (action == MotionEvent.ACTION_DOWN) {
			startMotion(towards == Towards.TOWARDS_UP ? y : x, false);
			trackVelocity(event);

		} else if (animating) {
			trackVelocity(event);
			if (action == MotionEvent.ACTION_MOVE) {
				if (toEdgeDistance(x, y, this.towards) > movePoint) {
					showSettingsPrompt();
				}
				moveTo(towards == Towards.TOWARDS_UP ? y : x);
			} else if (action == MotionEvent.ACTION_CANCEL
					|| action == MotionEvent.ACTION_UP) {
				mVelocityTracker.computeCurrentVelocity(1000, 8000.0f);
				float yVel = mVelocityTracker.getYVelocity();
				float xVel = mVelocityTracker.getXVelocity();
				float velocity = computeFlingSpeed(xVel, yVel);
				fling(towards == Towards.TOWARDS_UP ? y : x, velocity, false);
			}
		}
		return false;
	}

	/**
	 * ctrlHandle exists only after start has created the views.
	 */
	@Override
	public void showMessage(String message) {
		ctrlHandle.showMessage(message);
	}

	/**
	 * Re-reads the screen metrics, which change on rotation, and resizes the disguise from the
	 * stored preferences; a height of -2 and a width of -1 stay as WRAP_CONTENT and MATCH_PARENT
	 * instead of being scaled. Here the width percent is taken of the screen width for every
	 * direction. Landscape hides controlLayout, the panel's view is rebuilt for the new
	 * orientation, and the panel view is put back at the bottom.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		windowManager.getDefaultDisplay().getMetrics(metrics);
		int disguiseHeight = prefs.getInt("disguise_height", 22);
		if (disguiseHeight != -2) {
			disguiseHeight *= metrics.scaledDensity;
		}
		if (prefs.getBoolean("settings_prompt_enabled", true)) {
			disguiseHeight += disguiseView.getSlideProgress();
		}
		int disguiseWidth = prefs.getInt("disguise_width", -1);
		if (disguiseWidth != -1)
			disguiseWidth = disguiseWidth * metrics.widthPixels
					/ 100;
		if (towards == Towards.TOWARDS_UP) {
			disguiseParams.height = disguiseHeight;
			disguiseParams.width = disguiseWidth;
		} else {
			disguiseParams.height = disguiseWidth;
			disguiseParams.width = disguiseHeight;
		}
		disguiseParams.windowAnimations = getWindowAnimations();
		disguiseView.setArrowIcon(getArrowResource(), getSideGravity());

		windowManager.updateViewLayout(disguiseView, disguiseParams);
		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			controlLayout.setVisibility(View.VISIBLE);
			if (container.getParent() != null) {
				AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) controlLayout.getLayoutParams();
				params.y = 0;
				controlLayout.setLayoutParams(params);
				controlLayout.invalidate();
			}
		} else {
			controlLayout.setVisibility(View.GONE);
		}
		if (panel != null) {
			// The old view is destroyed before the one for the new orientation replaces it.
			panel.onDestroy();
			View panelView = panel.createView(mContext.getResources().getConfiguration().orientation, mContext);
			if (panelView != null) {
				panelContainer.removeAllViews();
				panelContainer.addView(panelView);
			}
		}
		// The container window's params exist only once it has been shown.
		DebugLog.logIfEnabled("Control center height:(configuration changed.)" + (containerParams != null ? containerParams.height : 0), false);
		if (container.getParent() != null) {
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) controlsView
					.getLayoutParams();

			params.width = AbsoluteLayout.LayoutParams.MATCH_PARENT;
			params.height = controlHeight;
			params.y = metrics.heightPixels - controlHeight;
			controlsView.setLayoutParams(params);
		}
	}

	@Override
	public void show() {
		animateExpand();
	}

	/**
	 * Sets everything up in order: preferences first, because the disguise settings and sizes come
	 * from them, then metrics and tuning, the container, a one-pixel touch strip along the bottom,
	 * and the disguise window, sized as applyIntentSettings does but with the width as a percent
	 * of screen width. Finally it listens for the settings and screen broadcasts, and applies the
	 * theme's background and alpha to the panel view.
	 */
	@Override
	public void start() {

		// Registers a messenger with the manager singleton; stop recycles it.
		ControlCenterManager.getInstance().setView(new ControlsMessenger(this));

		prefs = mContext.getSharedPreferences("control_center_settings",
				Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(prefListener);
		loadDisguiseSettings();
		dateFormats = mContext.getResources().getStringArray(2131427329);
		telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

		loadDimensions();
		createControlCenterView();

		touchOverlay = LayoutInflater.from(mContext).inflate(2130903098, null);
		touchOverlay.setOnTouchListener(new ControlsTouchListener(this));

		overlayParams = new WindowManager.LayoutParams();
		overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		overlayParams.format = PixelFormat.RGBA_8888;
		overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		overlayParams.gravity = Gravity.BOTTOM;
		overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// One pixel high, so the strip takes touches only at the very bottom edge, while
		// FLAG_WATCH_OUTSIDE_TOUCH still reports touches elsewhere as outside events.
		overlayParams.height = 1;
		windowManager.addView(touchOverlay, overlayParams);

		DisguiseView disguise = (DisguiseView) LayoutInflater.from(mContext)
				.inflate(2130903064, null);
		disguise.controlsCenter = this;
		disguise.setSlideTextVisible(prefs.getBoolean("settings_prompt_enabled", true));
		disguise.setArrowVisible(prefs.getBoolean("settings_arrow_enabled", true));
		disguise.setArrowEffectEnabled(prefs.getBoolean("settings_arrow_click_effect_enabled", true));
		// Assigned before the sizing below, which reads getSlideProgress from it.
		disguiseView = disguise;
		DebugLog.logIfEnabled(metrics.toString(), false);

		disguiseParams = new WindowManager.LayoutParams();
		// Uses the lock-screen type only when the screen is locked and keyguard support is on.
		disguiseParams.type = isKeyguardLocked()
				&& prefs.getBoolean("settings_keyguard_enabled", true) ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		disguiseParams.format = PixelFormat.RGBA_8888;
		disguiseParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		disguiseParams.gravity = disguiseConfig.side | disguiseConfig.gravity;
		disguiseParams.windowAnimations = getWindowAnimations();
		// For example, height 22 at scaledDensity 3 gives 66 px.
		int disguiseHeight = (int) (disguiseConfig.height * metrics.scaledDensity);
		if (prefs.getBoolean("settings_prompt_enabled", true)) {
			disguiseHeight += disguiseView.getSlideProgress();
		}
		int disguiseWidth = disguiseConfig.width;
		if (disguiseWidth != -1)
			disguiseWidth = disguiseWidth * metrics.widthPixels / 100;
		if (towards == Towards.TOWARDS_UP) {
			disguiseParams.height = disguiseHeight;
			disguiseParams.width = disguiseWidth;
		} else {
			disguiseParams.height = disguiseWidth;
			disguiseParams.width = disguiseHeight;
		}
		disguiseParams.setTitle("ControlsCenterDisguise");
		disguiseParams.packageName = mContext.getPackageName();

		disguiseView.setArrowIcon(getArrowResource(), getSideGravity());
		windowManager.addView(disguiseView, disguiseParams);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.caldalin.hi.action.ARROW_INDICATOR_ENABLED");
		filter.addAction("com.caldalin.hi.action.ARROW_EFFECT_ENABLED");
		filter.addAction("com.caldalin.hi.action.TOUCHABLE_AT_SETTING");
		filter.addAction("com.caldalin.hi.action.TOUCHABLE_SETTINGS");
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction("com.caldalin.hi.action.USER_PRESENT");
		filter.addAction("com.caldalin.hi.action.THEME_SETTINGS");
        filter.addAction("com.hi.tools.studio.control.center");
		mContext.registerReceiver(mReceiver, filter);

		if(themeName == null){
			themeName = ThemeManager.getCurrentTheme(mContext);
		}
		int resId = ThemeManager.getControlCenterBgId(mContext,themeName);
		if(resId != 0){
			controlsView.setBackgroundResource(resId);
		}
		int alpha = ThemeManager.getAlpha(mContext);
		// The alpha comes from ThemeManager whatever background the view has.
		controlsView.getBackground().setAlpha(alpha);

	}

    /**
     * Removes each attached window and clears back-references so the views stop calling in; the
     * call-state and preference listeners that start registered are unregistered.
     * unregisterReceiver throws if the receiver is not registered, so this must follow a start.
     */
    @Override
    public void stop() {
        if (disguiseView != null && disguiseView.getParent() != null) {
            windowManager.removeViewImmediate(disguiseView);
            disguiseView.controlsCenter = null;
        }
        if (touchOverlay != null && touchOverlay.getParent() != null) {
            windowManager.removeViewImmediate(touchOverlay);
            touchOverlay = null;
        }
        if (container != null && container.getParent() != null) {
            windowManager.removeViewImmediate(container);
            controlsView.controlsCenter = null;
        }
        if (controlsView != null) {
            controlsView.controlsCenter = null;
        }
        if (ctrlHandle != null) {
            ctrlHandle.controlsCenter = null;
        }
        if (panel != null) {
            panel.onDestroy();
        }
        if (mReceiver != null)
            mContext.unregisterReceiver(mReceiver);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
	    ControlCenterManager.getInstance().recycle();
    }

}
