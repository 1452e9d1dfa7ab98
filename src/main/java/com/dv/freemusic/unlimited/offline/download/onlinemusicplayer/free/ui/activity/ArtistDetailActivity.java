/*
 * Shows one channel's detail screen: a collapsing header with its thumbnail and a blurred copy, a
 * horizontal row of its playlists, a paged list of its videos and a subscribe toggle. init runs
 * the setup steps in a fixed order, and the playlist and video requests go out through
 * mYoutubeApi. The answers arrive in the onPlaylistSuccessful, onVideoSuccessful and onFailure
 * overrides, which update mFinishPlaylist and mFinishVideo under a lock on mYoutubeApi.
 * checkToShowResult fills the adapters only when both flags are true, and any later video answer
 * is treated as a load-more page. Subscriptions are kept in mSubscribeList, saved through
 * PlayerDBHelper and announced on EventBus.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerPlaylistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerVideoAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.CustomLoadMoreView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicQMUIStatusBarHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistDetailActivity extends BaseSlidingPlayerActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout mCollapsingLayout;
    @BindView(R.id.iv_artist)
    ImageView mIvArtist;
    @BindView(R.id.iv_blur)
    ImageView mIvBlur;
    @BindView(R.id.iv_subscribe)
    ToggleImageView mIvSubscribe;
    @BindView(R.id.layout_artist)
    ViewGroup mLayoutArtist;
    @BindView(R.id.layout_header)
    ViewGroup mLayoutHeader;
    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    private RecyclerPlaylistAdapter mPlaylistAdapter;
    /**
     * Playlist id looked up for the channel in initData. When it is non-empty, videos are loaded
     * from this playlist instead of by channel id.
     */
    private String mPlaylistId;
    /**
     * Holds the playlist answer until the video answer has also arrived. It is cleared once its
     * items have been copied into the adapter.
     */
    private List<PlayerPlaylistBean> mPlaylistList;
    private List<PlayerChannelBean> mSubscribeList;
    private List<VideoBean> mVideoList;
    public PlayerChannelBean mChannelBean;
    /**
     * When mFinishPlaylist and mFinishVideo are both true, the first page is on screen, and later
     * answers are routed as load-more pages. The refresh listener resets both flags.
     */
    public boolean mFinishPlaylist;
    public boolean mFinishVideo;
    public RecyclerVideoAdapter mVideoAdapter;

    // Shows the results once both playlist and video requests are done, or the no-network view on failure.
    private void checkToShowResult(boolean isSuccess) {
        // A success that arrives while one flag is still false does nothing here, so the first
        // answer waits in its buffer for the second.
        if (isSuccess && mFinishVideo && mFinishPlaylist) {
            mSwipeRefresh.setEnabled(false);
            mSwipeRefresh.setRefreshing(false);
            // The buffers are copied into the adapters and then cleared, so the next page cannot
            // add them a second time.
            mPlaylistAdapter.addData(mPlaylistList);
            mVideoAdapter.addData(mVideoList);
            mPlaylistList.clear();
            mVideoList.clear();
            mVideoAdapter.setEmptyView(R.layout.layout_empty_media, mRvVideo);
            // The header is dropped when both lists are empty, so only the empty-media view shows.
            if (mPlaylistAdapter.getData().isEmpty() && mVideoAdapter.getData().isEmpty()) {
                mVideoAdapter.removeHeaderView(mLayoutHeader);
            } else {
                mVideoAdapter.setHeaderView(mLayoutHeader);
            }
        } else if (!isSuccess) {
            // Pull to refresh is enabled only after a failure, so pulling acts as a retry over the
            // no-network layout.
            mSwipeRefresh.setEnabled(true);
            mSwipeRefresh.setRefreshing(false);
            mPlaylistAdapter.clear();
            mVideoAdapter.clear();
            mVideoAdapter.removeHeaderView(mLayoutHeader);
            mVideoAdapter.setEmptyView(R.layout.layout_no_network_pull, mRvVideo);
        }
    }

    private void initAppbarLayout() {
        // The status bar height is added because initToolbar pushes the toolbar down by that much.
        // The layout therefore stops collapsing just below the toolbar.
        final int actionBarHeight = PlayerUIUtils.getActionBarHeight(this) + MusicQMUIStatusBarHelper.getStatusbarHeight(this);
        mCollapsingLayout.setMinimumHeight(actionBarHeight);
        mCollapsingLayout.setTitle(mChannelBean.title);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to -(height - actionBarHeight) when
                // collapsed, so alpha falls from 1 to 0. Example: height 600, actionBarHeight 200,
                // verticalOffset = -200 gives 1 - 200/400 = 0.5.
                ArtistDetailActivity.this.mLayoutArtist.setAlpha(1.0f + (((float) verticalOffset) / (appBarLayout.getHeight() - actionBarHeight)));
            }
        });
    }

    private boolean initData(Bundle bundle) {
        // A saved bundle wins over the intent, so a recreated activity uses the bean stored in
        // onSaveInstanceState.
        mChannelBean = bundle == null ? getIntent().getParcelableExtra("CHANNEL_BEAN") : bundle.getParcelable("CHANNEL_BEAN");
        if (mChannelBean != null) {
            mPlaylistId = PlayerYoutubeDataHelper.getChannelPlaylistId(this, mChannelBean.channelId);
        }
        // Returning false makes init finish the activity before anything reads the missing bean.
        return mChannelBean != null;
    }

    private void initRecyclerPlaylist() {
        mRvPlaylist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mPlaylistAdapter = new RecyclerPlaylistAdapter(R.layout.recycler_item_playlist_artist);
        mRvPlaylist.setAdapter(mPlaylistAdapter);
        mRvPlaylist.addItemDecoration(new PlayerGridDividerItemDecoration(1, 0, PlayerUIUtils.dp2px(this, 45.0f), 0, PlayerUIUtils.dp2px(this, 26.0f), 0, true));
        // Starts the playlist request; its answer comes back in onPlaylistSuccessful.
        mYoutubeApi.loadChannelPlaylistData(mChannelBean.channelId);
    }

    private void initRecyclerVideo() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_video_artist, true);
        // Lets the header show together with the empty or loading view.
        mVideoAdapter.setHeaderAndEmpty(true);
        mRvVideo.setAdapter(mVideoAdapter);
        ((ViewGroup) mLayoutHeader.getParent()).removeView(mLayoutHeader);
        mVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests are ignored until the first page of both lists has been
                // shown.
                if (ArtistDetailActivity.this.mFinishPlaylist && ArtistDetailActivity.this.mFinishVideo) {
                    // An empty next-page token means there are no more pages. loadMoreEnd(true)
                    // ends paging and hides the footer.
                    if (TextUtils.isEmpty(ArtistDetailActivity.this.mYoutubeApi.getNextPageToken())) {
                        ArtistDetailActivity.this.mVideoAdapter.loadMoreEnd(true);
                    } else {
                        ArtistDetailActivity.this.loadChannelVideoData(true);
                    }
                }
            }
        }, mRvVideo);
        // Keeps load-more from firing when the first items do not fill the screen.
        mVideoAdapter.disableLoadMoreIfNotFullPage();
        mVideoAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Set at once, before the requests go out, so that no answer is covered by it.
        mVideoAdapter.setEmptyView(R.layout.layout_loading, mRvVideo);
        loadChannelVideoData(false);
    }

    private void initSwipeRefreshLayout() {
        // Disabled until checkToShowResult(false) turns it on after a failure.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Both flags are reset so that the two answers count as a first page again and
                // both must arrive before anything is shown.
                ArtistDetailActivity.this.mFinishPlaylist = false;
                ArtistDetailActivity.this.mFinishVideo = false;
                ArtistDetailActivity.this.mYoutubeApi.loadChannelPlaylistData(ArtistDetailActivity.this.mChannelBean.channelId);
                ArtistDetailActivity.this.loadChannelVideoData(false);
            }
        });
    }

    private void initThumbnail() {
        Glide.with(this).load(mChannelBean.thumbUrl).into(mIvArtist);
        // The same image is loaded a second time through a blur transform to fill the header
        // background.
        Glide.with(this).load(mChannelBean.thumbUrl).transform(new BlurTransformation(this, 25, 6)).into(mIvBlur);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ArtistDetailActivity.this.finish();
            }
        });
        // The starting icon state comes from contains(), which depends on how PlayerChannelBean
        // defines equality.
        mIvSubscribe.setChecked(mSubscribeList.contains(mChannelBean));
        ((FrameLayout.LayoutParams) mToolbar.getLayoutParams()).topMargin = MusicQMUIStatusBarHelper.getStatusbarHeight(this);
    }

    /**
     * isLoadMore is true for a load-more page and false for a first page. A known playlist id is
     * used before the channel id.
     */
    public void loadChannelVideoData(boolean isLoadMore) {
        if (TextUtils.isEmpty(mPlaylistId)) {
            mYoutubeApi.loadChannelVideoData(mChannelBean.channelId, isLoadMore);
        } else {
            mYoutubeApi.loadPlaylistData(mPlaylistId, isLoadMore);
        }
    }

    public int contentLayoutResId() {
        // Fullscreen window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_artist_detail;
    }

    public void init(Bundle bundle) {
        // Stops the set-up when there is no channel, because every step below reads mChannelBean.
        if (!initData(bundle)) {
            finish();
            return;
        }
        // Loaded before initToolbar, which reads it to set the subscribe icon.
        mSubscribeList = PlayerDBHelper.queryChannels(this);
        initToolbar();
        initAppbarLayout();
        initThumbnail();
        initSwipeRefreshLayout();
        initRecyclerPlaylist();
        // Runs last, after initData has set mPlaylistId, which loadChannelVideoData needs, and
        // after initRecyclerPlaylist has made the adapter that checkToShowResult also fills.
        initRecyclerVideo();
    }

    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the RecyclerView when the activity is destroyed.
        mRvVideo.setAdapter(null);
    }

    public void onFailure() {
        super.onFailure();
        // Locking on mYoutubeApi, like the two success callbacks, keeps the checks and updates of
        // the flags from interleaving.
        synchronized (mYoutubeApi) {
            // With both flags set, the failure belongs to a load-more page, so only the footer shows
            // a failure and the lists already loaded stay.
            if (mFinishVideo && mFinishPlaylist) {
                mVideoAdapter.loadMoreFail();
            } else {
                checkToShowResult(false);
            }
        }
    }

    public void onPlaylistSuccessful(List<PlayerPlaylistBean> list) {
        super.onPlaylistSuccessful(list);
        synchronized (mYoutubeApi) {
            // Playlists have no load-more path, so each answer is buffered as a first page.
            mPlaylistList = list;
            mFinishPlaylist = true;
            checkToShowResult(true);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the bean so that initData can restore it after the activity is recreated.
        bundle.putParcelable("CHANNEL_BEAN", mChannelBean);
    }

    public void onVideoSuccessful(List<VideoBean> list) {
        super.onVideoSuccessful(list);
        synchronized (mYoutubeApi) {
            // Example: the playlist answer sets mFinishPlaylist, and the first video answer sets
            // mFinishVideo and shows both lists. A later page requested by scrolling then lands
            // here and is appended directly.
            if (mFinishPlaylist && mFinishVideo) {
                mVideoAdapter.loadMoreComplete();
                mVideoAdapter.addData(list);
            } else {
                mVideoList = list;
                mFinishVideo = true;
                checkToShowResult(true);
            }
        }
    }

    @OnClick({R.id.iv_subscribe})
    public void toggleSubscribe() {
        if (mSubscribeList.contains(mChannelBean)) {
            mSubscribeList.remove(mChannelBean);
            mIvSubscribe.setChecked(false);
            Toast.makeText(this, R.string.unsubscribe, Toast.LENGTH_SHORT).show();
        } else {
            // A new subscription goes to the front of the list.
            mSubscribeList.add(0, mChannelBean);
            mIvSubscribe.setChecked(true);
            Toast.makeText(this, R.string.subscribe_successfully, Toast.LENGTH_SHORT).show();
            List<PlayerPlaylistBean> data = mPlaylistAdapter.getData();
            // Queues at most the first ten playlists: 3 loaded gives 3, and 25 gives 10. The copy
            // into a new list detaches it from the adapter's data, because subList is only a view.
            PlayerDBHelper.addNewPlaylistsToWaiting(this, new ArrayList<>(data.subList(0, Math.min(data.size(), 10))));
        }
        // The whole list is written back after either branch.
        PlayerDBHelper.updateChannels(this, mSubscribeList);
        // The event carries the new subscription count for screens that listen for it.
        EventBus.getDefault().post(new PlayerMsgBean("updateChannel", mSubscribeList.size()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteVideo(PlayerMsgBean playerMsgBean) {
        // Only this message is handled, and its obj is cast to VideoBean.
        if (playerMsgBean.msg.equals("updateFavoriteVideoInActivity")) {
            mVideoAdapter.updateFavoriteState((VideoBean) playerMsgBean.obj);
        }
    }
}
