package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An album: the songs that share one album id. Its details are read from the first song.
 */
public class PlayerLocalAlbumBean {
    public List<LocalSongBean> songs;

    public PlayerLocalAlbumBean() {
        this(new ArrayList<LocalSongBean>());
    }

    public PlayerLocalAlbumBean(List<LocalSongBean> songs) {
        this.songs = songs;
    }

    /**
     * Never null: an empty album gives LocalSongBean.EMPTY_SONG.
     */
    public LocalSongBean safeGetFirstSong() {
        return songs.isEmpty() ? LocalSongBean.EMPTY_SONG : songs.get(0);
    }

    public String getId() {
        return safeGetFirstSong().albumId;
    }

    public String getTitle() {
        return safeGetFirstSong().album;
    }

    public String getArtistId() {
        return safeGetFirstSong().artistId;
    }

    public String getArtistName() {
        return safeGetFirstSong().artistName;
    }

    public int getSongCount() {
        return songs.size();
    }
}
