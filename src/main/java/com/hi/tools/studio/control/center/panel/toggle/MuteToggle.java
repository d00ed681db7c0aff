/*
 * Maps the phone's ringer mode onto a mute tile: silent and vibrate both count as muted, and
 * normal counts as not muted. The constructor registers RingerReceiver for ringer-mode broadcasts
 * and calls syncState, which reads the mode back from AudioManager. A tap sets the ringer mode
 * directly, choosing vibrate or silent according to the phone's vibrate-when-ringing preference,
 * and unmuting always returns to normal. recycle must be called to unregister the receiver.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.DebugLog;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class MuteToggle extends OnOffToggle {

    /**
     * This field is static, so all MuteToggle instances share it, and each construction overwrites
     * it.
     */
    public static AudioManager mAudioManager;

    private Context mContext;

    public MuteToggle(Context context) {
        super(context);
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        mContext.registerReceiver(ringerReceiver, intentFilter);
        
        syncState();
    }

    /**
     * Field initializers run before the constructor body, so the registration above receives a
     * live receiver.
     */
    private BroadcastReceiver ringerReceiver = new RingerReceiver(this);

    

    /**
     * Example: RINGER_MODE_VIBRATE falls through to the silent case and checks the tile. A ringer
     * mode other than the three handled leaves the checked state unchanged.
     */
    public void syncState() {
        switch (mAudioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
            // Fall Through
            case AudioManager.RINGER_MODE_VIBRATE:
                setChecked(true);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                setChecked(false);
                break;
        }
    }
    
    @Override
    public void applyChecked(boolean checked) {
        DebugLog.logIfEnabled("Mute onChecked isChecked: " + checked, false);
        if (checked) {
            
            // JELLY_BEAN and later read the Settings.System flag, while older releases ask
            // AudioManager for the ringer vibrate setting.
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                // A device without the setting reads it as 0, so muting picks silent there.
                try {
                    int isVibrateOn = Settings.System.getInt(
                            mContext.getContentResolver(),
                            Settings.System.VIBRATE_WHEN_RINGING, 0);
                    DebugLog.logIfEnabled("onChecked isVibrateOn : " + isVibrateOn, false);
                    // Example: with vibrate-when-ringing at 1, a mute tap ends in vibrate mode,
                    // which syncState still maps to checked.
                    if (isVibrateOn == 1) {
                        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        
                    } else {
                        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                int isVibrateOn = mAudioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
                if (isVibrateOn == AudioManager.VIBRATE_SETTING_ON) {
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    
                } else {
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                }
            }
        } else {
            // Unmuting sets normal mode, whatever the mode was before.
            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }

    }
    
    /**
     * Parsed from the SDK string. Instance initializers run before the constructor body, so this
     * value is set before any tap reaches applyChecked.
     */
    int sdkVersion = Integer.parseInt(Build.VERSION.SDK); 
    
    @Override
    public Drawable iconFor(boolean checked) {
        String currentTheme = ThemeManager.getCurrentTheme(mContext);
        Drawable drawable = null;
        if (currentTheme.equals("default")) {
            // Off icons for non-default themes come from ThemeManager under the key mute, and pink
            // has its own on icon.
            drawable = mContext.getResources().getDrawable(checked ? R.drawable.ic_silent_on : R.drawable.ic_silent_off);
        } else if (currentTheme.equals("pink")) {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_mute_on);
            } else {
                drawable = ThemeManager.getBackgroundDrawable(mContext,"mute",currentTheme);
            }
        } else {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_silent_on);
            } else {
                drawable = ThemeManager.getBackgroundDrawable(mContext,"mute",currentTheme);
            }
        }
        return drawable;
    }

    @Override
    public String labelFor(boolean checked) {
        return checked ? mContext.getString(R.string.silence) + mContext.getString(R.string.clock_on)
                : mContext.getString(R.string.silence) + mContext.getString(R.string.clock_off);
    }

    @Override
    public void openSettingsPage() {
        Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void release() {
    }

    @Override
    public void recycle() {
        super.recycle();
        // Pairs with the registerReceiver call in the constructor, and so must run only once per
        // instance.
        mContext.unregisterReceiver(ringerReceiver);
    }
}
