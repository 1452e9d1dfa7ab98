/*
 * Shows recently played videos from the local database in the shared YouTube playlist screen,
 * under a recent-play title.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseYoutubePlaylistActivity;

public class PlayerYoutubeRecentPlayPlayerActivity extends BaseYoutubePlaylistActivity {
    @Override
    public void showPlaylistData() {
        mTvTitle.setText(R.string.recent_play);
    }

    @Override
    public void loadData(boolean isShowLoading) {
        // The adapter is cleared first, so each reload replaces the list instead of appending to
        // it. The query result goes straight to onVideoSuccessful, so isShowLoading has no effect
        // here, and swipe refresh is then re-enabled.
        mVideoAdapter.clear();
        onVideoSuccessful(PlayerDBHelper.queryRecentVideos(this));
        mSwipeRefresh.setEnabled(true);
    }
}
