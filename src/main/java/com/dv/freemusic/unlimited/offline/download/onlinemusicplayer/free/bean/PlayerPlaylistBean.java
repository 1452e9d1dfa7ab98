/*
 * Carries a playlist's id, title, thumbnail URL and item count between components as a Parcelable,
 * all four as strings. The Parcel constructor reads the strings in the order writeToParcel writes
 * them, so a new field must be added to both at the same place. equals and hashCode look only at
 * id, so the same playlist from two sources matches whatever its title or count.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A YouTube playlist. itemCount is its number of videos, held as text. Equal by playlist id.
 */
public class PlayerPlaylistBean implements Parcelable {
    public String id;
    public String title;
    public String thumbUrl;
    public String itemCount;

    public PlayerPlaylistBean() {
    }

    public PlayerPlaylistBean(String id, String title, String thumbUrl, String itemCount) {
        this.id = id;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.itemCount = itemCount;
    }

    protected PlayerPlaylistBean(Parcel in) {
        // Read back in exactly the order writeToParcel writes.
        id = in.readString();
        title = in.readString();
        thumbUrl = in.readString();
        itemCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumbUrl);
        dest.writeString(itemCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayerPlaylistBean> CREATOR = new Creator<PlayerPlaylistBean>() {
        @Override
        public PlayerPlaylistBean createFromParcel(Parcel in) {
            return new PlayerPlaylistBean(in);
        }

        @Override
        public PlayerPlaylistBean[] newArray(int size) {
            return new PlayerPlaylistBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Only id is compared; two playlists with null ids are equal.
        return this == o || o instanceof PlayerPlaylistBean && Objects.equals(id, ((PlayerPlaylistBean) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
