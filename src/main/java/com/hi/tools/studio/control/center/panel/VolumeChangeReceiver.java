package com.hi.tools.studio.control.center.panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Moves the music panel's volume bar when the volume is changed elsewhere (the hardware keys or
 * another app).
 */
final class VolumeChangeReceiver extends BroadcastReceiver {
    final MusicPlayerPanel panel;

    VolumeChangeReceiver(MusicPlayerPanel musicPlayerPanel) {
        super();
        this.panel = musicPlayerPanel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        panel.volumeBar.setProgress(panel.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
