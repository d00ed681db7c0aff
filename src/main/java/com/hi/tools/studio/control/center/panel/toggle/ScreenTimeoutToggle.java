/*
 * Turns the system screen-off timeout into a six-step tile. The constructor snaps the current
 * SCREEN_OFF_TIMEOUT value onto one of six fixed steps through setTimeout, then registers a
 * TimeoutObserver on that setting. Each tap advances to the next step in a cycle and writes it
 * back to Settings. The step's value in milliseconds doubles as the state id, so getStateName,
 * getStateDrawable and onClick all switch on the same constants. release must be called to
 * unregister the observer.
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

public class ScreenTimeoutToggle extends StatefulToggle {
    
    /**
     * Created with a no-argument Handler, so the toggle must be constructed on a thread that has a
     * Looper.
     */
    ContentObserver timeoutObserver = new TimeoutObserver(this, new Handler());
    
    public ScreenTimeoutToggle(Context context) {
        super(context);
        
        // Stays 0 if the setting is missing, and setTimeout maps 0 to the one-minute step.
        int timeout = 0;
        try {
            timeout = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        setTimeout(timeout);
        
        Uri timeoutUri = Settings.System.getUriFor(
                Settings.System.SCREEN_OFF_TIMEOUT);
        // The observer is registered only after the initial read, so the first state comes from
        // setTimeout.
        mContext.getContentResolver().registerContentObserver(timeoutUri, true, timeoutObserver);
    }
    
    @Override
    public String getStateName(int state) {
        String label = null;
        switch (state) {
        case T15_SECONDS:
        label = mContext.getString(R.string.screen_time)
                + mContext.getString(R.string.screen_time_15);
            break;
        case T30_SECONDS:
            label = mContext.getString(R.string.screen_time)
                    + mContext.getString(R.string.screen_time_30);
            break;
        case T1_MINUTES:
            label = mContext.getString(R.string.screen_time)
                    + mContext.getString(R.string.screen_time_60);
            break;
        case T2_MINUTES:
            label = mContext.getString(R.string.screen_time)
                    + mContext.getString(R.string.screen_time_120);
            break;
        case T5_MINUTES:
            label = mContext.getString(R.string.screen_time)
                    + mContext.getString(R.string.screen_time_300);
            break;
        case T10_MINUTES:
            label = mContext.getString(R.string.screen_time)
                    + mContext.getString(R.string.screen_time_600);
              break;
        }
        return label;
    }
    

    @Override
    public void openSettingsPage() {
        Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Each step is its timeout in milliseconds and is also the value written to
     * SCREEN_OFF_TIMEOUT. For example, T2_MINUTES is 2*60*1000 = 120000.
     */
    public static final int T15_SECONDS  = 15*1000;
    public static final int T30_SECONDS  = 30*1000;
    public static final int T1_MINUTES   = 60*1000;
    public static final int T2_MINUTES   = 2*60*1000;
    public static final int T5_MINUTES   = 5*60*1000;
    public static final int T10_MINUTES  = 10*60*1000;

    /**
     * Holds the theme name, read on the first getStateDrawable call and reused for every later
     * call.
     */
    String mColor = null;

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public Drawable getStateDrawable(int state) {
        if (mColor == null) {
            mColor = ThemeManager.getCurrentTheme(mContext);
        }
        int resId = -1;
        switch (state) {
            case T15_SECONDS:
                resId = ThemeManager.getThemeResId(mContext, "ezui_screen_on_time_15", mColor);
                break;
            case T30_SECONDS:
                resId = ThemeManager.getThemeResId(mContext, "ezui_screen_on_time_30", mColor);
                break;
            case T1_MINUTES:
                resId = ThemeManager.getThemeResId(mContext, "ezui_screen_on_time_60", mColor);
                break;
            case T2_MINUTES:
                resId = ThemeManager.getThemeResId(mContext, "ezui_screen_on_time_120", mColor);
                break;
            case T5_MINUTES:
                resId = ThemeManager.getThemeResId(mContext, "ezui_screen_on_time_300", mColor);
                break;
            case T10_MINUTES:
                resId = ThemeManager.getThemeResId(mContext, "ezui_screen_on_time_600", mColor);
                break;
            // Any state outside the six steps falls back to the one-minute icon.
            default:
                resId = ThemeManager.getThemeResId(mContext, "ezui_screen_on_time_60", mColor);
                break;
        }
        return mContext.getResources().getDrawable(resId);
    }

    @Override
    public void onClick() {
        // Steps cycle from 15s to 30s, 1m, 2m, 5m, 10m and back to 15s. Example: at T5_MINUTES a
        // tap sets the state and writes 600000.
        int newState = 0;
        if(getState() == T15_SECONDS) {
            newState = T30_SECONDS;
        } else if(getState() == T30_SECONDS) {
            newState = T1_MINUTES;
        } else if(getState() == T1_MINUTES) {
            newState = T2_MINUTES;
        } else if(getState() == T2_MINUTES) {
            newState = T5_MINUTES;
        } else if(getState() == T5_MINUTES) {
            newState = T10_MINUTES;
        } else if(getState() == T10_MINUTES) {
            newState = T15_SECONDS;
        }
        // The state is updated before the setting is written, so the tile changes without waiting
        // for the write.
        setState(newState);
        Settings.System.putInt(mContext.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, newState);
    }

    @Override
    public void release() {
        mContext.getContentResolver().unregisterContentObserver(timeoutObserver);
    }

    
    /**
     * Rounds down to the largest step not above the timeout, and anything under 15 seconds,
     * including 0 or a negative value, becomes one minute. Example: 45000 lies in [30000, 60000)
     * and becomes T30_SECONDS; 1800000 becomes T10_MINUTES.
     */
    void setTimeout(int timeout) {
        if(timeout >= T15_SECONDS && timeout < T30_SECONDS) {
            setState(T15_SECONDS);
        } else if(timeout >= T30_SECONDS && timeout < T1_MINUTES) {
            setState(T30_SECONDS);
        } else if(timeout >= T1_MINUTES && timeout < T2_MINUTES) {
            setState(T1_MINUTES);
        } else if(timeout >= T2_MINUTES && timeout < T5_MINUTES) {
            setState(T2_MINUTES);
        } else if(timeout >= T5_MINUTES && timeout < T10_MINUTES) {
            setState(T5_MINUTES);
        } else if(timeout >= T10_MINUTES) {
            setState(T10_MINUTES);
        } else {
            setState(T1_MINUTES);
        }
    }
    
}
