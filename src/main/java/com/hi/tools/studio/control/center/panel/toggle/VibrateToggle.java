/*
 * Presents vibrate-when-ringing as a tile that is checked when that preference is on or the ringer
 * is already in vibrate mode. On JELLY_BEAN and later, the preference lives in Settings.System and
 * is watched by VibrateObserver. On older releases it is AudioManager's vibrate setting, and
 * changes arrive through VibrateReceiver. Both paths call syncState. Taps write the preference and
 * move the ringer between silent and vibrate, and release must undo whichever registration the
 * constructor made.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.DebugLog;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class VibrateToggle extends OnOffToggle {

    /**
     * This field is static, so all VibrateToggle instances share it, and each construction
     * overwrites it.
     */
    public static AudioManager mAudioManager;

    private Context mContext;

    /**
     * Selects both the registration in the constructor and the matching unregistration in release,
     * so it must not change after construction.
     */
    int sdkVersion;

    public VibrateToggle(Context context) {
        super(context);
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // Assigned before the branch below and before syncState, both of which read it.
        sdkVersion = Integer.parseInt(Build.VERSION.SDK);

        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            Uri vibrateWhenRingingUri = Settings.System.getUriFor(Settings.System.VIBRATE_WHEN_RINGING);
            // The observer and receiver fields, though declared below, are set by initializers
            // that run before this constructor body, so they are non-null here.
            mContext.getContentResolver().registerContentObserver(vibrateWhenRingingUri, false, vibrateObserver);  
        } else {
            IntentFilter vibrateFilter = new IntentFilter();
            vibrateFilter.addAction(AudioManager.VIBRATE_SETTING_CHANGED_ACTION);
            mContext.registerReceiver(vibrateReceiver, vibrateFilter);
        }

        // Seeds the tile after registration, so later changes are also watched.
        syncState();
    }

    private BroadcastReceiver vibrateReceiver = new VibrateReceiver(this);

    ContentObserver vibrateObserver = new VibrateObserver(this, new Handler());

    public void syncState() {
        boolean vibrateOn = false;
        int audiomode = mAudioManager.getRingerMode();

        // A device without the setting reads it as 0, so the tile then follows the ringer mode.
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                int isVibrateOn = Settings.System.getInt(
                        mContext.getContentResolver(),
                        Settings.System.VIBRATE_WHEN_RINGING, 0);
                // Example: a setting of 0 with the ringer in vibrate mode still checks the tile,
                // while 0 with normal mode unchecks it.
                vibrateOn = isVibrateOn == 1
                        || audiomode == AudioManager.RINGER_MODE_VIBRATE;
                setChecked(vibrateOn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            vibrateOn = mAudioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON
                    || audiomode == AudioManager.RINGER_MODE_VIBRATE;
            setChecked(vibrateOn);
        }
    }

    @Override
    public void applyChecked(boolean checked) {
        int audioMode = mAudioManager.getRingerMode();
        DebugLog.logIfEnabled("Vibration onChecked isChecked: " + checked + " audio mode: " + audioMode, false);
        if (checked) {
            // JELLY_BEAN and later write 1 to the system setting, and older releases turn vibrate
            // on for both ringer and notification.
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    Settings.System.putInt(mContext.getContentResolver(),
                            Settings.System.VIBRATE_WHEN_RINGING, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                        AudioManager.VIBRATE_SETTING_ON);
                mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                        AudioManager.VIBRATE_SETTING_ON);
            }

            // Normal mode is left as is, so checking from normal only changes the preference.
            if (audioMode == AudioManager.RINGER_MODE_SILENT) {
                /* Was on mute -- go to vibrate */
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            }
        } else {
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    Settings.System.putInt(mContext.getContentResolver(),
                            Settings.System.VIBRATE_WHEN_RINGING, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                        AudioManager.VIBRATE_SETTING_OFF);
                mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                        AudioManager.VIBRATE_SETTING_OFF);
            }
            // After this, syncState sees a setting of 0 with silent mode and reports unchecked,
            // while normal mode is left untouched.
            if (audioMode == AudioManager.RINGER_MODE_VIBRATE) {
                /* Was on vibrate -- go to mute */
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
        }
    }

    @Override
    public Drawable iconFor(boolean checked) {
        String currentTheme = ThemeManager.getCurrentTheme(mContext);
        Drawable drawable = null;
        if (currentTheme.equals("default")) {
            // Off icons for non-default themes come from ThemeManager under the key vabrite, and
            // pink has its own on icon.
            drawable = mContext.getResources().getDrawable(checked ? R.drawable.ic_vabrite_on : R.drawable.ic_vabrite_off);
        } else if (currentTheme.equals("pink")) {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_vabrite_on_1);
            } else {
                drawable = ThemeManager.getBackgroundDrawable(mContext,"vabrite",currentTheme);
            }
        } else {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_vabrite_on);
            } else {
                drawable = ThemeManager.getBackgroundDrawable(mContext,"vabrite",currentTheme);
            }
        }
        return drawable;
    }

    @Override
    public String labelFor(boolean checked) {
        return checked ? mContext.getString(R.string.shake) + mContext.getString(R.string.clock_on)
                : mContext.getString(R.string.shake) + mContext.getString(R.string.clock_off);
    }

    @Override
    public void openSettingsPage() {
        Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void release() {
        // Must take the same branch as the constructor, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            mContext.getContentResolver().unregisterContentObserver(vibrateObserver);
        } else {
            mContext.unregisterReceiver(vibrateReceiver);
        }
    }
}
