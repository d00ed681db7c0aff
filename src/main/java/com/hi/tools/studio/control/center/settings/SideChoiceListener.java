package com.hi.tools.studio.control.center.settings;

import com.hi.tools.studio.control.center.widget.OnValueChangedListener;

/**
 * Shows a chosen side on the running handle at once, with the gravity at the same index of that
 * side's options. Auto (-1) has no options and shows nothing.
 */
class SideChoiceListener implements OnValueChangedListener {

	final ControlPanelSettings panel;

	SideChoiceListener(ControlPanelSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onValueChanged(int position, Object value, boolean isAdd) {
		int side = (Integer) value;
		DisguiseOption option = (DisguiseOption) panel.disguiseOptions.get(side);
		if (option != null) {
			panel.sendTouchableSettings(side, option.values[panel.gravityChoice.getCurrentIndex()]);
		}
	}
}
