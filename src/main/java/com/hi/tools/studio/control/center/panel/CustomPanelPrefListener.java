/*
 * Calls updatePanels on its manager when the "custom_panel" preference changes and ignores every
 * other key, including other settings in the same preferences file.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.SharedPreferences;

final class CustomPanelPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final CustomPanelManager owner;

    CustomPanelPrefListener(CustomPanelManager manager) {
        owner = manager;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("custom_panel".equals(key)) {
            owner.updatePanels();
        }
    }
}
