package com.hi.tools.studio.control.center.panel;

import android.content.SharedPreferences;

/**
 * Refills the toggle pages when the toggles_sort preference changes.
 */
class PrefsChangedListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final TogglePanel owner;

	PrefsChangedListener(TogglePanel panel) {
		owner = panel;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if ("toggles_sort".equals(key)) {
			owner.updateToggles(prefs.getString(key, "0,1,2,3,4,5,6,7,8,9,10,11,12"));
		}
	}
}
