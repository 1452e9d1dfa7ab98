/*
 * Builds the main feed: a banner carousel, a daily video grid, a horizontal new-release row, a
 * daily playlist grid and a daily artist grid, plus header links that open other screens. Each
 * daily list comes from PlayerDBHelper: the stored last-recommendation time from PlayerSPHelper is
 * compared with the clock to choose between a fresh recommendation (which also records the time)
 * and the stored latest one. The new-release row is filled through PlayerYoutubeApi, which calls
 * back into this fragment. The callbacks swap the row's empty view between loading, no-network and
 * empty layouts, and also give the carousel its top video. Pending calls are cancelled before
 * unbinding in onDestroyView.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerArtistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerVideoDailyAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerPlaylistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerVideoAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerYoutubeApi;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ArtistActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ChartActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.GenresActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.PlayerYoutubeNewReleaseActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.CarouselViewPager;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Ads_Management_Java;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Constant;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicOnTouchScaleListener;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainYoutubeFragment extends Fragment implements PlayerYoutubeApi.YoutubeCallback {


    /**
     * Local images passed to the carousel together with the banner list from
     * PlayerYoutubeDataHelper.
     */
    private final int[] IMG_RESOURCES = {
            R.drawable.img_carousel_2,
            R.drawable.img_carousel_1,
            R.drawable.img_carousel_3,
    };
    @BindView(R.id.vp_carousel)
    CarouselViewPager mVpCarousel;
    @BindView(R.id.layout_indicator)
    LinearLayout mLayoutIndicator;
    @BindView(R.id.rv_daily_playlist)
    FixedRecyclerView mRvDailyPlaylist;
    @BindView(R.id.layout_first_video)
    View mLayoutFirstVideo;
    @BindView(R.id.iv_thumb_daily_video)
    ImageView mIvDailyThumb;
    @BindView(R.id.tv_title_daily_video)
    TextView mTvDailyTitle;
    @BindView(R.id.iv_options_daily_video)
    ImageView mIvDailyOptions;
    @BindView(R.id.rv_daily_video)
    RecyclerView mRvDailyVideo;
    @BindView(R.id.view_refresh)
    View mViewRefresh;
    @BindView(R.id.rv_new_release)
    FixedRecyclerView mRvNewRelease;
    @BindView(R.id.rv_daily_artist)
    FixedRecyclerView mRvDailyArtist;
    @BindView(R.id.nested_scroll_view)
    androidx.core.widget.NestedScrollView mNestedScrollView;
    /**
     * The fragment is registered as the callback when the field is initialised, so this API object
     * lasts for the whole fragment instance and survives view recreation; its answers arrive
     * through the YoutubeCallback methods below.
     */
    private PlayerYoutubeApi mYoutubeApi = new PlayerYoutubeApi(this);
    /**
     * Kept as a field because reloadNewRelease and the callbacks change its empty view and add its
     * data.
     */
    private RecyclerVideoAdapter mNewReleaseAdapter;
    /**
     * Kept as a field so that playAllDailyVideo can read the list the grid is showing.
     */
    private PlayerRecyclerVideoDailyAdapter mDailyVideoAdapter;
    private Unbinder mUnbinder;


    private void initCarouselViewPager() {
        // Passes the banner data, images, indicator container, indicator point layout and
        // selected/unselected point drawables to the carousel; start() is called only after init.
        mVpCarousel.init(
                PlayerYoutubeDataHelper.getBannerList(getActivity()),
                IMG_RESOURCES,
                mLayoutIndicator,
                R.layout.layout_carousel_point,
                R.drawable.ic_carousel_point_selected,
                R.drawable.ic_carousel_point_unselected
        );
        mVpCarousel.start();
    }

    private void initRecyclerDailyArtist() {
        List<PlayerChannelBean> artists;
        // Example: with a stored time of 1000 and a clock of 5000, the difference 4000 is greater
        // than 0, so new artists are recommended and the time is stored again; otherwise the
        // latest stored recommendation is reused.
        if (System.currentTimeMillis() - PlayerSPHelper.getLatestRecommendArtistsTime() > 0L) {
            artists = PlayerDBHelper.recommendNewArtists(getActivity());
            PlayerSPHelper.setLatestRecommendArtistsTime();
        } else {
            artists = PlayerDBHelper.queryLatestRecommendArtists(getActivity());
        }
        // The span count of 4 here must match the 4 passed to the divider below, or the spacing
        // will not line up with the columns.
        mRvDailyArtist.setLinearLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvDailyArtist.setAdapter(new PlayerRecyclerArtistAdapter(R.layout.recycler_item_artist_daily, artists));
        int margin = PlayerUIUtils.dp2px(getActivity(), 3.5F);
        PlayerGridDividerItemDecoration divider = new PlayerGridDividerItemDecoration(4, RecyclerView.VERTICAL, margin, 0, margin, PlayerUIUtils.dp2px(getActivity(), 16), false);
        mRvDailyArtist.addItemDecoration(divider);

    }

    private void initRecyclerDailyPlaylist() {
        List<PlayerPlaylistBean> playlists;
        // The same choice as for artists, written as stored < now: a stored 1000 against a clock
        // of 5000 gives a fresh playlist set and stores the time again.
        if (PlayerSPHelper.getLatestRecommendPlaylistsTime() < System.currentTimeMillis()) {
            playlists = PlayerDBHelper.recommendNewPlaylists(getActivity());
            PlayerSPHelper.setLatestRecommendPlaylistsTime();
        } else {
            playlists = PlayerDBHelper.queryLatestRecommendPlaylists(getActivity());
        }
        mRvDailyPlaylist.setLinearLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvDailyPlaylist.setAdapter(new RecyclerPlaylistAdapter(R.layout.recycler_item_playlist, playlists));
        int margin = PlayerUIUtils.dp2px(getActivity(), 6F);
        // The span count of 3 matches the 3-column grid set just above.
        PlayerGridDividerItemDecoration divider = new PlayerGridDividerItemDecoration(3, RecyclerView.VERTICAL, margin, 0, margin, PlayerUIUtils.dp2px(getActivity(), 13), false);
        mRvDailyPlaylist.addItemDecoration(divider);
    }

    private void initRecyclerDailyVideo() {
        List<VideoBean> videos;
        if (PlayerSPHelper.getLatestRecommendVideosTime() < System.currentTimeMillis()) {
            videos = PlayerDBHelper.recommendNewVideos(getActivity());
            PlayerSPHelper.setLatestRecommendVideosTime();
        } else {
            videos = PlayerDBHelper.queryLatestRecommendVideos(getActivity());
        }
        // An empty list passes null, which is fine because setFirstVideoInfo does not read the
        // bean.
        VideoBean bean = videos.isEmpty() ? null : videos.get(0);
        setFirstVideoInfo(bean);
        // In a horizontal GridLayoutManager, the span count is the number of rows, so the videos
        // fill columns of four that scroll sideways.
        mRvDailyVideo.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.HORIZONTAL, false));
        mDailyVideoAdapter = new PlayerRecyclerVideoDailyAdapter(videos);
        mRvDailyVideo.setAdapter(mDailyVideoAdapter);
        // RecyclerView item 对齐 LayoutManager start
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(mRvDailyVideo);
    }

    private void initRecyclerNewRelease() {
        mRvNewRelease.setLinearLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Created with no data; rows are added only in onVideoSuccessful.
        mNewReleaseAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_video_new_release, false);
        mRvNewRelease.setAdapter(mNewReleaseAdapter);
        // The loading layout stays as the empty view until the request answers, when onFailure or
        // onVideoSuccessful replaces it.
        mNewReleaseAdapter.setEmptyView(R.layout.layout_loading, mRvNewRelease);
        PlayerGridDividerItemDecoration divider = new PlayerGridDividerItemDecoration(1, RecyclerView.HORIZONTAL,
                PlayerUIUtils.dp2px(getActivity(), 16), 0, PlayerUIUtils.dp2px(getActivity(), 12), 0, true);
        mRvNewRelease.addItemDecoration(divider);
        // The request starts only after the adapter and empty view exist, because the callbacks
        // write to both.
        mYoutubeApi.loadNewReleaseData(false);
    }

    private void initViews(View rootView) {
        MusicOnTouchScaleListener onTouchListener = new MusicOnTouchScaleListener();
        // Both header links share one scale-on-touch listener instance; their clicks are handled
        // separately through @OnClick.
        rootView.findViewById(R.id.tv_charts).setOnTouchListener(onTouchListener);
        rootView.findViewById(R.id.tv_genres).setOnTouchListener(onTouchListener);
        int margin = PlayerUIUtils.dp2px(getActivity(), 175);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
    }

    @OnClick(R.id.tv_new_release)
    public void openNewRelease() {
        startActivity(new Intent(getActivity(), PlayerYoutubeNewReleaseActivity.class));
    }

    @OnClick(R.id.tv_charts)
    public void openCharts() {
        startActivity(new Intent(getActivity(), ChartActivity.class));
    }


    @OnClick(R.id.tv_genres)
    public void openGenres() {
        startActivity(new Intent(getActivity(), GenresActivity.class));
    }

    @OnClick(R.id.tv_more_artist)
    public void openArtist() {
        startActivity(new Intent(getActivity(), ArtistActivity.class));
    }

    /**
     * Bound to both the play-all icon and the thumbnail, so either one starts the same playback.
     */
    @OnClick({R.id.iv_daily_play_all, R.id.iv_thumb_daily_video})
    public void playAllDailyVideo() {
        // Copying into a new list means later changes to the adapter do not alter the list handed
        // to the service.
        List<VideoBean> videos = new ArrayList<>(mDailyVideoAdapter.getData());
        if (!videos.isEmpty()) {
            // Playback starts from index 0, the first daily video.
            YoutubeService.showVideos(getActivity(), videos, 0);
        } else {
            // With an empty daily list, only a short toast is shown.
            Toast.makeText(getActivity(), R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    private void setFirstVideoInfo(VideoBean bean) {
        // The first-video block is hidden whatever the bean is, including null.
        mLayoutFirstVideo.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_youtube, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        // The native ad is loaded into this container only when Constant.isOnline reports a
        // connection; when offline, the container is left untouched.
        final FrameLayout googleNativeAdsView=rootView.findViewById(R.id.googleNativeAdsView);
        if (Constant.isOnline(getActivity())) {
            Ads_Management_Java.refreshAd(getActivity(), googleNativeAdsView, 130);
        }
        // The carousel is set up before initRecyclerNewRelease because a successful new-release
        // answer calls mVpCarousel.setRecommendedVideo.
        initViews(rootView);
        initCarouselViewPager();
        initRecyclerDailyVideo();
        initRecyclerNewRelease();
        initRecyclerDailyPlaylist();
        initRecyclerDailyArtist();

        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners. After this, the @BindView fields are null
        // until the next onCreateView, so answers still on their way are cancelled first.
        mYoutubeApi.cancelCallList();
        mUnbinder.unbind();
    }

    @OnClick(R.id.view_refresh)
    public void reloadNewRelease() {
        // Restores the same state as the first load (retry view hidden, loading layout shown)
        // before sending the request again.
        mViewRefresh.setVisibility(View.GONE);
        mNewReleaseAdapter.setEmptyView(R.layout.layout_loading, mRvNewRelease);
        mYoutubeApi.loadNewReleaseData(false);
    }

    /**
     * Search tips, channels and playlists get no handling here; this screen reacts only to video
     * results and failures.
     */
    @Override
    public void onSearchTipSuccessful(List<String> tips) {

    }

    @Override
    public void onChannelSuccessful(List<PlayerChannelBean> channels) {

    }

    @Override
    public void onPlaylistSuccessful(List<PlayerPlaylistBean> playlists) {

    }

    @Override
    public void onFailure() {
        // Shows the retry view and a no-network empty layout; tapping view_refresh calls
        // reloadNewRelease.
        mViewRefresh.setVisibility(View.VISIBLE);
        mNewReleaseAdapter.setEmptyView(R.layout.layout_no_network_tap, mRvNewRelease);
    }

    @Override
    public void onVideoSuccessful(List<VideoBean> videos) {
        // The empty view is switched first, so an empty result shows the empty-media layout
        // instead of staying on loading.
        mNewReleaseAdapter.setEmptyView(R.layout.layout_empty_media, mRvNewRelease);
        if (!videos.isEmpty()) {
            // At most 10 videos go into the row: 25 results add the first 10, and 4 results add
            // all 4.
            mNewReleaseAdapter.addData(videos.subList(0, Math.min(videos.size(), 10)));
            // 首页上方轮播图
            List<VideoBean> beanList = new ArrayList<>(videos);
            // Sorting a copy leaves the row in the order the API returned, while the first element
            // in VideoBean's natural order goes to the carousel.
            Collections.sort(beanList);
            mVpCarousel.setRecommendedVideo(beanList.get(0));
        }
    }


}
