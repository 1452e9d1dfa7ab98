package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder;

import android.content.Context;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The live video queue and its current index (-1 when the queue is empty).
 */
public class PlayerVideoDataHolder {
    private static final List<VideoBean> sVideoList = new ArrayList<>();
    private static int sCurrentIndex = -1;
    private static VideoBean sCurrent;

    /**
     * Restores the last saved queue, from its first video.
     */
    public static void init(Context context) {
        setVideoList(PlayerDBHelper.queryVideoLatestPlayingQueue(context));
        setCurrentIndex(sVideoList.isEmpty() ? -1 : 0);
    }

    /**
     * The live queue itself, never null; changes to it change the queue.
     */
    public static List<VideoBean> getVideoList() {
        return sVideoList;
    }

    /**
     * Copies the videos into the live queue.
     */
    public static void setVideoList(List<VideoBean> videoList) {
        if (videoList == sVideoList) {
            return;
        }
        sVideoList.clear();
        if (videoList != null) {
            sVideoList.addAll(videoList);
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
        sCurrent = index >= 0 && index < sVideoList.size() ? sVideoList.get(index) : null;
    }

    /**
     * The item made current by setCurrentIndex while the queue still holds it (the queue sheets
     * move items before they read it), else the item at the current index, or null.
     */
    public static VideoBean getCurrentVideo() {
        if (sCurrent != null && sVideoList.contains(sCurrent)) {
            return sCurrent;
        }
        return sCurrentIndex >= 0 && sCurrentIndex < sVideoList.size() ? sVideoList.get(sCurrentIndex) : null;
    }
}
