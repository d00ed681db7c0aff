/*
 * Reloads the panel's player name, icon and receiver when the "music_player" preference changes;
 * other keys are ignored.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.SharedPreferences;

final class MusicPlayerPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final MusicPlayerPanel panel;

	MusicPlayerPrefListener(MusicPlayerPanel musicPlayerPanel) {
		super();
		this.panel = musicPlayerPanel;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		if ("music_player".equals(key))
			panel.loadMusicPlayer();
	}
}
