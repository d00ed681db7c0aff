package com.hi.tools.studio.control.center.ui;

import android.content.SharedPreferences;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    final ControlsCenter controlsCenter;

    PreferenceChangeListener(ControlsCenter controlsCenter)
    {
        this.controlsCenter = controlsCenter;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String key)
    {
        // The keyguard key changes the window type, defaulting to enabled; date format and
        // show-date both refresh the date line; other keys are ignored.
        if("settings_keyguard_enabled".equals(key))
            controlsCenter.refreshWindowType(sharedpreferences.getBoolean("settings_keyguard_enabled", true));
        else
        if("date_format".equals(key))
            controlsCenter.applyDateSettings(sharedpreferences);
        else
        if("show_date".equals(key))
            controlsCenter.applyDateSettings(sharedpreferences);
    }
}
