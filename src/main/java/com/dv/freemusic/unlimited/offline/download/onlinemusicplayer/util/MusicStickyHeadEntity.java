package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util;

/**
 * One row of a list with sticky headers: the row's data, its item type, and for header rows the
 * header name.
 */
public class MusicStickyHeadEntity<T> {
    private final T data;
    private final int itemType;
    private final String stickyHeadName;

    public MusicStickyHeadEntity(T data, int itemType, String stickyHeadName) {
        this.data = data;
        this.itemType = itemType;
        this.stickyHeadName = stickyHeadName;
    }

    public T getData() {
        return data;
    }

    public int getItemType() {
        return itemType;
    }

    public String getStickyHeadName() {
        return stickyHeadName;
    }
}
