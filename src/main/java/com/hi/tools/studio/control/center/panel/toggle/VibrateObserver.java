package com.hi.tools.studio.control.center.panel.toggle;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Re-syncs the vibrate tile by calling VibrateToggle.syncState each time the observed setting
 * changes. ContentObserver delivers that change on the Handler given at construction.
 */
class VibrateObserver extends ContentObserver {

    final VibrateToggle toggle;

    VibrateObserver(VibrateToggle toggle, Handler handler) {
        super(handler);
        this.toggle = toggle;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        toggle.syncState();
    }
}
