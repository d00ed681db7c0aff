package com.hi.tools.studio.control.center.panel;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Rebuilds the shortcut pages whenever the shortcut rows change.
 */
class PanelContentObserver extends ContentObserver {
	final ShortcutPanel owner;

	PanelContentObserver(ShortcutPanel panel, Handler handler) {
		super(handler);
		owner = panel;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.buildPagers();
	}
}
