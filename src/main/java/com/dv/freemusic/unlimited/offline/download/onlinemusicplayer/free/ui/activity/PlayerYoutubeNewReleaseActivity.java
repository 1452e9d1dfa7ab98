/*
 * Fills the shared YouTube playlist screen with new-release data: loading is handed to mYoutubeApi
 * with the caller's loading flag, and the header only sets the new-release title.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseYoutubePlaylistActivity;

public class PlayerYoutubeNewReleaseActivity extends BaseYoutubePlaylistActivity {
    @Override
    public void loadData(boolean isShowLoading) {
        mYoutubeApi.loadNewReleaseData(isShowLoading);
    }

    @Override
    public void showPlaylistData() {
        mTvTitle.setText(R.string.new_release);
    }
}
