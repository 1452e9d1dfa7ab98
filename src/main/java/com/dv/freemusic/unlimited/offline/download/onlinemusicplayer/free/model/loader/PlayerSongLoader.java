/*
 * Reads local songs from the Android MediaStore audio table and turns each row into a
 * LocalSongBean. makeSongCursor builds the query from a base filter on duration and non-empty
 * title, picked by a user setting, plus an optional extra clause over eleven fixed columns.
 * getSongs and getSong then read the cursor and close it. The album and artist loaders call the
 * four-argument makeSongCursor and getSongs directly with their own filters and sort orders. A
 * failed query yields null, which callers turn into an empty list or the empty song.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;

import java.util.ArrayList;
import java.util.List;

public class PlayerSongLoader {

    /**
     * MediaStore durations are in milliseconds, so the second filter drops songs of 20 seconds or
     * less; both filters require a non-empty title.
     */
    private static final String BASE_SELECTION = "duration >0  AND title != ''";
    private static final String BASE_SELECTION_IGNORE_LESS_THAN = "duration >20000  AND title != ''";

    public static List<LocalSongBean> getAllSongs(@NonNull final Context context) {
        return getSongs(context, makeSongCursor(context, null, null));
    }

    private static LocalSongBean getSong(@Nullable final Cursor cursor) {
        LocalSongBean song;
        // With no rows, or with a null cursor from a failed query, LocalSongBean.EMPTY_SONG is
        // returned instead of null.
        if (cursor == null || !cursor.moveToFirst()) {
            song = LocalSongBean.EMPTY_SONG;
        } else {
            song = getSongFromCursorImpl(cursor);
        }
        // The cursor is closed here in both branches, so the caller must not use it afterwards.
        if (cursor != null) {
            cursor.close();
        }
        return song;
    }

    public static LocalSongBean getSongById(@NonNull final Context context, final String songId) {
        // The selection becomes the base filter AND _id=?, so a song the duration or title filter
        // excludes returns EMPTY_SONG even if the id exists.
        return getSong(makeSongCursor(context, "_id=?", new String[]{songId}));
    }

    @NonNull
    private static LocalSongBean getSongFromCursorImpl(@NonNull final Cursor cursor) {
        // The indexes follow the projection in makeSongCursor: 0 _id, 1 title, 2 track, 3 year, 4
        // duration, 5 _data, 6 date_modified, 7 album_id, 8 album, 9 artist_id, 10 artist.
        // Changing either list means changing both.
        return new LocalSongBean(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getLong(4), cursor.getString(5), cursor.getLong(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
    }

    public static List<LocalSongBean> getSongs(final Context context, @Nullable final Cursor cursor) {
        final ArrayList<LocalSongBean> list = new ArrayList<LocalSongBean>();
        if (cursor != null) {
            // A new cursor starts before the first row, so moveToNext visits every row once; the
            // cursor is closed afterwards, and a null cursor gives an empty list.
            while (cursor.moveToNext()) {
                list.add(getSongFromCursorImpl(cursor));
            }
            cursor.close();
        }
        return list;
    }

    public static List<LocalSongBean> getSongsBySearch(@NonNull final Context context, final String query) {
        return getSongs(context, makeSongCursor(context, "title LIKE ?", new String[]{"%" + query + "%"}));
    }

    private static Cursor makeSongCursor(@NonNull final Context context, @Nullable final String selection, final String[] selectionArgs) {
        // Song-level queries here sort by title_key; the album and artist loaders pass their own
        // order through the four-argument overload.
        return makeSongCursor(context, selection, selectionArgs, "title_key");
    }

    /**
     * The extra selection is appended after AND without brackets, e.g. "duration >0  AND title !=
     * '' AND album_id=?". A null or blank selection keeps only the base filter. sortOrder is the
     * sort order.
     */
    static Cursor makeSongCursor(@NonNull final Context context, @Nullable final String selection, final String[] selectionArgs, final String sortOrder) {
        String baseSelection;
        // The setting is read on every query, so a change to it takes effect on the next load
        // without any cache to reset.
        if (PlayerSPHelper.isSettingIgnoreSongsLessThan()) {
            baseSelection = BASE_SELECTION_IGNORE_LESS_THAN;
        } else {
            baseSelection = BASE_SELECTION;
        }
        if (selection != null && !selection.trim().equals("")) {
            baseSelection = baseSelection + " AND " + selection;
        }
        // Any exception from the content resolver is swallowed and returned as a null cursor,
        // which getSongs turns into an empty list and getSong into EMPTY_SONG.
        try {
            return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "title", "track", "year", "duration", "_data", "date_modified", "album_id", "album", "artist_id", "artist"}, baseSelection, selectionArgs, sortOrder);
        }
        catch (Exception ex) {
            return null;
        }
    }
}
