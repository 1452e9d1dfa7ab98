/*
 * Plays a whole online playlist through one shared instance. playAll records the playlist, asks
 * PlayerYoutubeApi to load its videos and tells YoutubeService to wait. The API reports back
 * through this object's YoutubeCallback methods. Arriving videos go to YoutubeService.showVideos
 * from index 0, and a failure schedules a reload on a main-thread Handler. The current playlist
 * field is shared state: cancelAll clears it along with pending retries and API calls, and the
 * retry path checks it before reloading.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader;

import android.os.Handler;
import android.os.Looper;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerMyApp;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerYoutubeApi;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;

import java.util.List;

public class PlayerPlaylistLoader implements PlayerYoutubeApi.YoutubeCallback {

    /**
     * The playlist being played, or null when none; onFailure schedules a retry only while this is
     * set.
     */
    private PlayerPlaylistBean mPlaylistBean;
    private final PlayerYoutubeApi mYoutubeApi = new PlayerYoutubeApi(this);
    /**
     * Handler on the main looper that holds the delayed retries; cancelAll removes all of them
     * with removeCallbacksAndMessages(null).
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private PlayerPlaylistLoader() {
    }

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, and JVM
     * class initialization makes that happen once.
     */
    static class PlaylistHolder {
        public static final PlayerPlaylistLoader instance = new PlayerPlaylistLoader();

        private PlaylistHolder() {
        }
    }

    public static PlayerPlaylistLoader getInstance() {
        return PlaylistHolder.instance;
    }

    /**
     * Clearing the playlist and the waiting retry also stops onFailure from retrying.
     */
    public void cancelAll() {
        mPlaylistBean = null;
        mHandler.removeCallbacksAndMessages(null);
        mYoutubeApi.cancelCallList();
    }

    public PlayerPlaylistBean getCurrentPlaylist() {
        return mPlaylistBean;
    }

    @Override
    public void onChannelSuccessful(List<PlayerChannelBean> list) {
    }

    /**
     * Reloads the same playlist 3 s after any failure for as long as a playlist is set. Only
     * cancelAll ends the retries.
     */
    @Override
    public void onFailure() {
        if (mPlaylistBean != null) {
            mYoutubeApi.cancelCallList();
            // The runnable reads mPlaylistBean when it fires, 3000 ms later, not when it is
            // posted. A cancelAll before then removes the runnable, so the reload does not run.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mYoutubeApi.loadPlaylistData(mPlaylistBean.id, false);
                }
            }, 3000);
        }
    }

    @Override
    public void onPlaylistSuccessful(List<PlayerPlaylistBean> list) {
    }

    @Override
    public void onSearchTipSuccessful(List<String> list) {
    }

    @Override
    public void onVideoSuccessful(List<VideoBean> list) {
        synchronized (mYoutubeApi) {
            // Null and empty results are dropped; a non-empty list is shown starting at position
            // 0.
            if (list != null) {
                if (!list.isEmpty()) {
                    YoutubeService.showVideos(PlayerMyApp.getContext(), list, 0);
                }
            }
        }
    }

    public void playAll(PlayerPlaylistBean playerPlaylistBean) {
        // cancelAll runs first, so retries and calls left over from a previous playlist are
        // cleared before the new playlist is set.
        cancelAll();
        mPlaylistBean = playerPlaylistBean;
        mYoutubeApi.loadPlaylistData(playerPlaylistBean.id, false);
        YoutubeService.waitingPlaylistPlayAll(PlayerMyApp.getContext());
    }
}
