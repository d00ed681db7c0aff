/*
 * Builds the brightness panel, a seek bar and an auto-brightness toggle kept in step with the
 * system brightness settings in both directions. User input writes to Settings.System and to
 * ControlCenterManager. System changes come back through two content observers that post to one
 * shared handler, which updates the widgets on the thread that built the panel. createView sets
 * the widgets and registers the observers, and onDestroy unregisters them.
 */
package com.hi.tools.studio.control.center.panel;

import android.app.KeyguardManager;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.SettingsHelper;
import com.hi.tools.studio.control.center.prefs.ThemeManager;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

public class BrightnessPanel extends Panel implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	SeekBar brightnessBar;
	ImageView autoBrightnessToggle;
	View panelView;
	/**
	 * Declared before the two observers because field initializers run in order and both observers
	 * are given this handler.
	 */
	Handler mHandler = new BrightnessHandler(this);
	/**
	 * Difference between the stored brightness and the bar progress: progress 0 maps to level 15.
	 */
	static int brightnessOffset = 15;

	private ContentObserver brightnessObserver = new BrightnessObserver(this, mHandler);
	private ContentObserver brightnessModeObserver = new BrightnessModeObserver(this, mHandler);

	public BrightnessPanel(Context context) {
		super(context);
	}

	@Override
	public View createView(Bundle savedInstanceState) {
		panelView = LayoutInflater.from(mContext).inflate(R.layout.brightness_panel, null);
		initViews();
		applyTheme();
		boolean mode = false;
		int brightness = 0;
		// A missing setting leaves brightness at 0, which gives progress -15; SeekBar clamps that
		// to 0.
		try {
			brightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException snfe) {
		}
		mode = SettingsHelper.getBrightnessMode(mContext) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		autoBrightnessToggle.setSelected(mode);
		brightnessBar.setProgress(brightness - brightnessOffset);
		// The observers are registered only after the widgets hold their initial values.
		mContext.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
				true, brightnessObserver);
		mContext.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE),
				true, brightnessModeObserver);
		return panelView;
	}

	/**
	 * Reads the current theme once and applies it to both icons, the seek bar and, if the layout
	 * has one, the label; it needs panelView and brightnessBar set, so it runs after initViews.
	 */
	public void applyTheme() {
		String color = ThemeManager.getCurrentTheme(mContext);
		ImageView darkIcon = (ImageView) panelView.findViewById(R.id.brightness_dark_icon);
		ImageView brightIcon = (ImageView) panelView.findViewById(R.id.brightness_bright_icon);
		
		ThemeManager.setImageTheme(mContext, darkIcon, "ezui_dark", color);
		ThemeManager.setImageTheme(mContext, brightIcon, "ezui_bright", color);
		ThemeManager.setSeekBarStyle(mContext, brightnessBar, "seekbar_style", color);
		TextView label = (TextView) panelView.findViewById(R.id.label);
		if(label != null) {
			ThemeManager.setTextThemeColor(mContext, label, color);
		}
	}

	/**
	 * True while the lock screen restricts input; onStopTrackingTouch uses it to show the
	 * locked-device message after a drag.
	 */
	boolean isKeyguardLocked() {
		KeyguardManager kgm = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
		return kgm.inKeyguardRestrictedInputMode();
	}

	/**
	 * Looks up both widgets in panelView and makes this panel their listener, so it needs the
	 * layout inflated first.
	 */
	void initViews() {
		brightnessBar = (SeekBar) panelView.findViewById(R.id.brightness_bar);
		brightnessBar.setOnSeekBarChangeListener(this);

		autoBrightnessToggle = (ImageView) panelView.findViewById(R.id.auto_brightness_toggle);
		autoBrightnessToggle.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.auto_brightness_toggle: {
			// The decision reads the current system setting rather than the toggle's own state; if
			// the mode is neither automatic nor manual, nothing changes.
			if (SettingsHelper.getBrightnessMode(mContext) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				autoBrightnessToggle.setSelected(false);
				SettingsHelper.setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, mContext);
				break;
			}
			if (SettingsHelper.getBrightnessMode(mContext) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
				autoBrightnessToggle.setSelected(true);
				SettingsHelper.setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, mContext);
				break;
			}
		}
		}
	}

	/**
	 * Unregistering both observers stops further messages to this panel's handler after teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mContext.getContentResolver().unregisterContentObserver(brightnessObserver);
		mContext.getContentResolver().unregisterContentObserver(brightnessModeObserver);
	}

	/**
	 * Runs for programmatic setProgress calls too, including the one in createView and the
	 * handler's, so those also write the level back.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.brightness_bar: {
			// Example: progress 100 gives level 115, which is stored in settings and passed to the
			// manager as 115 / 255, about 0.451.
			int level = progress + brightnessOffset;
			Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level);
			ControlCenterManager.getInstance().setBrightness(level * 1.0f / 255);
			break;
		}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The check runs when the drag ends, once per gesture rather than on every progress step.
		if (isKeyguardLocked())
			ControlCenterManager.getInstance().showMessage(mContext.getString(R.string.on_device_locked));
	}
}
