/*
 * A LinearLayout that watches touches on their way to its children without taking them over. It
 * keeps a copy of the down event and passes it with each move to ControlsCenter.detectGesture. On
 * up or cancel it computes fling velocity, calls onGestureEnd, and frees its tracking state.
 * controlsCenter must be set before touches arrive.
 */
package com.hi.tools.studio.control.center.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.LinearLayout;

public class ControlsCenterView extends LinearLayout {
	private VelocityTracker mVelocityTracker;
	private MotionEvent lastDownEvent;
	ControlsCenter controlsCenter;

	public ControlsCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		// Raw coordinates, as in ControlsCenter.trackVelocity: the panel moves with the finger.
		final float dx = event.getRawX() - event.getX(), dy = event.getRawY() - event.getY();
		// The event is shifted into screen coordinates only while the tracker reads it, then
		// shifted back so the children still receive local coordinates.
		event.offsetLocation(dx, dy);
		mVelocityTracker.addMovement(event);
		event.offsetLocation(-dx, -dy);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A copy is kept because the framework reuses the event it passes in; the previous
			// copy is recycled first, so only one is held at a time.
			if (lastDownEvent != null)
				lastDownEvent.recycle();
			lastDownEvent = MotionEvent.obtain(event);
			break;
		case MotionEvent.ACTION_MOVE:
			controlsCenter.detectGesture(lastDownEvent, event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			final VelocityTracker velocityTracker = mVelocityTracker;
			// Units of 1000 give pixels per second, and the result is capped at 8000 px/s in each
			// direction.
			velocityTracker.computeCurrentVelocity(1000, 8000);
			final float yVelocity = velocityTracker.getYVelocity();
			final float xVelocity = velocityTracker.getXVelocity();
			controlsCenter.onGestureEnd(lastDownEvent, event, xVelocity, yVelocity);
			// Frees the tracker and the stored down event; the next gesture obtains new ones on
			// its first event.
			cancel();
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	void cancel() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
		lastDownEvent.recycle();
		lastDownEvent = null;
	}
}
