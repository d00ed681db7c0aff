package com.hi.tools.studio.control.center.panel;

/**
 * Fields are filled from the "music_player" JSON. receiverClass is the media-button component
 * class.
 */
final class MusicPlayerInfo {

    String pkg;
    String appName;
    String receiverClass;
    final MusicPlayerPanel panel;

    MusicPlayerInfo(MusicPlayerPanel musicPlayerPanel) 
    {
        panel = musicPlayerPanel;
    }

}
