/*
 * Settings screen for the control panel's look: one of three background themes, one of six arrow
 * styles, and a transparency value. onCreate loads the current choices from ThemeManager and
 * mirrors them on the toggle buttons, while themeName and arrowName hold the selection. Choosing a
 * different theme or arrow first updates the toggles and names. restartControlsService then stops
 * ControlsService and saves and broadcasts all three values. When a running service was stopped,
 * it schedules ControlsRestartTask on a Timer.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;
import com.hi.tools.studio.control.center.service.ControlsService;

import java.util.Timer;

public class ThemeManagerSettings extends Activity implements OnClickListener {
	private View pinkView;
	private View defaultView;
	private View blackView;
	private ToggleButton pinkToggle;
	private ToggleButton defaultToggle;
	private ToggleButton blackToggle;
	private ToggleButton defaultArrowToggle;
	private ToggleButton supermanToggle;
	private ToggleButton bowknotToggle;
	private ToggleButton colorfulToggle;
	private ToggleButton loveToggle;
	private ToggleButton crystalToggle;
	String themeName;
	String arrowName;
	private SeekBar alphaSeekBar;
	ImageView previewImageOne;
	ImageView previewImageTwo;
	ImageView previewImageThree;
	ProgressDialog progressDialog;
	private int minAlpha = 0;
	/**
	 * Upper bound of the transparency seek bar, set as its max in onCreate.
	 */
	private int maxAlpha = 178;
	/**
	 * Alpha applied to the previews and passed to saveTheme. The seek bar shows it inverted, as
	 * 255 - mAlpha.
	 */
	int mAlpha;

	Handler handler = new ThemeHandler(this);

	/**
	 * Writes alpha, theme and arrow through ThemeManager, then sends the broadcast once the three
	 * save calls have returned.
	 */
	final void saveTheme(String theme, int alpha, String arrow) {
		ThemeManager.saveAlpha(this, alpha);
		ThemeManager.saveTheme(this, theme);
		ThemeManager.saveArrow(this, arrow);
		broadcastTheme(theme, alpha, arrow);
	}

	/**
	 * Checks exactly one of the three theme toggles. A name other than black, default or pink
	 * leaves every toggle as it was, but themeName is still set to it.
	 */
	private void setThemeChecked(String theme) {
		if (theme.equals("black")) {
			blackToggle.setChecked(true);
			defaultToggle.setChecked(false);
			pinkToggle.setChecked(false);
		} else if (theme.equals("default")) {
			blackToggle.setChecked(false);
			defaultToggle.setChecked(true);
			pinkToggle.setChecked(false);
		} else if (theme.equals("pink")) {
			blackToggle.setChecked(false);
			defaultToggle.setChecked(false);
			pinkToggle.setChecked(true);
		}
		themeName = theme;
	}

	private void broadcastTheme(String theme, int alpha, String arrow) {
		// The broadcast carries theme and arrow as strings and alpha as an int.
		Intent intent = new Intent("com.caldalin.hi.action.THEME_SETTINGS");
		intent.putExtra("theme", theme);
		intent.putExtra("alpha", alpha);
		intent.putExtra("arrow", arrow);
		this.sendBroadcast(intent);
	}

	/**
	 * Same one-of-six pattern for arrows. An unknown name changes no toggle but still becomes
	 * arrowName.
	 */
	private void setArrowChecked(String arrow) {
		if (arrow.equals("_default")) {
			defaultArrowToggle.setChecked(true);
			supermanToggle.setChecked(false);
			bowknotToggle.setChecked(false);
			colorfulToggle.setChecked(false);
			loveToggle.setChecked(false);
			crystalToggle.setChecked(false);
		} else if (arrow.equals("_superman")) {
			defaultArrowToggle.setChecked(false);
			supermanToggle.setChecked(true);
			bowknotToggle.setChecked(false);
			colorfulToggle.setChecked(false);
			loveToggle.setChecked(false);
			crystalToggle.setChecked(false);
		} else if (arrow.equals("_bowknot")) {
			defaultArrowToggle.setChecked(false);
			supermanToggle.setChecked(false);
			bowknotToggle.setChecked(true);
			colorfulToggle.setChecked(false);
			loveToggle.setChecked(false);
			crystalToggle.setChecked(false);
		} else if (arrow.equals("_colorful")) {
			defaultArrowToggle.setChecked(false);
			supermanToggle.setChecked(false);
			bowknotToggle.setChecked(false);
			colorfulToggle.setChecked(true);
			loveToggle.setChecked(false);
			crystalToggle.setChecked(false);
		} else if (arrow.equals("_love")) {
			defaultArrowToggle.setChecked(false);
			supermanToggle.setChecked(false);
			bowknotToggle.setChecked(false);
			colorfulToggle.setChecked(false);
			loveToggle.setChecked(true);
			crystalToggle.setChecked(false);
		} else if (arrow.equals("_crystal")) {
			defaultArrowToggle.setChecked(false);
			supermanToggle.setChecked(false);
			bowknotToggle.setChecked(false);
			colorfulToggle.setChecked(false);
			loveToggle.setChecked(false);
			crystalToggle.setChecked(true);
		}
		arrowName = arrow;
	}

	private void bindViews() {
		previewImageOne = (ImageView) this
				.findViewById(R.id.preview_image_one);
		previewImageTwo = (ImageView) this
				.findViewById(R.id.preview_image_two);
		previewImageThree = (ImageView) this
				.findViewById(R.id.preview_image_three);
		// Clicks go to the three big theme views and the six arrow layouts, not to the toggle
		// buttons themselves.
		this.findViewById(R.id.theme_manager_back).setOnClickListener(this);
		blackView = this.findViewById(R.id.theme_big_black_view);
		defaultView = this.findViewById(R.id.theme_big_default_view);
		pinkView = this.findViewById(R.id.theme_big_pink_view);
		blackView.setOnClickListener(this);
		defaultView.setOnClickListener(this);
		pinkView.setOnClickListener(this);
		alphaSeekBar = (SeekBar) this.findViewById(R.id.tranparency_seekbar);
		blackToggle = (ToggleButton) this.findViewById(R.id.black_bd_toggle);
		defaultToggle = (ToggleButton) this
				.findViewById(R.id.default_bd_toggle);
		pinkToggle = (ToggleButton) this.findViewById(R.id.pink_bd_toggle);

		defaultArrowToggle = (ToggleButton) this
				.findViewById(R.id.default_arrow_toggle);
		supermanToggle = (ToggleButton) this
				.findViewById(R.id.superman_arrow_toggle);
		bowknotToggle = (ToggleButton) this
				.findViewById(R.id.bowknot_arrow_toggle);
		colorfulToggle = (ToggleButton) this
				.findViewById(R.id.colorful_arrow_toggle);
		loveToggle = (ToggleButton) this.findViewById(R.id.love_arrow_toggle);
		crystalToggle = (ToggleButton) this
				.findViewById(R.id.crystal_arrow_toggle);

		this.findViewById(R.id.default_arrow_toggle_layout).setOnClickListener(
				this);
		this.findViewById(R.id.superman_arrow_toggle_layout).setOnClickListener(
				this);
		this.findViewById(R.id.bowknot_arrow_toggle_layout).setOnClickListener(
				this);
		this.findViewById(R.id.colorful_arrow_toggle_layout).setOnClickListener(
				this);
		this.findViewById(R.id.love_arrow_toggle_layout).setOnClickListener(
				this);
		this.findViewById(R.id.crystal_arrow_toggle_layout).setOnClickListener(
				this);
	}

	/**
	 * Shows a spinner that a touch outside cannot dismiss, and saves the choice. The restart 500 ms
	 * later happens only when stopService reports that a running service was stopped; otherwise
	 * the spinner closes at once.
	 */
	private void restartControlsService() {
		Intent controlServiceIntent = new Intent(this, ControlsService.class);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(this.getText(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// saveTheme runs whether or not a service was stopped, so the choice is stored and
		// broadcast in both branches.
		boolean bStopped = this.stopService(controlServiceIntent);
		saveTheme(themeName, mAlpha, arrowName);
		if (bStopped) {
			Timer restartTimer = new Timer();
			// The task receives the Timer it runs on.
			ControlsRestartTask restartTask = new ControlsRestartTask(this,
					restartTimer);
			// java.util.Timer runs the task once, after 500 ms, on its own background thread
			// rather than the UI thread.
			restartTimer.schedule(restartTask, 500);
		} else {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.theme_big_black_view:
			// themeName guards against re-applying the current theme, so a tap on the selected one
			// does nothing.
			if (!themeName.equals("black")) {
				this.setThemeChecked("black");
				restartControlsService();
			}
			break;
		case R.id.theme_big_default_view:
			if (!themeName.equals("default")) {
				this.setThemeChecked("default");
				restartControlsService();
			}
			break;
		case R.id.theme_big_pink_view:
			if (!themeName.equals("pink")) {
				this.setThemeChecked("pink");
				restartControlsService();
			}
			break;
		case R.id.theme_manager_back:
			finish();
			overridePendingTransition(
					R.anim.control_settings_activity_close_enter,
					R.anim.control_settings_activity_close_exit);
			break;
		case R.id.default_arrow_toggle_layout:
			// Arrow taps are guarded by the toggle's checked state instead of arrowName.
			// setArrowChecked sets both together.
			if (!defaultArrowToggle.isChecked()) {
				setArrowChecked("_default");
				restartControlsService();
			}
			break;
		case R.id.superman_arrow_toggle_layout:
			if (!supermanToggle.isChecked()) {
				setArrowChecked("_superman");
				restartControlsService();
			}
			break;
		case R.id.bowknot_arrow_toggle_layout:
			if (!bowknotToggle.isChecked()) {
				setArrowChecked("_bowknot");
				restartControlsService();
			}
			break;
		case R.id.colorful_arrow_toggle_layout:
			if (!colorfulToggle.isChecked()) {
				setArrowChecked("_colorful");
				restartControlsService();
			}
			break;
		case R.id.love_arrow_toggle_layout:
			if (!loveToggle.isChecked()) {
				setArrowChecked("_love");
				restartControlsService();
			}
			break;
		case R.id.crystal_arrow_toggle_layout:
			if (!crystalToggle.isChecked()) {
				setArrowChecked("_crystal");
				restartControlsService();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_manager_settings);
		bindViews();
		// With max 178 and progress 255 - mAlpha, alpha 255 gives progress 0 and alpha 77 gives
		// progress 178.
		alphaSeekBar.setMax(maxAlpha);
		alphaSeekBar
				.setOnSeekBarChangeListener(new AlphaSeekListener(this));
		// bindViews must run first because these calls touch the toggles. They also set themeName
		// and arrowName, which onClick compares against.
		setThemeChecked(ThemeManager.getCurrentTheme(this));
		setArrowChecked(ThemeManager.getCurrentArrow(this));

		mAlpha = ThemeManager.getAlpha(this);
		alphaSeekBar.setProgress(255 - mAlpha);

		previewImageOne.setAlpha(mAlpha);
		previewImageTwo.setAlpha(mAlpha);
		previewImageThree.setAlpha(mAlpha);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {

		if (keycode == KeyEvent.KEYCODE_BACK) {

			this.finish();
			overridePendingTransition(
					R.anim.control_settings_activity_close_enter,
					R.anim.control_settings_activity_close_exit);

		}
		// Same exit as the back button; false is returned for every key.
		return false;
	}

	@Override
	protected void onPause() {
		// Only defers to the base class. Each selection is already saved when it is made.
		super.onPause();
	}

}
