/*
 * Every progress change, whether from the user or from code, resends the handle's original side
 * and the currently selected gravity so the running handle redraws; touch start and stop do
 * nothing.
 */
package com.hi.tools.studio.control.center.settings;

import android.widget.SeekBar;

/**
 * Shows the new width on the running handle; onPause saves it.
 */
class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ControlPanelSettings panel;

	WidthSeekListener(ControlPanelSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		panel.sendTouchableSettings(panel.originalSide, (Integer) panel.gravityChoice.getSelectedItem());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
