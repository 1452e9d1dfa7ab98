/*
 * Shows a chart screen built from one PlayerChartBean loaded in init: a horizontal strip of top
 * tracks above a two-column grid of charts, each list fed to its own adapter. init must load
 * mChartBean before the two init helpers run, since both read its lists. The back and search icons
 * are wired through the generated binding. A native ad is requested only when Constant.isOnline
 * reports a connection.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerPlaylistChartAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerPlaylistChartTopAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChartBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Ads_Management_Java;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Constant;

public class ChartActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    /**
     * Loaded in init and read by both recycler setup methods, so it is null until init runs.
     */
    private PlayerChartBean mChartBean;

    @BindView(R.id.rv_top_tracks)
    FixedRecyclerView mRvTopTracks;

    @BindView(R.id.rv_chart)
    FixedRecyclerView mRvChart;

    private void initRecyclerCharts() {
        // GridLayoutManager extends LinearLayoutManager, so it fits setLinearLayoutManager. With
        // the default vertical orientation, a span of 2 gives two columns.
        mRvChart.setLinearLayoutManager(new GridLayoutManager(this, 2));

        mRvChart.setAdapter(new PlayerRecyclerPlaylistChartAdapter(mChartBean.charts));

        // Spacing values are computed through PlayerUIUtils.dp2px with the activity as context,
        // rather than being fixed pixel counts.
        int dp_9_5 = PlayerUIUtils.dp2px(this, 9.5f);
        PlayerGridDividerItemDecoration decoration = new PlayerGridDividerItemDecoration(
                2, 1, dp_9_5, 0, dp_9_5, PlayerUIUtils.dp2px(this, 20), true);
        mRvChart.addItemDecoration(decoration);
    }

    private void initRecyclerTopTracks() {
        // Top tracks scroll sideways in a single row, and run left to right because reverseLayout
        // is false.
        mRvTopTracks.setLinearLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mRvTopTracks.setAdapter(new PlayerRecyclerPlaylistChartTopAdapter(mChartBean.tracks));

        PlayerGridDividerItemDecoration decoration = new PlayerGridDividerItemDecoration(
                1, 0, PlayerUIUtils.dp2px(this, 16), 0, PlayerUIUtils.dp2px(this, 13), 0, true);
        mRvTopTracks.addItemDecoration(decoration);
    }

    @Override
    public int contentLayoutResId() {
        // The fullscreen flag and the ad call happen here as side effects of asking for the layout
        // id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_chart;
    }

    /**
     * Overridden only to carry the click binding, so tapping the back icon closes the activity
     * through the normal finish path.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mChartBean = PlayerYoutubeDataHelper.getChart(this);

        initRecyclerTopTracks();
        initRecyclerCharts();


        // The ad container is looked up directly rather than bound. When offline, no ad is
        // requested and the container stays as the layout defines it.
        FrameLayout googleNativeAdsView=findViewById(R.id.googleNativeAdsView);
        if (Constant.isOnline(getApplicationContext())) {
            Ads_Management_Java.refreshAd(ChartActivity.this, googleNativeAdsView, 130);

        }
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // Opens the search screen on top of this one without finishing it.
        startActivity(new Intent(this, YoutubeSearchRecommendActivity.class));
    }
}
