/*
 * A FrameLayout used as the control center's handle, showing either an icon or a short text
 * message. Once controlsCenter is set, touches go to ControlsCenter.handleTouch: interception lets
 * it claim a gesture from the children, and onTouchEvent passes it each later event. showMessage
 * hides the icon and posts message 1 to its handler three seconds later. The child views are
 * looked up in onFinishInflate, so the methods that use them need an inflated layout.
 */
package com.hi.tools.studio.control.center.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class CtrlHandle extends FrameLayout {

	TextView messageView;
	Handler mHandler = new CtrlHandleMessageHandler(this);
	int iconResId;

	ImageView iconView;

	public CtrlHandle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showMessage(String text) {
		// Removing the pending message first restarts the 3000 ms timer. For example, two calls
		// one second apart keep the second text up for three seconds after the second call.
		mHandler.removeMessages(1);
		iconView.setVisibility(View.INVISIBLE);
		messageView.setText(text);
		messageView.setVisibility(View.VISIBLE);
		mHandler.sendEmptyMessageDelayed(1, 3000);
	}

	public void setIcon(int resId) {
		// A repeat of the same resource skips the themed reload; iconResId starts at 0, so the
		// first call with a nonzero id loads it.
		if (iconResId != resId) {
			iconResId = resId;
			String currentTheme = ThemeManager
					.getCurrentTheme(getContext());
			ThemeManager.setImageWithTheme(getContext(), iconView, resId,
					currentTheme);
		}
	}

	public void fadeOutMessage() {
		Animation anim = AnimationUtils.loadAnimation(getContext(),
				R.anim.handle_fade_out);
		anim.setAnimationListener(new SwitchViewsAnimationListener(this));
		messageView.startAnimation(anim);
	}

	public int getHandleHeight(float scale) {
		// Decodes the whole handle bitmap on each call to read its height, then adds 6 times
		// scale. For example, a 40 px icon at scale 2.0 gives 40 + 12 = 52.
		int iconHeight = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.control_center_handle).getHeight();
		return iconHeight + (int) (6 * scale);
	}

	ControlsCenter controlsCenter;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		messageView = (TextView) findViewById(R.id.handle_message);
		iconView = (ImageView) findViewById(R.id.center_handle_icon);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (controlsCenter == null) {
			return super.onInterceptTouchEvent(ev);
		}
		boolean consumed = controlsCenter.handleTouch(ev);
		if (consumed) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The down event was already offered through onInterceptTouchEvent, so only later events
		// are forwarded here. Returning true keeps this view receiving the rest of the gesture.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			if (controlsCenter != null) {
				controlsCenter.handleTouch(event);
			}
		}
		return true;
	}

	public void setMode(int mode) {
		// Mode 1 shows only the icon; any other value shows only the message.
		messageView.setVisibility(1 == mode ? View.GONE : View.VISIBLE);
		iconView.setVisibility(1 != mode ? View.GONE : View.VISIBLE);
	}
}
