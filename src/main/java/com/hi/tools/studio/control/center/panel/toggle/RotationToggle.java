/*
 * Presents auto-rotate as an inverted switch: the tile is checked when ACCELEROMETER_ROTATION is
 * 0, meaning rotation is locked. A tap writes 0 for checked and 1 for unchecked. A
 * RotationObserver is registered on that setting's URI, and release unregisters it.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class RotationToggle extends OnOffToggle {

    public RotationToggle(Context context) {
        super(context);
        
        Uri rotationUri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);

        // The no-argument Handler binds to the constructing thread's Looper, so this toggle must
        // be built on a thread that has one.
        rotationObserver = new RotationObserver(this, new Handler());
        mContext.getContentResolver().registerContentObserver(rotationUri, false, rotationObserver);
            
        try {
            int rotation = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
            // Example: a stored value of 1 (auto-rotate on) leaves the tile unchecked, and a
            // missing setting defaults to 0 and checks it.
            setChecked(rotation == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    ContentObserver rotationObserver;

    @Override
    public void applyChecked(boolean checked) {
        // This method does not call setChecked itself; it only writes the inverted value to the
        // system setting.
        Settings.System.putInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, checked ? 0 : 1);
    }

    @Override
    public Drawable iconFor(boolean checked) {
        String currentTheme = ThemeManager.getCurrentTheme(mContext);
        Drawable drawable = null;
        if (currentTheme.equals("default")) {
            drawable = mContext.getResources().getDrawable(checked ? R.drawable.ic_autorotate_on : R.drawable.ic_autorotate_off);
        } else if (currentTheme.equals("pink")) {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_rotateicon_on);
            } else {
                // Off icons for non-default themes come from ThemeManager under the key
                // configuration.
                drawable = ThemeManager.getBackgroundDrawable(mContext, "configuration", currentTheme);
            }
        } else {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_autorotate_on);
            } else {
               drawable = ThemeManager.getBackgroundDrawable(mContext, "configuration", currentTheme);
            }
        }
        return drawable;
    }

    @Override
    public String labelFor(boolean checked) {
        return checked ? mContext.getString(R.string.rotation) + mContext.getString(R.string.clock_on)
                : mContext.getString(R.string.rotation) + mContext.getString(R.string.clock_off);
    }

    @Override
    public void openSettingsPage() {
        Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void release() { 
        // Undoes the content-observer registration made in the constructor.
        mContext.getContentResolver().unregisterContentObserver(rotationObserver);
    }
}
