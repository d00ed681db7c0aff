package com.hi.tools.studio.control.center.panel;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicPlayerPanel panel;

    VolumeSeekListener(MusicPlayerPanel musicPlayerPanel) {
        super();
        this.panel = musicPlayerPanel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    	// Flag 0 shows no system volume UI. fromUser is ignored, so setProgress calls from code also
    	// write the volume.
    	panel.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
