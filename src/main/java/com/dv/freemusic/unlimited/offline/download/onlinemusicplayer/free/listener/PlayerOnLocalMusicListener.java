/*
 * Callback set a player reports to: playback position and duration, play state, play-mode changes,
 * errors, and the current song's id, title and artist, artwork URL and favorite flag.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener;

public interface PlayerOnLocalMusicListener {
    void onCurrentMills(long currentMills);

    void onDuration(long duration);

    void onStateChange(boolean isPlaying);

    void onChangePlayMode();

    void onError();

    void onSongId(String id);

    void onSongTitle(String songTitle, String artistName);

    void onSongThumbUrl(String url);

    void onFavorite(boolean favorite);
}
