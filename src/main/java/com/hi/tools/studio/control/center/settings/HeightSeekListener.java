package com.hi.tools.studio.control.center.settings;

/**
 * Shows the new height on the running handle, as WidthSeekListener does the width; onPause saves it.
 */
class HeightSeekListener extends WidthSeekListener {

	HeightSeekListener(ControlPanelSettings panel) {
		super(panel);
	}
}
