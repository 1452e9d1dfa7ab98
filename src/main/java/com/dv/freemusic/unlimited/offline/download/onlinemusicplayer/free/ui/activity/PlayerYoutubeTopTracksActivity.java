/*
 * Lists the user's most-played videos from the local database, capped at 100, in the shared
 * playlist screen under the my_top_tracks title.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseYoutubePlaylistActivity;

import java.util.List;

public class PlayerYoutubeTopTracksActivity extends BaseYoutubePlaylistActivity {

    @Override
    public void loadData(boolean init) {
        // Clears the adapter first so that a reload replaces the list rather than appending to it.
        mVideoAdapter.clear();
        List<VideoBean> videoBeans = PlayerDBHelper.queryVideoPlayedTimes(this);

        if (videoBeans.size() > 100) {
            // Keeps the query's order and its first 100 entries; for example, 250 rows become
            // indices 0 to 99 as a subList view.
            videoBeans = videoBeans.subList(0, 100);
        }

        onVideoSuccessful(videoBeans);
        // Re-enables swipe-to-refresh after each load.
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void showPlaylistData() {
        mTvTitle.setText(R.string.my_top_tracks);
    }
}
