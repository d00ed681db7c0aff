package com.hi.tools.studio.control.center.settings;

/**
 * One set of choices for a SingleChoice: the labels shown, their icons and the values reported.
 */
class DisguiseOption {

	final ControlPanelSettings settings;
	String[] labels;
	int[] icons;
	int[] values;

	DisguiseOption(ControlPanelSettings settings) {
		this.settings = settings;
	}
}
