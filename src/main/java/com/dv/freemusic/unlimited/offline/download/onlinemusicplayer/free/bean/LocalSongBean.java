/*
 * Holds one song's media-store fields and carries them between Android components as a Parcelable.
 * The Parcel constructor reads the fields in the order writeToParcel writes them and passes them
 * to the full constructor, so a new field has to be added to both at the same place. equals and
 * hashCode use only id, so list lookups and removals find a song even when its other fields
 * differ.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A song from the media store. Two beans are the same song when their ids match.
 */
public class LocalSongBean implements Parcelable {
    /**
     * Returned by PlayerLocalAlbumBean.safeGetFirstSong for an empty album; its id is "-1", so it
     * equals any bean with that id.
     */
    public static final LocalSongBean EMPTY_SONG = new LocalSongBean("-1", "", -1, -1, -1, "", -1, "-1", "", "-1", "");

    public String id;
    public String title;
    public int track;
    public int year;
    public long duration;
    public String data;
    public long dateModified;
    public String albumId;
    public String album;
    public String artistId;
    public String artistName;

    public LocalSongBean() {
    }

    public LocalSongBean(String id, String title, int track, int year, long duration, String data, long dateModified,
                         String albumId, String album, String artistId, String artist) {
        this.id = id;
        this.title = title;
        this.track = track;
        this.year = year;
        this.duration = duration;
        this.data = data;
        this.dateModified = dateModified;
        this.albumId = albumId;
        this.album = album;
        this.artistId = artistId;
        this.artistName = artist;
    }

    protected LocalSongBean(Parcel in) {
        // Java evaluates arguments left to right, so the reads happen in the order writeToParcel
        // wrote the fields; the argument order must match it.
        this(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readLong(), in.readString(), in.readLong(),
                in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * The album art of the song's album in the media store.
     */
    public Uri getThumbUri() {
        // albumId is appended as text: an albumId of "42" gives the albumart path ending in /42,
        // and EMPTY_SONG gives one ending in -1.
        return Uri.parse("content://media/external/audio/albumart/" + albumId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(track);
        dest.writeInt(year);
        dest.writeLong(duration);
        dest.writeString(data);
        dest.writeLong(dateModified);
        dest.writeString(albumId);
        dest.writeString(album);
        dest.writeString(artistId);
        dest.writeString(artistName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalSongBean> CREATOR = new Creator<LocalSongBean>() {
        @Override
        public LocalSongBean createFromParcel(Parcel in) {
            return new LocalSongBean(in);
        }

        @Override
        public LocalSongBean[] newArray(int size) {
            return new LocalSongBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // && binds tighter than ||, so this reads: the same object, or a LocalSongBean with an
        // equal id, where two null ids also count as equal.
        return this == o || o instanceof LocalSongBean && Objects.equals(id, ((LocalSongBean) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes only id to stay consistent with equals; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
