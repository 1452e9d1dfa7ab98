/*
 * Holds a video's display fields and play count, or marks a list slot kept for an ad, and parcels
 * all of it. The Parcel constructor mirrors writeToParcel field by field, with isAd carried as one
 * byte. equals and hashCode switch between adIndex and id depending on isAd.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A YouTube video, or an ad placeholder in a list (isAd). Two videos are the same when their ids
 * match; an ad placeholder equals only the placeholder with the same index. The natural order puts
 * the most played first.
 */
public class VideoBean implements Parcelable, Comparable<VideoBean> {
    public String id;
    public String title;
    public String channelTitle;
    public String thumbUrl;
    public long playedTimes;
    public boolean isAd;
    public int adIndex;

    public VideoBean() {
    }

    /**
     * For ad slots: id stays null, and adIndex alone tells slots apart.
     */
    public VideoBean(boolean isAd, int adIndex) {
        this.isAd = isAd;
        this.adIndex = adIndex;
    }

    public VideoBean(String id, String title, String channelTitle, String thumbUrl) {
        this.id = id;
        this.title = title;
        this.channelTitle = channelTitle;
        this.thumbUrl = thumbUrl;
    }

    protected VideoBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        channelTitle = in.readString();
        thumbUrl = in.readString();
        playedTimes = in.readLong();
        // writeToParcel stores the flag as 1 or 0; any non-zero byte reads back as true.
        isAd = in.readByte() != 0;
        adIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(channelTitle);
        dest.writeString(thumbUrl);
        dest.writeLong(playedTimes);
        dest.writeByte((byte) (isAd ? 1 : 0));
        dest.writeInt(adIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public int compareTo(VideoBean other) {
        // Arguments are swapped to sort descending: 10 plays against 3 gives Long.compare(3, 10) =
        // -1, so the 10-play video comes first; Long.compare needs no subtraction that could
        // overflow.
        return Long.compare(other.playedTimes, playedTimes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoBean)) {
            return false;
        }
        VideoBean other = (VideoBean) o;
        // isAd must match first, so an ad slot never equals a video; two ad slots with adIndex 2
        // are equal whatever their ids.
        return isAd == other.isAd && (isAd ? adIndex == other.adIndex : Objects.equals(id, other.id));
    }

    @Override
    public int hashCode() {
        // Follows the same split as equals: ad slots hash by adIndex, videos by id.
        return isAd ? adIndex : Objects.hashCode(id);
    }
}
