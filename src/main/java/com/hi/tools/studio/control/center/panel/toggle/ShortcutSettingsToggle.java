/*
 * Panel entry that opens the ShortcutToggleSettings activity and, through ActionToggle, then
 * dismisses the panel. Its icon ignores the on value: the bundled toggle_settings drawable under
 * the "default" theme, otherwise ThemeManager's "toggle_settings" background. With
 * openSettingsPage empty, launchSettings here only dismisses the panel.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;
import com.hi.tools.studio.control.center.settings.ShortcutToggleSettings;

public class ShortcutSettingsToggle extends ActionToggle {

    public ShortcutSettingsToggle(Context context) {
        super(context);
    }

    @Override
    public void runAction() {
        Intent intent = new Intent(mContext, ShortcutToggleSettings.class);
        // NEW_TASK is needed because mContext may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Drawable iconFor(boolean isOn) {
        String theme = ThemeManager.getCurrentTheme(mContext);

        if (!theme.equals("default")) {
            return ThemeManager.getBackgroundDrawable(mContext, "toggle_settings", theme);
        } else {
            return mContext.getResources().getDrawable(R.drawable.toggle_settings);
        }
    }

    @Override
    public void openSettingsPage() {

    }

    @Override
    public void release() {

    }

}
