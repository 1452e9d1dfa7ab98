/*
 * Base activity that owns one PlayerYoutubeApi client, with itself as the callback. Every callback
 * has an empty default, so subclasses override only the results they request. onDestroy cancels
 * the client's list and tip calls.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import androidx.appcompat.app.AppCompatActivity;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerYoutubeApi;

import java.util.List;

abstract public class PlayerBaseApiActivity extends AppCompatActivity implements PlayerYoutubeApi.YoutubeCallback {

    /**
     * Created when the activity object is constructed, passing this before onCreate runs. Because
     * the field is final, each activity keeps a single client.
     */
    public final PlayerYoutubeApi mYoutubeApi = new PlayerYoutubeApi(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancellation runs after super.onDestroy and covers both the list calls and the
        // search-tip call.
        mYoutubeApi.cancelCallList();
        mYoutubeApi.cancelTipCall();
    }

    @Override
    public void onChannelSuccessful(List<PlayerChannelBean> channels) {

    }

    @Override
    public void onVideoSuccessful(List<VideoBean> videos) {

    }

    @Override
    public void onPlaylistSuccessful(List<PlayerPlaylistBean> playlists) {

    }

    @Override
    public void onSearchTipSuccessful(List<String> tips) {

    }

    /**
     * By default failures are ignored; BaseYoutubePlaylistActivity calls this before handling its
     * own empty and retry views.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
