package com.hi.tools.studio.control.center.settings;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Fades the hint out and hides it when the time is up.
 */
class HintCountDownTimer extends CountDownTimer {

	final ShortcutToggleSettings settings;

	HintCountDownTimer(ShortcutToggleSettings settings, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.settings = settings;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		settings.hintView.startAnimation(settings.fadeAnimation);
		settings.hintView.setVisibility(View.GONE);
	}
}
