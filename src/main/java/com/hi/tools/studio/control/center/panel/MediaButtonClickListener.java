/*
 * Maps the three media buttons of MusicPlayerPanel to key codes and sends them through the panel's
 * sendMediaKey.
 */
package com.hi.tools.studio.control.center.panel;

import android.view.KeyEvent;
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
        int keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
        // The plain next button falls through to the default, KEYCODE_MEDIA_NEXT.
        switch (view.getId()) {
        case R.id.btn_music_prev:
            keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            break;

        case R.id.btn_music_next_2:
            // The headset hook key acts as play/pause.
            keyCode = KeyEvent.KEYCODE_HEADSETHOOK;
            break;

        default:
            break;
        }
        panel.sendMediaKey(keyCode);
        // Dropping the pending message before posting a new one means rapid clicks leave only one
        // message 1 queued, handled one second after the last click.
        panel.mHandler.removeMessages(1);

        panel.mHandler.sendMessageDelayed(panel.mHandler.obtainMessage(1), 1000L);
    }
}
