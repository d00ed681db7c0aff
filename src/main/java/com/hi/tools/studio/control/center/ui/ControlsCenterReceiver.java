/*
 * Broadcast receiver that routes actions to the ControlsCenter it was built with: arrow
 * visibility, arrow tap effect, settings-touch highlight, theme alpha, screen on/off, user present
 * and a show request. Screen off collapses the panel, while screen on and user present both
 * rebuild its windows. Each branch reads its extra with a fixed default and writes fields of the
 * ControlsCenter directly. Only the arrow-effect branch checks disguiseView for null, so the other
 * fields must already be set when a broadcast arrives.
 */
package com.hi.tools.studio.control.center.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.DebugLog;

class ControlsCenterReceiver extends BroadcastReceiver {
	final ControlsCenter controlsCenter;

	ControlsCenterReceiver(ControlsCenter controlscenter) {
		super();
		controlsCenter = controlscenter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		DebugLog.logIfEnabled("Control center receive action: " + action, false);
		if ("com.caldalin.hi.action.ARROW_INDICATOR_ENABLED".equals(action)) {
			// A missing extra means false, which hides the arrow; the value is also stored under
			// settings_arrow_enabled with a synchronous commit.
			boolean arrowEnabled = intent.getBooleanExtra("arrow_enabled", false);
			controlsCenter.disguiseView.setArrowVisible(arrowEnabled);
			SharedPreferences sharedPreferences = controlsCenter.prefs;
			sharedPreferences.edit()
					.putBoolean("settings_arrow_enabled", arrowEnabled).commit();
		} else if ("com.caldalin.hi.action.TOUCHABLE_AT_SETTING".equals(action)) {
			boolean atSetting = intent.getBooleanExtra("atSetting", false);
			// While the settings screen is open, the view gets the touch_at_setting color;
			// otherwise it becomes transparent.
			controlsCenter.disguiseView.setBackgroundColor(atSetting
					? controlsCenter.mContext.getResources().getColor(
							R.color.touch_at_setting)
					: Color.TRANSPARENT);
		} else if ("com.caldalin.hi.action.TOUCHABLE_SETTINGS".equals(action)) {
			controlsCenter.applyIntentSettings(intent);
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			controlsCenter.collapseView();
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			controlsCenter.rebuildWindows();
		} else if ("com.caldalin.hi.action.USER_PRESENT".equals(action)) {
			controlsCenter.rebuildWindows();
		} else if ("com.caldalin.hi.action.ARROW_EFFECT_ENABLED".equals(action)) {
			boolean effectEnabled = intent.getBooleanExtra("arrow_effect_enabled", false);
			if (controlsCenter.disguiseView != null) {
				controlsCenter.disguiseView.setArrowEffectEnabled(effectEnabled);
			}
		} else if ("com.caldalin.hi.action.THEME_SETTINGS".equals(action)) {
			// Drawable alpha runs from 0 to 255, and 166 is used when the extra is missing.
			int alpha = intent.getIntExtra("alpha", 166);
			controlsCenter.controlsView.getBackground().setAlpha(alpha);
		} else if ("com.hi.tools.studio.control.center".equals(action)) {
			boolean show = intent.getBooleanExtra("show", false);
			// A show request makes the disguise view visible again and cancels notification 101,
			// the same id DisguiseLongClickListener posts when a long press hides the view.
			if (show) {
				NotificationManager nm = (NotificationManager) controlsCenter.mContext
						.getSystemService(Context.NOTIFICATION_SERVICE);
				controlsCenter.disguiseView.setVisibility(View.VISIBLE);
				nm.cancel(101);
			}
		}
	}
}
