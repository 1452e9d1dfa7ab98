// Stand-in for the Android media store (a run registers it for authority "media"): audio rows in an in-memory SQLite table.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answers queries on MediaStore.Audio.Media (the whole table, or one row by its id) with the
 * media store's column names; projection, selection, arguments and sort order go to SQLite as they
 * are, a row's id as one more argument. Inserted rows get their title/album/artist keys, and album and artist ids shared with rows of
 * the same album or artist name.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "audio";
    private SQLiteDatabase mDb;

    /**
     * Adds a song to the media store behind the context's resolver and returns its uri.
     */
    public static Uri addSong(Context context, String title, String artist, String album, int track, int year,
                              long duration, String data) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        values.put("track", track);
        values.put("year", year);
        values.put("duration", duration);
        values.put("_data", data);
        values.put("date_modified", System.currentTimeMillis() / 1000);
        return context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, title_key TEXT,"
                + " track INTEGER, year INTEGER, duration INTEGER, _data TEXT, date_modified INTEGER,"
                + " album_id INTEGER, album TEXT, album_key TEXT, artist_id INTEGER, artist TEXT, artist_key TEXT)");
        return true;
    }

    /**
     * The row id the uri names, or null for the whole table.
     */
    private static String id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    /**
     * The given selection, narrowed to the row when the uri names one; its id is the first argument.
     */
    private static String where(Uri uri, String selection) {
        if (id(uri) == null) {
            return selection;
        }
        return selection == null || selection.trim().isEmpty() ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        String id = id(uri);
        if (id == null) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<>();
        args.add(id);
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mDb.query(TABLE, projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * The id of the rows sharing a name, or the next free id when there are none.
     */
    private long idFor(String idColumn, String nameColumn, String name) {
        try (Cursor c = mDb.query(TABLE, new String[]{idColumn}, "IFNULL(" + nameColumn + ", '') = ?",
                new String[]{name == null ? "" : name}, null, null, null, "1")) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        try (Cursor c = mDb.rawQuery("SELECT IFNULL(MAX(" + idColumn + "), 0) + 1 FROM " + TABLE, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private static String key(String name) {
        return name == null ? null : name.trim().toLowerCase();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String album = row.getAsString("album");
        String artist = row.getAsString("artist");
        row.put("title_key", key(row.getAsString("title")));
        row.put("album_key", key(album));
        row.put("artist_key", key(artist));
        if (!row.containsKey("album_id")) {
            row.put("album_id", idFor("album_id", "album", album));
        }
        if (!row.containsKey("artist_id")) {
            row.put("artist_id", idFor("artist_id", "artist", artist));
        }
        long id = mDb.insert(TABLE, null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mDb.delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mDb.update(TABLE, values, where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/audio";
    }
}
