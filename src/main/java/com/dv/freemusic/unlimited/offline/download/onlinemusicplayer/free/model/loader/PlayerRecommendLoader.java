/*
 * Fetches online videos for recommendations through one shared instance and stores them in the
 * local database. loadPlaylistData and loadSimilarVideos start requests on PlayerYoutubeApi, which
 * returns results through this object's YoutubeCallback methods. Only onVideoSuccessful acts: it
 * passes each non-empty video list to PlayerDBHelper.addNewVideosToWaiting. Failures and the other
 * result kinds are ignored, so a failed request is not retried.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerMyApp;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerYoutubeApi;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;

import java.util.List;

public class PlayerRecommendLoader implements PlayerYoutubeApi.YoutubeCallback {

    /**
     * Built with this object as its callback, so videos from both load methods arrive in
     * onVideoSuccessful.
     */
    private final PlayerYoutubeApi mYoutubeApi = new PlayerYoutubeApi(this);

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that happen once.
     */
    static class RecommendHolder {
        public static final PlayerRecommendLoader instance = new PlayerRecommendLoader();

        private RecommendHolder() {
        }
    }

    private PlayerRecommendLoader() {
    }

    public static PlayerRecommendLoader getInstance() {
        return RecommendHolder.instance;
    }

    @Override
    public void onChannelSuccessful(List<PlayerChannelBean> list) {
    }

    @Override
    public void onFailure() {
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
            // Null and empty lists are skipped, so the database helper is only called with at
            // least one video.
            if (list != null) {
                if (!list.isEmpty()) {
                    PlayerDBHelper.addNewVideosToWaiting(PlayerMyApp.getContext(), list);
                }
            }
        }
    }

    public void loadPlaylistData(String playlistId) {
        mYoutubeApi.loadPlaylistData(playlistId, false);
    }

    public void loadSimilarVideos(String videoId) {
        mYoutubeApi.loadSimilarVideos(videoId);
    }
}
