/*
 * Builds a genre-browsing screen with two grids: a two-row theme grid that scrolls sideways and a
 * three-column genre grid that scrolls vertically, each filled from lists that
 * PlayerYoutubeDataHelper returns. contentLayoutResId supplies the layout, and init sets up both
 * grids. init also loads a native ad into the googleNativeAdsView frame, but only when
 * Constant.isOnline reports a connection. The back and search icons are wired through @OnClick, so
 * their clicks go to finish and search.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerGenresAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerGenresThemeAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Ads_Management_Java;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Constant;

public class GenresActivity extends PlayerPlayerBaseDarkStatusBarActivity {

    @BindView(R.id.rv_theme)
    FixedRecyclerView mRvTheme;

    @BindView(R.id.rv_genres)
    FixedRecyclerView mRvGenres;

    @Override
    public int contentLayoutResId() {

        // The fullscreen flag is applied before the layout id is handed back.
        // AdsClassnewOne.ShowADS is called with this activity each time the method runs.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdsClassnewOne.ShowADS(GenresActivity.this);
        return R.layout.activity_genres;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initRecyclerThemes();
        initRecyclerGenres();
        FrameLayout frameLayout = findViewById(R.id.googleNativeAdsView);
        if (Constant.isOnline(getApplicationContext())) {
            Ads_Management_Java.refreshAd(this, frameLayout, 130);
        }
    }

    /**
     * 主题。
     */
    private void initRecyclerThemes() {
        // With HORIZONTAL orientation the span count of 2 counts rows, not columns, so the themes
        // fill two rows and scroll sideways.
        mRvTheme.setLinearLayoutManager(new GridLayoutManager(this, 2,
                RecyclerView.HORIZONTAL, false));
        mRvTheme.setAdapter(new PlayerRecyclerGenresThemeAdapter(PlayerYoutubeDataHelper.getThemeList(this)));
        // The span count 2 and HORIZONTAL orientation given to the decoration match the layout
        // manager above. Spacing values are converted from dp to pixels for the current screen
        // density.
        PlayerGridDividerItemDecoration itemDecoration = new PlayerGridDividerItemDecoration(2,
                GridLayoutManager.HORIZONTAL, PlayerUIUtils.dp2px(this, 21),
                0, PlayerUIUtils.dp2px(this, 14), 0, true);
        mRvTheme.addItemDecoration(itemDecoration);
    }

    /**
     * 曲风。
     */
    private void initRecyclerGenres() {

        // With the default vertical orientation the span count 3 means three columns.
        mRvGenres.setLinearLayoutManager(new GridLayoutManager(this, 3));
        mRvGenres.setAdapter(new PlayerRecyclerGenresAdapter(PlayerYoutubeDataHelper.getGenresList(this)));
        // dp2px takes a float, so half-dp gaps such as 4.5 can be given; it returns an int pixel
        // count.
        int w = PlayerUIUtils.dp2px(this, 4.5f);
        int h = PlayerUIUtils.dp2px(this, 4.5f);
        int bottom = PlayerUIUtils.dp2px(this, 44);
        PlayerGridDividerItemDecoration itemDecoration = new PlayerGridDividerItemDecoration(3,
                GridLayoutManager.VERTICAL, w, 0, h, bottom, false);
        mRvGenres.addItemDecoration(itemDecoration);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // Opens YoutubeSearchRecommendActivity on top of this screen without closing it.
        startActivity(new Intent(this, YoutubeSearchRecommendActivity.class));
    }

}
