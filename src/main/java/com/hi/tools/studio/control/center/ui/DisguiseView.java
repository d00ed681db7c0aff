/*
 * A FrameLayout holding slide text and an arrow that dims three seconds after it appears. Touches
 * go to ControlsCenter.handleTouch in the same way as in CtrlHandle, and attaching to a window
 * asks the ControlsCenter to show its window. Its listeners and handler read its package-private
 * fields directly, and ControlsCenterReceiver switches the arrow and its tap effect through the
 * setters.
 */
package com.hi.tools.studio.control.center.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.SlideText;

public class DisguiseView extends FrameLayout {

	Context mContext;
	ControlsCenter controlsCenter;
	SlideText slideText;
	FrameLayout arrowContainer;
	NotificationManager notificationManager;
	ImageView arrowImage;
	/**
	 * Off by default, so a tap on the arrow does nothing until a broadcast enables the effect.
	 */
	boolean arrowEffectEnabled = false;

	Handler mHandler = new DisguiseHandler(this);

	public DisguiseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (controlsCenter == null) {
			return;
		}
		controlsCenter.showControlCenterWindow();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		slideText = (SlideText) findViewById(R.id.center_slide_text);
		arrowContainer = (FrameLayout) findViewById(R.id.arrow_container);
		// The child lookups happen here, after inflation; the setters below assume these fields
		// are non-null.
		arrowContainer.setOnClickListener(new DisguiseClickListener(this));
		arrowImage = (ImageView) findViewById(R.id.arrow_image);
		// dims the arrow after a short delay
		mHandler.sendEmptyMessageDelayed(1, 3000);
		// Used by DisguiseLongClickListener to post its notification.
		notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		arrowContainer.setOnLongClickListener(new DisguiseLongClickListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (controlsCenter == null)
			return super.onInterceptTouchEvent(ev);
		// Lets the ControlsCenter claim a gesture from the children, such as the arrow. Once it
		// returns true, the children get a cancel and later events arrive in onTouchEvent.
		boolean consumed = controlsCenter.handleTouch(ev);

		if (consumed)
			return true;

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for every event, down included, keeps this view as the touch target for
		// the whole gesture even when handleTouch does nothing with it.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			if (controlsCenter != null)
				controlsCenter.handleTouch(event);
		}
		return true;
	}

	public int getSlideProgress() {
		return slideText.getProgress();
	}

	public void setSlideTextVisible(boolean visible) {
		slideText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setArrowVisible(boolean visible) {
		arrowContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			// Showing the arrow restarts the three-second dim delay. Hiding it restores full
			// alpha, so the next time it is shown it starts undimmed until the delay runs out.
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 3000);
		} else {
			arrowImage.setAlpha(255);
		}
	}

	public void setArrowEffectEnabled(boolean enabled) {
		arrowEffectEnabled = enabled;
	}

	public void setArrowIcon(int resId, int gravity) {
		arrowImage.setImageResource(resId);
		// Only the gravity inside the arrow container changes, and the other layout values are
		// kept; setLayoutParams then asks for a new layout.
		LayoutParams imageLayoutParams = (LayoutParams) arrowImage.getLayoutParams();
		imageLayoutParams.gravity = gravity;
		arrowImage.setLayoutParams(imageLayoutParams);
	}
}
