package com.hi.tools.studio.control.center.panel;

import android.view.View;

import com.hi.tools.studio.control.center.R;

final class MediaButtonClickListener implements View.OnClickListener {
    final MusicPlayerPanel panel;

    MediaButtonClickListener(MusicPlayerPanel musicPlayerPanel) {
        super();
        this.panel = musicPlayerPanel;
    }

    @Override
    public void onClick(View view) {
        // Key codes: 87 next, 88 previous, 79 headset hook (play/pause)
        int i = 87;
        // The plain next button falls through to the default of 87.
        switch (view.getId()) {
        case R.id.btn_music_prev:
            i = 88;
            break;

        case R.id.btn_music_next_2:
            i = 79;
            break;

        default:
            break;
        }
        panel.sendMediaKey(i);
        // Removing first leaves exactly one message 1 pending, one second after the most recent
        // press.
        panel.mHandler.removeMessages(1);

        panel.mHandler.sendMessageDelayed(panel.mHandler.obtainMessage(1), 1000L);
    }
}
