/*
 * Builds artist objects from the device's audio rows in two grouping stages. Songs from
 * PlayerSongLoader are first split into albums by PlayerAlbumLoader.splitIntoAlbums, and those
 * albums are then split into artists here. An artist's identity is read from the first song of its
 * first album. That works because splitIntoAlbums never returns an album without a song. Queries
 * sort by artist key, then newest year first, then track and title key.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalArtistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerLocalAlbumBean;

import java.util.ArrayList;
import java.util.List;

public class PlayerArtistLoader {

    @NonNull
    public static List<LocalArtistBean> getAllArtists(@NonNull final Context context) {
        return splitIntoArtists(PlayerAlbumLoader.splitIntoAlbums(PlayerSongLoader.getSongs(context, PlayerSongLoader.makeSongCursor(context, null, null, getSongLoaderSortOrder()))));
    }

    @NonNull
    public static LocalArtistBean getArtistById(@NonNull final Context context, final String artistId) {
        // Every album returned by the artist id filter goes into one artist bean, with no artist
        // grouping step.
        return new LocalArtistBean(PlayerAlbumLoader.splitIntoAlbums(PlayerSongLoader.getSongs(context, PlayerSongLoader.makeSongCursor(context, "artist_id=?", new String[]{artistId}, getSongLoaderSortOrder()))));
    }

    @NonNull
    public static List<LocalArtistBean> getArtistsBySearch(@NonNull final Context context, final String query) {
        // The query is wrapped in % on both sides, so artist names containing it anywhere match;
        // it is bound as a selection argument.
        return splitIntoArtists(PlayerAlbumLoader.splitIntoAlbums(PlayerSongLoader.getSongs(context, PlayerSongLoader.makeSongCursor(context, "artist LIKE ?", new String[]{"%" + query + "%"}, getSongLoaderSortOrder()))));
    }

    /**
     * Linear search over the artists built so far, matching on the artistId of the first song of
     * each artist's first album. The emptiness checks skip any artist whose first album or first
     * song is missing before artistId is read.
     */
    private static LocalArtistBean getOrCreateArtist(final List<LocalArtistBean> list, final String artistId) {
        for (final LocalArtistBean artist : list) {
            if (!artist.albums.isEmpty() && !artist.safeGetFirstAlbum().songs.isEmpty() && artist.safeGetFirstAlbum().safeGetFirstSong().artistId.equals(artistId)) {
                return artist;
            }
        }
        final LocalArtistBean newArtist = new LocalArtistBean();
        list.add(newArtist);
        return newArtist;
    }

    @NonNull
    public static List<LocalArtistBean> splitIntoArtists(@Nullable final List<PlayerLocalAlbumBean> list) {
        final ArrayList<LocalArtistBean> artists = new ArrayList<LocalArtistBean>();
        if (list != null) {
            for (final PlayerLocalAlbumBean album : list) {
                // Example: albums A (artist 3), B (artist 4) and C (artist 3) give two artists,
                // [A, C] and [B].
                getOrCreateArtist(artists, album.getArtistId()).albums.add(album);
            }
        }
        return artists;
    }

    private static String getSongLoaderSortOrder() {
        return "artist_key, year DESC, track, title_key";
    }
}
