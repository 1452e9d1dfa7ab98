package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist: the albums whose first song has one artist id. Its details are read from the first album.
 */
public class LocalArtistBean {
    public List<PlayerLocalAlbumBean> albums;

    public LocalArtistBean() {
        this(new ArrayList<PlayerLocalAlbumBean>());
    }

    public LocalArtistBean(List<PlayerLocalAlbumBean> albums) {
        this.albums = albums;
    }

    /**
     * Never null: an artist without albums gives an empty album.
     */
    public PlayerLocalAlbumBean safeGetFirstAlbum() {
        return albums.isEmpty() ? new PlayerLocalAlbumBean() : albums.get(0);
    }

    public String getId() {
        return safeGetFirstAlbum().getArtistId();
    }

    public String getName() {
        return safeGetFirstAlbum().getArtistName();
    }

    public int getAlbumCount() {
        return albums.size();
    }

    public int getSongCount() {
        int count = 0;
        for (PlayerLocalAlbumBean album : albums) {
            count += album.getSongCount();
        }
        return count;
    }

    /**
     * All songs of the artist, album after album.
     */
    public List<LocalSongBean> getSongs() {
        List<LocalSongBean> songs = new ArrayList<>();
        for (PlayerLocalAlbumBean album : albums) {
            songs.addAll(album.songs);
        }
        return songs;
    }
}
