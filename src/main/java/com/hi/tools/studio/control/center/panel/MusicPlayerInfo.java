package com.hi.tools.studio.control.center.panel;

/**
 * Fields are filled from the "music_player" JSON. songName serves as the media-button component
 * class.
 */
final class MusicPlayerInfo {

    String pkg;
    String appName;
    String songName;
    final MusicPlayerPanel panel;

    MusicPlayerInfo(MusicPlayerPanel musicPlayerPanel) 
    {
        panel = musicPlayerPanel;
    }

}
