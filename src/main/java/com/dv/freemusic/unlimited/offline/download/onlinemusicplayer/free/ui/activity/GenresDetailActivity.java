/*
 * Shows the detail screen for one genre, chosen by an index into
 * PlayerYoutubeDataHelper.getGenresList. The screen has a collapsing header with the genre's
 * images and title, a grid of its hot playlists and a sideways strip of videos loaded from the
 * genre's first playlist. init needs initData to succeed first, since every later step reads
 * mGenresBean; a genre with no playlists makes the activity finish. Videos are requested through
 * mYoutubeApi, and onVideoSuccessful and onFailure switch the strip between loading, empty,
 * no-network and filled states. The refresh view lets the user retry, and the shuffle button plays
 * a shuffled copy of the videos the strip holds.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerPlaylistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerVideoAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerBaseCoordinatorActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.MyFloatingButton;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Ads_Management_Java;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Constant;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicQMUIStatusBarHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GenresDetailActivity extends PlayerBaseCoordinatorActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout mCollapsingLayout;

    @BindView(R.id.iv_blur)
    ImageView mIvBlur;

    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @BindView(R.id.iv_theme)
    ImageView mIvTheme;

    @BindView(R.id.rv_playlist)
    FixedRecyclerView mRvPlaylist;

    @BindView(R.id.layout_image)
    ViewGroup mLayoutImage;

    @BindView(R.id.btn_shuffle)
    MyFloatingButton mBtnShuffle;

    @BindView(R.id.view_refresh)
    View mViewRefresh;


    /**
     * Genre shown on this screen; null until initData runs.
     */
    private PlayerGenresBean mGenresBean;
    /**
     * Position of the genre in the helper's list. It is written to the saved state and passed on
     * to PlayerGenresHotPlaylistActivity under the key GENRES_INDEX.
     */
    private int mGenresIndex;
    /**
     * Holds the hot videos and is also the source list for shuffle play.
     */
    private RecyclerVideoAdapter mHotVideoAdapter;

    @Override
    public int contentLayoutResId() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_genres_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // When initData returns false nothing else is set up. The return stops the remaining steps
        // from reading a genre that has no playlists.
        if (!initData(savedInstanceState)) {
            finish();
            return;
        }
        initToolbar();
        initAppbarLayout();
        initThumbnail();
        initRecyclerHotPlaylist();
        initRecyclerHotVideo();
        FrameLayout frameLayout = findViewById(R.id.googleNativeAdsView);
        if (Constant.isOnline(getApplicationContext())) {
            Ads_Management_Java.refreshAd(this, frameLayout, 130);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that initData reads back, so a recreated activity resolves
        // the same genre as the original intent did.
        outState.putInt("GENRES_INDEX", mGenresIndex);
    }

    private boolean initData(Bundle savedInstanceState) {
        // 获取数据索引，这里需要处理被系统回收的情况。
        int genresIndex;
        if (savedInstanceState == null) {
            try {
                // Without the extra, the index defaults to 0, the first genre.
                genresIndex = getIntent().getIntExtra("GENRES_INDEX", 0);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            genresIndex = savedInstanceState.getInt("GENRES_INDEX");
        }
        mGenresIndex = genresIndex;
        mGenresBean = PlayerYoutubeDataHelper.getGenresList(this).get(mGenresIndex);
        // False when the genre has no playlists, which makes init finish the activity.
        return !mGenresBean.genresList.isEmpty();
    }

    private void initAppbarLayout() {
        int statusBarHeight = MusicQMUIStatusBarHelper.getStatusbarHeight(this);
        int actionBarHeight = PlayerUIUtils.getActionBarHeight(this);
        // The header collapses to the status bar height plus the action bar height, so the toolbar
        // stays visible when collapsed.
        final int minHeight = statusBarHeight + actionBarHeight;
        mCollapsingLayout.setMinimumHeight(minHeight);
        mCollapsingLayout.setTitle(mGenresBean.title);
        // 监听appBarLayout的折叠过程，调整图片和透明度
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // percent is 1 when fully expanded and 0 when fully collapsed, because
                // verticalOffset runs from 0 down to minus the collapsible range; the float cast
                // keeps the division from truncating to 0. Example: height 600, minHeight 200 and
                // offset -280 give 1 - 280/400 = 0.3, so the button expands. Offset -390 gives
                // 0.025, which is under 0.05, so the images are hidden.
                double percent = 1 + (float) verticalOffset / (appBarLayout.getHeight() - minHeight);
                if (percent >= 0.3) {
                    mBtnShuffle.expand();
                } else {
                    mBtnShuffle.collapse();
                }
                if (percent < 0.05) {
                    mLayoutImage.setAlpha(0);
                    mIvBlur.setAlpha(0f);
                    mToolbar.setNavigationIcon(R.drawable.ic_back);
                    // The field and the setter call are kept in step, switching to black status
                    // bar text once the header images are hidden.
                    mMustStatusBarBlackText = true;
                    setStatusBarBlackText(true);
                } else {
                    mLayoutImage.setAlpha(1);
                    mIvBlur.setAlpha(1f);
                    mToolbar.setNavigationIcon(R.drawable.ic_back);
                    mMustStatusBarBlackText = false;
                    setStatusBarBlackText(false);
                }
            }
        });
    }

    private void initThumbnail() {
        String themeRes = "img_genres_large_" + mGenresBean.id;
        // getIdentifier looks the drawable up by name at runtime, so an id of 3 needs a drawable
        // named img_genres_large_3. It returns 0 when no drawable of that name exists.
        mIvTheme.setImageResource(getResources().getIdentifier(themeRes, "drawable", getPackageName()));
        String blurRes = "img_genres_blur_" + mGenresBean.id;
        mIvBlur.setImageResource(getResources().getIdentifier(blurRes, "drawable", getPackageName()));
    }

    private void initRecyclerHotPlaylist() {
        // 去掉前两个热门播放列表。
        List<PlayerPlaylistBean> playlistBeans = mGenresBean.genresList.subList(2,
                Math.min(mGenresBean.genresList.size(), 8));
        mRvPlaylist.setLinearLayoutManager(new GridLayoutManager(this, 3));
        mRvPlaylist.setAdapter(new RecyclerPlaylistAdapter(R.layout.recycler_item_playlist, playlistBeans));
        int w = PlayerUIUtils.dp2px(this, 5.5f);
        PlayerGridDividerItemDecoration itemDecoration = new PlayerGridDividerItemDecoration(3,
                GridLayoutManager.VERTICAL, w, 0, w, PlayerUIUtils.dp2px(this, 16), true);
        mRvPlaylist.addItemDecoration(itemDecoration);
    }

    private void initRecyclerHotVideo() {
        // In horizontal orientation the span count 5 means five rows of videos that scroll
        // sideways.
        mRvVideo.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.HORIZONTAL, false));
        mHotVideoAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_video_genres_hot, false);
        mRvVideo.setAdapter(mHotVideoAdapter);
        // The loading layout shows while the adapter holds no videos, until a result callback
        // replaces it.
        mHotVideoAdapter.setEmptyView(R.layout.layout_loading, mRvVideo);
        // Makes a sideways fling settle with an item aligned to the start edge.
        GravitySnapHelper helper = new GravitySnapHelper(Gravity.START);
        helper.attachToRecyclerView(mRvVideo);
        loadVideoData();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        int statusBarHeight = MusicQMUIStatusBarHelper.getStatusbarHeight(this);
        ((FrameLayout.LayoutParams) mToolbar.getLayoutParams()).topMargin = statusBarHeight;
    }

    @Override
    public void onFailure() {
        super.onFailure();
        // Reveals the tap-to-retry view and swaps the empty view to the no-network layout, which
        // appears only while the adapter has no videos.
        mViewRefresh.setVisibility(View.VISIBLE);
        mHotVideoAdapter.setEmptyView(R.layout.layout_no_network_tap_with_padding, mRvVideo);
    }

    @Override
    public void onVideoSuccessful(List<VideoBean> videoBeans) {
        super.onVideoSuccessful(videoBeans);
        mViewRefresh.setVisibility(View.GONE);
        // The empty-media layout replaces the loading one, so an empty result shows it. At most 20
        // videos are added; for example, 35 results add the first 20. addData appends, so any
        // videos already in the strip stay.
        mHotVideoAdapter.setEmptyView(R.layout.layout_empty_media, mRvVideo);
        if (!videoBeans.isEmpty()) {
            mHotVideoAdapter.addData(videoBeans.subList(0, Math.min(videoBeans.size(), 20)));
        }
    }

    @OnClick(R.id.tv_more_playlist)
    public void moreHotPlaylist() {
        Intent intent = new Intent(this, PlayerGenresHotPlaylistActivity.class);
        intent.putExtra("GENRES_INDEX", mGenresIndex);
        startActivity(intent);
    }

    @OnClick(R.id.tv_more_video)
    public void moreHotVideo() {
        // The first playlist is the one the video strip loads from. Its title is set to the genre
        // title, a space and the hot_100 string before it is put in the intent.
        PlayerPlaylistBean playlistBean = mGenresBean.genresList.get(0);
        playlistBean.title = mGenresBean.title + " " + getString(R.string.hot_100);
        Intent intent = new Intent(this, YoutubePlaylistActivity.class);
        intent.putExtra("PLAYLIST_BEAN", playlistBean);
        startActivity(intent);
    }

    @OnClick(R.id.btn_shuffle)
    public void shufflePlay() {
        // Shuffling a copy leaves the adapter's own list, and therefore the on-screen order,
        // unchanged.
        List<VideoBean> videoBeans = new ArrayList<>(mHotVideoAdapter.getData());
        if (!videoBeans.isEmpty()) {
            Collections.shuffle(videoBeans);
            YoutubeService.showVideos(this, videoBeans, 0);
        } else {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.view_refresh)
    public void reloadVideoData() {
        // Returns the strip to its loading state before requesting again, the same way
        // initRecyclerHotVideo starts.
        mViewRefresh.setVisibility(View.GONE);
        mHotVideoAdapter.setEmptyView(R.layout.layout_loading, mRvVideo);
        loadVideoData();
    }

    private void loadVideoData() {
        // Requests the genre's first playlist; initData has already ensured the list is non-empty,
        // so get(0) has an element.
        mYoutubeApi.loadPlaylistData(mGenresBean.genresList.get(0).id, false);
    }

}
