/*
 * Robolectric tests for the mute and vibrate tiles, both of which act on the AudioManager ringer
 * mode and the VIBRATE_WHEN_RINGING setting. Taps are checked through the ringer mode and the
 * message. Icon updates are checked after a ringer broadcast, or after a settings change once the
 * main looper has run. Long presses are checked through the sound settings screen.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.hi.tools.studio.control.center.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mute and vibrate tiles. */
@RunWith(RobolectricTestRunner.class)
public class SoundTogglesTest {
    final ToggleRecorder r = new ToggleRecorder();
    final ContentResolver cr = r.app.getContentResolver();
    final AudioManager audio = (AudioManager) r.app.getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void muteTapSilencesRingerAndIconFollowsBroadcast() {
        // With vibrate-when-ringing at 0, muting goes to SILENT.
        Settings.System.putInt(cr, Settings.System.VIBRATE_WHEN_RINGING, 0);
        ToggleView view = r.view(new MuteToggle(r.app));
        view.performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals("Mute on", r.message);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        r.send(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        assertEquals(R.drawable.ic_silent_off, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals(Settings.ACTION_SOUND_SETTINGS, r.started());
        assertEquals(1, r.dismissed);
    }

    @Test
    public void withoutTheVibrateSettingMuteSilencesAndVibrateFollowsTheRinger() {
        // Here VIBRATE_WHEN_RINGING is never written, and mute still goes to SILENT.
        ToggleView mute = r.view(new MuteToggle(r.app));
        mute.performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // A new vibrate tile built after the ringer is set to VIBRATE reads that state on creation
        // and shows its on icon.
        assertEquals(R.drawable.ic_vabrite_on, ToggleRecorder.icon(r.view(new VibrateToggle(r.app))));
    }

    @Test
    public void vibrateTapTurnsSilentIntoVibrateAndIconFollowsSetting() throws Exception {
        Settings.System.putInt(cr, Settings.System.VIBRATE_WHEN_RINGING, 0);
        // Starting from SILENT with the setting at 0, one tap sets the setting to 1 and the ringer
        // to VIBRATE.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ToggleView view = r.view(new VibrateToggle(r.app));
        view.performClick();
        assertEquals(1, Settings.System.getInt(cr, Settings.System.VIBRATE_WHEN_RINGING));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals("Vibrate on", r.message);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Both values are reset outside the tile. After the looper runs, the icon turns off.
        Settings.System.putInt(cr, Settings.System.VIBRATE_WHEN_RINGING, 0);
        ToggleRecorder.idle();
        assertEquals(R.drawable.ic_vabrite_off, ToggleRecorder.icon(view));
        view.performLongClick();
        assertEquals(Settings.ACTION_SOUND_SETTINGS, r.started());
    }
}
