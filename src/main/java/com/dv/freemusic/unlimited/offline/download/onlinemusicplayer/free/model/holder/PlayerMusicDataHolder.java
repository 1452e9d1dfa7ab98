package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder;

import android.content.Context;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The live local-music queue and its current index (-1 when the queue is empty).
 */
public class PlayerMusicDataHolder {
    private static final List<LocalSongBean> sSongList = new ArrayList<>();
    private static int sCurrentIndex = -1;
    private static LocalSongBean sCurrent;

    /**
     * Restores the last saved queue, from its first song. Also makes sure the default folders exist.
     */
    public static void init(Context context) {
        setSongList(PlayerDBHelper.queryMusicLatestPlayingQueue(context));
        setCurrentIndex(sSongList.isEmpty() ? -1 : 0);
        PlayerFolderBean.getDefaultFolder(context, false);
    }

    /**
     * The live queue itself, never null; changes to it change the queue.
     */
    public static List<LocalSongBean> getSongList() {
        return sSongList;
    }

    /**
     * Copies the songs into the live queue.
     */
    public static void setSongList(List<LocalSongBean> songList) {
        if (songList == sSongList) {
            return;
        }
        sSongList.clear();
        if (songList != null) {
            sSongList.addAll(songList);
        }
    }

    public static int getCurrentIndex() {
        return sCurrentIndex;
    }

    /**
     * Also remembers the item at that index, which stays current when the list is edited in place.
     */
    public static void setCurrentIndex(int index) {
        sCurrentIndex = index;
        sCurrent = index >= 0 && index < sSongList.size() ? sSongList.get(index) : null;
    }

    /**
     * The item made current by setCurrentIndex while the queue still holds it (the queue sheets
     * move items before they read it), else the item at the current index, or null.
     */
    public static LocalSongBean getCurrentSong() {
        if (sCurrent != null && sSongList.contains(sCurrent)) {
            return sCurrent;
        }
        return sCurrentIndex >= 0 && sCurrentIndex < sSongList.size() ? sSongList.get(sCurrentIndex) : null;
    }
}
