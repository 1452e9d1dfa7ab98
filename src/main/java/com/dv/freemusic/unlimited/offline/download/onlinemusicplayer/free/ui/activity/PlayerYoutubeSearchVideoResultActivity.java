/*
 * Shows a fixed list of search-result videos under the search term, using the playlist screen from
 * BaseYoutubePlaylistActivity. initData reads the term and list from the intent on first creation,
 * or from saved state after recreation. onSaveInstanceState writes them back under the same keys.
 * loadData just hands the stored list to onVideoSuccessful, with no query of its own.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.Bundle;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseYoutubePlaylistActivity;

import java.util.ArrayList;

public class PlayerYoutubeSearchVideoResultActivity extends BaseYoutubePlaylistActivity {

    private ArrayList<VideoBean> mVideoList = new ArrayList<>();
    private String mSearch;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (null == savedInstanceState) {
            mSearch = getIntent().getStringExtra("SEARCH");
            // Either source returns null when the key is absent, which replaces the empty list the
            // field started with.
            mVideoList = getIntent().getParcelableArrayListExtra("VIDEO_LIST");
        } else {
            mSearch = savedInstanceState.getString("SEARCH");
            mVideoList = savedInstanceState.getParcelableArrayList("VIDEO_LIST");
        }
    }

    @Override
    public void loadData(boolean init) {
        onVideoSuccessful(mVideoList);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SEARCH", mSearch);
        outState.putParcelableArrayList("VIDEO_LIST", mVideoList);
    }

    @Override
    public void showPlaylistData() {
        // The title reads as the search term, two spaces, then the localized songs string in
        // parentheses; loading of similar videos is switched on for this list.
        mTvTitle.setText(String.format("%s  (%s)", mSearch, getString(R.string.songs)));
        mVideoAdapter.enableLoadSimilarVideos(true);
    }
}
