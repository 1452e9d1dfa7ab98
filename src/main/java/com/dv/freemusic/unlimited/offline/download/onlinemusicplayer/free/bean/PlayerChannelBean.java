/*
 * Holds a channel's id, title and thumbnail URL, and parcels them in field order. getFirstLetter
 * runs the title's first character through Pinyin before upper-casing it. compareTo calls
 * getFirstLetter for both sides on every comparison and falls back to a case-insensitive title
 * comparison when the letters match. equals and hashCode use only channelId.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Objects;

/**
 * A YouTube channel (an artist). Equal by channel id. The natural order groups channels by
 * getFirstLetter (A to Z, then "#"), then by title.
 */
public class PlayerChannelBean implements Parcelable, Comparable<PlayerChannelBean> {
    /**
     * A blank channel, used for header rows.
     */
    public static final PlayerChannelBean EMPTY_CHANNEL = new PlayerChannelBean("", "", "");

    public String channelId;
    public String title;
    public String thumbUrl;

    public PlayerChannelBean() {
    }

    public PlayerChannelBean(String channelId, String title, String thumbUrl) {
        this.channelId = channelId;
        this.title = title;
        this.thumbUrl = thumbUrl;
    }

    protected PlayerChannelBean(Parcel in) {
        channelId = in.readString();
        title = in.readString();
        thumbUrl = in.readString();
    }

    /**
     * The upper-case initial of the title (of its pinyin for Chinese), or "#" when it is not A-Z.
     */
    public String getFirstLetter() {
        // Null and empty titles both go to "#".
        if (TextUtils.isEmpty(title)) {
            return "#";
        }
        // Pinyin.toPinyin gives the pinyin of a Chinese character and leaves other characters as
        // they are, so only the first character of that result is kept and upper-cased.
        char c = Character.toUpperCase(Pinyin.toPinyin(title.charAt(0)).charAt(0));
        // Digits, symbols and accented letters fall outside 'A'..'Z'; for example 'é' upper-cases
        // to 'É' and gives "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @Override
    public int compareTo(PlayerChannelBean other) {
        String letter = getFirstLetter();
        String otherLetter = other.getFirstLetter();
        // Different letters: "B" against "#" gives -1 and "#" against "B" gives 1, while "B"
        // against "D" compares as strings and is negative.
        if (!letter.equals(otherLetter)) {
            // "#" sorts after every letter.
            return letter.equals("#") ? 1 : otherLetter.equals("#") ? -1 : letter.compareTo(otherLetter);
        }
        // Same letter: ties are broken by title ignoring case; String.valueOf turns a null title
        // into the text "null" instead of throwing.
        return String.valueOf(title).compareToIgnoreCase(String.valueOf(other.title));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them back.
        dest.writeString(channelId);
        dest.writeString(title);
        dest.writeString(thumbUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayerChannelBean> CREATOR = new Creator<PlayerChannelBean>() {
        @Override
        public PlayerChannelBean createFromParcel(Parcel in) {
            return new PlayerChannelBean(in);
        }

        @Override
        public PlayerChannelBean[] newArray(int size) {
            return new PlayerChannelBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Equal by channelId alone; two channels with null ids are equal.
        return this == o || o instanceof PlayerChannelBean && Objects.equals(channelId, ((PlayerChannelBean) o).channelId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(channelId);
    }
}
