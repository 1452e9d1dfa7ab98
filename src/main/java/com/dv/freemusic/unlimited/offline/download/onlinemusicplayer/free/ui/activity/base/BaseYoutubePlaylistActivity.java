/*
 * Shows a paged list of videos under a collapsing header and lets the user play them all. init
 * sets up subclass data, the header, pull-to-refresh and the list, then calls showPlaylistData;
 * the list's posted task requests the first page through the subclass's loadData. Results return
 * through the mYoutubeApi callbacks onVideoSuccessful and onFailure, which append pages or show
 * empty and retry views. Whether the adapter already holds data decides two things: whether a
 * failure was a first page or a next page, and whether a new page's first thumbnail fills the
 * header.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerVideoAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.CustomLoadMoreView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.MyFab;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

abstract public class BaseYoutubePlaylistActivity extends PlayerBaseCoordinatorActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout)
    protected CollapsingToolbarLayout mCollapsingLayout;
    @BindView(R.id.fab_play_all)
    protected MyFab mFabPlayAll;
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.iv_blur)
    protected ImageView mIvBlur;
    @BindView(R.id.iv_subscribe)
    protected ToggleImageView mIvSubscribe;
    @BindView(R.id.iv_thumb)
    protected ImageView mIvThumb;
    @BindView(R.id.rv_youtube_playlist)
    protected RecyclerView mRvVideo;
    @BindView(R.id.swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    protected RecyclerVideoAdapter mVideoAdapter;

    @Override
    public int contentLayoutResId() {
        // Window flags and the ad call are side effects of asking for the layout id, so they run
        // whenever the superclass calls this method.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_media_playlist;
    }

    /**
     * The back icon's click is routed here by the view binder, which calls this finish through a
     * debouncing listener.
     */
    @OnClick({R.id.iv_back})
    public void finish() {
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initData runs first so subclass state is ready before anything else needs it.
        // mVideoAdapter exists only after initRecyclerView, so code that touches the adapter must
        // come after that call.
        initData(savedInstanceState);
        initAppbarLayout();
        initSwipeRefreshLayout();
        initRecyclerView();
        showPlaylistData();
    }

    /**
     * Empty hook for subclasses to read their own state before the views are configured.
     */
    public void initData(Bundle savedInstanceState) {
    }

    private void initAppbarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the collapsing header that is still visible
                double percentage = 1 + (float) verticalOffset / mCollapsingLayout.getHeight();
                // verticalOffset is 0 when the header is fully expanded and grows more negative as
                // it collapses. With a height of 600 and an offset of -300, percentage is 0.5, so
                // the FAB expands; at -450 it is 0.25, so the FAB collapses while the icons stay
                // white.
                if (percentage >= 0.45) {
                    mFabPlayAll.expand();
                } else {
                    mFabPlayAll.collapse();
                }
                // Black status bar text is used only once less than a tenth of the header is
                // visible, for example an offset of -570 out of 600, which gives 0.05.
                boolean mustStatusBarBlackText = percentage < 0.1;
                // Stored so that mustStatusBarBlackText() in PlayerBaseCoordinatorActivity reports
                // the current state.
                mMustStatusBarBlackText = mustStatusBarBlackText;
                setStatusBarBlackText(mustStatusBarBlackText);
                int colorFilter = percentage >= 0.25 ? Color.WHITE : Color.BLACK;
                mIvBack.setColorFilter(colorFilter);
                mIvSubscribe.setColorFilter(colorFilter);
            }
        });
    }

    private void initSwipeRefreshLayout() {
        // Pull-to-refresh stays off until a first-page failure turns it on, and a swipe then
        // retries the first page.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
    }

    private void initRecyclerView() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_media_playlist_item, true);
        mRvVideo.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnLoadMoreListener(this, mRvVideo);
        mVideoAdapter.disableLoadMoreIfNotFullPage();
        mVideoAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Posted to the view's queue, so the loading view and the first loadData(false) run after
        // init returns, that is, after showPlaylistData.
        mRvVideo.post(new Runnable() {
            @Override
            public void run() {
                mVideoAdapter.setEmptyView(R.layout.layout_loading, mRvVideo);
                loadData(false);
            }
        });
    }

    public abstract void showPlaylistData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRvVideo.setAdapter(null);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        // An empty adapter means the first page failed, so the user gets a pull-to-retry view with
        // swipe enabled. Otherwise a next-page request failed, and only the load-more footer
        // reports it.
        if (mVideoAdapter.getData().isEmpty()) {
            mSwipeRefresh.setEnabled(true);
            mSwipeRefresh.setRefreshing(false);
            mVideoAdapter.setEmptyView(R.layout.layout_no_network_pull, mRvVideo);
        } else {
            mVideoAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // An empty or null page token means there are no further pages, so paging ends instead of
        // repeating the request.
        if (TextUtils.isEmpty(mYoutubeApi.getNextPageToken())) {
            mVideoAdapter.loadMoreEnd(true);
        } else {
            loadData(true);
        }
    }

    abstract public void loadData(boolean isLoadNext);

    @Override
    public void onVideoSuccessful(List<VideoBean> videos) {
        super.onVideoSuccessful(videos);
        // After any successful page, swipe is switched off again. The no-media view replaces the
        // loading view and is visible only while the list stays empty.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefresh.setRefreshing(false);
        mVideoAdapter.setEmptyView(R.layout.layout_empty_media, mRvVideo);
        mVideoAdapter.loadMoreComplete();
        if (!videos.isEmpty()) {
            // The header images come only from the first video of the first page, because this
            // check runs before addData appends. The isDestroyed guard prevents starting a Glide
            // load for a destroyed activity, which Glide rejects.
            if (mVideoAdapter.getData().isEmpty()) {
                if (!isDestroyed()) {
                    VideoBean video = videos.get(0);
                    Glide.with(this).load(video.thumbUrl).into(mIvThumb);
                    Glide.with(this).load(video.thumbUrl).transform(new BlurTransformation(this)).into(mIvBlur);
                }
            }
            mVideoAdapter.addData(videos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteVideo(PlayerMsgBean playerMsgBean) {
        // Only this message string is acted on; other PlayerMsgBean events on the bus are ignored
        // here.
        if (playerMsgBean.msg.equals("updateFavoriteVideoInActivity")) {
            mVideoAdapter.updateFavoriteState((VideoBean) playerMsgBean.obj);
        }
    }

    @OnClick({R.id.fab_play_all})
    public void playAll() {
        // The adapter's data is copied into a new list, and playback starts at index 0. If the
        // list is empty, a toast is shown instead.
        ArrayList<VideoBean> videoBeans = new ArrayList<>(mVideoAdapter.getData());
        if (!videoBeans.isEmpty()) {
            YoutubeService.showVideos(this, videoBeans, 0);
        } else {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

}
