/*
 * Builds album objects from the device's audio rows. Each public method asks PlayerSongLoader for
 * a MediaStore cursor filtered by album id, by album name or not at all, and turns that cursor
 * into a song list. splitIntoAlbums then groups the list into albums by albumId, keeping the order
 * in which each id first appears. PlayerArtistLoader reuses splitIntoAlbums as the first stage of
 * its own grouping.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerLocalAlbumBean;

import java.util.ArrayList;
import java.util.List;

public class PlayerAlbumLoader {

    @NonNull
    public static PlayerLocalAlbumBean getAlbumById(@NonNull final Context context, final String albumId) {
        // Every matching song goes into one album bean, however many rows come back; with no match
        // the bean gets an empty song list.
        return new PlayerLocalAlbumBean(PlayerSongLoader.getSongs(context, PlayerSongLoader.makeSongCursor(context, "album_id=?", new String[]{albumId}, PlayerAlbumLoader.getSongLoaderSortOrder())));
    }

    @NonNull
    public static List<PlayerLocalAlbumBean> getAlbumsBySearch(@NonNull final Context context, final String query) {
        // The query is wrapped in % on both sides, so the LIKE matches album names that contain it
        // anywhere. It is passed as a selection argument rather than spliced into the clause.
        return PlayerAlbumLoader.splitIntoAlbums(PlayerSongLoader.getSongs(context, PlayerSongLoader.makeSongCursor(context, "album LIKE ?", new String[]{"%" + query + "%"}, PlayerAlbumLoader.getSongLoaderSortOrder())));
    }

    @NonNull
    public static List<PlayerLocalAlbumBean> getAllAlbums(@NonNull final Context context) {
        // A null selection leaves only the base duration and title filter from PlayerSongLoader.
        return PlayerAlbumLoader.splitIntoAlbums(PlayerSongLoader.getSongs(context, PlayerSongLoader.makeSongCursor(context, null, null, PlayerAlbumLoader.getSongLoaderSortOrder())));
    }

    /**
     * Linear search, so grouping n songs into k albums costs about n*k checks. An album with no
     * songs is skipped before getId is read. A new album is appended empty, and splitIntoAlbums
     * adds a song to it at once.
     */
    private static PlayerLocalAlbumBean getOrCreateAlbum(final List<PlayerLocalAlbumBean> list, final String albumId) {
        for (final PlayerLocalAlbumBean album : list) {
            if (!album.songs.isEmpty() && album.getId().equals(albumId)) {
                return album;
            }
        }
        final PlayerLocalAlbumBean newAlbum = new PlayerLocalAlbumBean();
        list.add(newAlbum);
        return newAlbum;
    }

    @NonNull
    public static List<PlayerLocalAlbumBean> splitIntoAlbums(@Nullable final List<LocalSongBean> list) {
        final ArrayList<PlayerLocalAlbumBean> albums = new ArrayList<PlayerLocalAlbumBean>();
        if (list != null) {
            for (final LocalSongBean song : list) {
                // Example: album ids 5, 5, 7 give two albums, [5, 5] and [7]; a later song with id
                // 5 would still join the first album.
                getOrCreateAlbum(albums, song.albumId).songs.add(song);
            }
        }
        return albums;
    }

    private static String getSongLoaderSortOrder() {
        return "album_key, track, title_key";
    }
}
