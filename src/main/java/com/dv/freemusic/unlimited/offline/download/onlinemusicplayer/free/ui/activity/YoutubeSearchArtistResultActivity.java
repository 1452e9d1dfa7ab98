/*
 * Shows the artist (channel) results of a search: the search term and an artists label in the
 * toolbar, and the channels in a vertical list. init reads the term and the PlayerChannelBean list
 * from the launching intent on first start, or from the saved state after the activity is
 * recreated. It then fills the toolbar and attaches the list to the RecyclerView.
 * onSaveInstanceState writes both values back under the same "SEARCH" and "CHANNEL_LIST" keys that
 * initData reads. The back icon closes the screen through finish.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerArtistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;

import java.util.ArrayList;

/**
 * Usage: Search artist(channel) result.
 */
public class YoutubeSearchArtistResultActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    @BindView(R.id.rv_artist)
    RecyclerView mRvArtist;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    /**
     * Search term shown in the toolbar; set only by initData.
     */
    private String mSearch;
    /**
     * Starts empty, but initData replaces it with the list from the intent or saved state, so the
     * adapter must be built only after initData has run.
     */
    private ArrayList<PlayerChannelBean> mArtistList = new ArrayList<>();


    private void initRecyclerView() {
        mRvArtist.setLayoutManager(new LinearLayoutManager(this));
        mRvArtist.setAdapter(new PlayerRecyclerArtistAdapter(R.layout.recycler_item_artist_sticky, mArtistList));
    }

    private void initViews() {
        String artists = getString(R.string.artists);
        // For example, a search for "rock" shows "rock", two spaces, then the artists string in
        // parentheses.
        mTvToolbarTitle.setText(mSearch + "  (" + artists + ")");
    }

    @Override
    public int contentLayoutResId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_artist_more;
    }

    /**
     * Bound to the back icon, so tapping it closes the activity.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initData must run first, because initViews reads mSearch and initRecyclerView hands
        // mArtistList to the adapter.
        initData(savedInstanceState);
        initViews();
        initRecyclerView();
    }

    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mSearch = getIntent().getStringExtra("SEARCH");
            mArtistList = getIntent().getParcelableArrayListExtra("CHANNEL_LIST");
        } else {
            mSearch = savedInstanceState.getString("SEARCH");
            mArtistList = savedInstanceState.getParcelableArrayList("CHANNEL_LIST");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SEARCH", mSearch);
        outState.putParcelableArrayList("CHANNEL_LIST", mArtistList);
    }
}
