package com.hi.tools.studio.control.center.settings;

import android.widget.SeekBar;

/**
 * The bar runs opposite to the alpha: the previews follow at once, and on release the alpha is
 * saved and broadcast with the current theme and arrow.
 */
class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ThemeManagerSettings settings;

	AlphaSeekListener(ThemeManagerSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		settings.mAlpha = 255 - progress;
		settings.previewImageOne.setAlpha(settings.mAlpha);
		settings.previewImageTwo.setAlpha(settings.mAlpha);
		settings.previewImageThree.setAlpha(settings.mAlpha);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		settings.saveTheme(settings.themeName, settings.mAlpha, settings.arrowName);
	}
}
