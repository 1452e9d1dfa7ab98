/*
 * Runs one query against three result kinds at once: channels, videos and playlists. While the
 * user types, it shows suggestion tips. search() cancels pending calls, clears all four adapters,
 * resets three finish flags and starts three loads on mYoutubeApi. Each success callback fills its
 * adapter, sets its flag and calls checkToShowResult, which reveals the results (or the empty
 * state) only once all three have reported. mIsSearching gates the tips, and the query survives
 * recreation under the "SEARCH" key, falling back to the launching intent's extra.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerArtistSearchAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerSearchTipAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerVideoSearchAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerPlaylistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.SearchStateLayout;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YoutubeSearchActivity extends PlayerPlayerBaseDarkStatusBarActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.iv_search)
    ToggleImageView mIvSearch;
    @BindView(R.id.layout_artist)
    ViewGroup mLayoutArtist;
    @BindView(R.id.layout_playlist)
    ViewGroup mLayoutPlaylist;
    @BindView(R.id.layout_result)
    ViewGroup mLayoutResult;
    @BindView(R.id.layout_search_state)
    SearchStateLayout mLayoutSearchState;
    @BindView(R.id.layout_video)
    ViewGroup mLayoutVideo;
    @BindView(R.id.rv_artist)
    FixedRecyclerView mRvArtist;
    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    @BindView(R.id.rv_search_tip)
    RecyclerView mRvTip;
    @BindView(R.id.rv_video)
    FixedRecyclerView mRvVideo;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_artist_count)
    TextView mTvArtistCount;
    @BindView(R.id.tv_more_artist)
    TextView mTvMoreArtist;
    @BindView(R.id.tv_more_video)
    TextView mTvMoreVideo;
    @BindView(R.id.tv_playlist_count)
    TextView mTvPlaylistCount;
    @BindView(R.id.tv_video_count)
    TextView mTvVideoCount;

    private PlayerRecyclerArtistSearchAdapter mArtistAdapter;

    /**
     * Each flag marks that its result callback has filled its adapter for the current query;
     * search resets all three to false and checkToShowResult waits until all are true.
     */
    private boolean mFinishArtist;
    private boolean mFinishPlaylist;
    private boolean mFinishVideo;
    private boolean mHasShownRateDialog;
    /**
     * True from search until all three results arrive or onFailure runs; while true, typing
     * requests no tips and incoming tips are discarded, so suggestions cannot cover the results.
     */
    public boolean mIsSearching;
    private RecyclerPlaylistAdapter mPlaylistAdapter;

    /**
     * The last submitted query, reused by pull-to-refresh and the "more" screens and saved under
     * "SEARCH" when state is saved.
     */
    public String mSearch;

    public PlayerRecyclerSearchTipAdapter mTipAdapter;
    private PlayerRecyclerVideoSearchAdapter mVideoAdapter;

    /**
     * Acts only once the last of the three callbacks has reported, so results appear together
     * rather than section by section; swipe is disabled again because refresh is only offered
     * after a failure.
     */
    private void checkToShowResult() {
        if (mFinishArtist && mFinishVideo && mFinishPlaylist) {
            mIsSearching = false;
            mSwipeRefresh.setEnabled(false);
            mSwipeRefresh.setRefreshing(false);
            mLayoutResult.setVisibility(View.VISIBLE);
            // The empty state is chosen only when all three lists are empty; a single playlist
            // with no channels or videos still shows the result layout.
            if (mArtistAdapter.getData().isEmpty() && mVideoAdapter.getData().isEmpty() && mPlaylistAdapter.getData().isEmpty()) {
                mLayoutSearchState.showEmpty();
                return;
            }
            mLayoutSearchState.hide();
            if (!mHasShownRateDialog) {
                mHasShownRateDialog = true;
            }
        }
    }

    private void initData(Bundle savedInstanceState) {
        // A saved bundle wins over the intent, so after recreation the last submitted query is
        // restored even if it differs from the one the activity was launched with.
        mSearch = savedInstanceState == null ? getIntent().getStringExtra("SEARCH") : savedInstanceState.getString("SEARCH");
    }

    private void initEditSearch() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other IME actions return false so the editor keeps its default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                YoutubeSearchActivity.this.search(YoutubeSearchActivity.this.mEtSearch.getText().toString().trim(), false);
                return true;
            }
        });
        // After search() makes the field unfocusable, a touch restores focusability and the search
        // toggle; returning false lets the touch continue to the EditText's normal handling, such
        // as placing the cursor.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!YoutubeSearchActivity.this.mEtSearch.isFocusable()) {
                    YoutubeSearchActivity.this.mEtSearch.setFocusable(true);
                    YoutubeSearchActivity.this.mEtSearch.setFocusableInTouchMode(true);
                    YoutubeSearchActivity.this.mIvSearch.setChecked(true);
                    YoutubeSearchActivity.this.mIvClear.setVisibility(TextUtils.isEmpty(YoutubeSearchActivity.this.mEtSearch.getText()) ? View.GONE : View.VISIBLE);
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon needs both text and focusability, so it stays hidden while
                // results are shown even though the field still holds the query.
                YoutubeSearchActivity.this.mIvClear.setVisibility((TextUtils.isEmpty(charSequence) || !YoutubeSearchActivity.this.mEtSearch.isFocusable()) ? View.GONE : View.VISIBLE);
                // setText calls from a tip click or the initial query also land here; if a tip
                // request starts then, the search() that follows cancels it with cancelTipCall and
                // clears the tips.
                if (!YoutubeSearchActivity.this.mIsSearching) {
                    YoutubeSearchActivity.this.mTipAdapter.clear();
                    YoutubeSearchActivity.this.mYoutubeApi.loadSearchTip(charSequence.toString());
                }
            }
        });
        // Posting defers the initial search until after init has returned, by which point the
        // later initRecycler calls have created the adapters that search() clears.
        mEtSearch.post(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(YoutubeSearchActivity.this.mSearch)) {
                    YoutubeSearchActivity.this.mEtSearch.setText(YoutubeSearchActivity.this.mSearch);
                    YoutubeSearchActivity.this.search(YoutubeSearchActivity.this.mSearch, false);
                    return;
                }
                PlayerUIUtils.showSoftInput(YoutubeSearchActivity.this, YoutubeSearchActivity.this.mEtSearch);
            }
        });
    }

    private void initRecyclerArtist() {
        mRvArtist.setLinearLayoutManager(new LinearLayoutManager(this));
        mArtistAdapter = new PlayerRecyclerArtistSearchAdapter();
        mRvArtist.setAdapter(mArtistAdapter);
    }

    private void initRecyclerPlaylist() {
        mRvPlaylist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPlaylistAdapter = new RecyclerPlaylistAdapter(R.layout.recycler_item_playlist_search);
        mRvPlaylist.setAdapter(mPlaylistAdapter);
    }

    private void initRecyclerSearchTip() {
        mRvTip.setLayoutManager(new LinearLayoutManager(this));
        mTipAdapter = new PlayerRecyclerSearchTipAdapter();
        mRvTip.setAdapter(mTipAdapter);
        mTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                String tip = mTipAdapter.getData().get(position);
                mEtSearch.setText(tip);
                search(tip, false);
            }
        });
    }

    private void initRecyclerVideo() {
        mRvVideo.setLinearLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new PlayerRecyclerVideoSearchAdapter();
        mRvVideo.setAdapter(mVideoAdapter);
    }

    private void initSwipeRefresh() {
        // Stays disabled until onFailure enables it, so pull-to-refresh appears only as a retry
        // after a failed search.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                YoutubeSearchActivity.this.search(YoutubeSearchActivity.this.mSearch, true);
            }
        });
    }

    private void initViews() {
        mIvSearch.setChecked(true);
    }

    /**
     * Blank or null queries are ignored. Pending list and tip calls are cancelled and all adapters
     * cleared before the three new loads start, so results from an earlier query do not mix in.
     * With swipe true, the refresh spinner already shows progress, so the loading state is
     * skipped. Every accepted query is also added to search history and announced on EventBus as
     * "updateSearchHistory".
     */
    public void search(String search, boolean swipe) {
        if (!TextUtils.isEmpty(search)) {
            mIsSearching = true;
            mSearch = search;
            PlayerUIUtils.closeSoftInput(this);
            mEtSearch.setFocusable(false);
            mEtSearch.setFocusableInTouchMode(false);
            mIvSearch.setChecked(false);
            mIvClear.setVisibility(View.GONE);
            mYoutubeApi.cancelCallList();
            mYoutubeApi.cancelTipCall();
            mRvTip.setVisibility(View.GONE);
            mTipAdapter.clear();
            mArtistAdapter.clear();
            mVideoAdapter.clear();
            mPlaylistAdapter.clear();
            mYoutubeApi.loadSearchChannel(mSearch);
            mYoutubeApi.loadSearchVideo(mSearch);
            mYoutubeApi.loadSearchPlaylist(mSearch);
            mFinishArtist = false;
            mFinishVideo = false;
            mFinishPlaylist = false;
            mLayoutResult.setVisibility(View.GONE);
            if (!swipe) {
                mLayoutSearchState.showLoading();
            }
            PlayerDBHelper.addSearchHistory(this, search);
            EventBus.getDefault().post(new PlayerMsgBean("updateSearchHistory", null));
        }
    }

    @OnClick({R.id.iv_clear})
    public void clearSearch() {
        // Clearing the text fires the watcher, which hides the clear icon and, when no search is
        // running, requests tips for the empty string.
        mEtSearch.setText("");
    }

    /**
     * Besides returning the layout id, this sets full-screen window flags and calls
     * AdsClassnewOne.ShowADS first.
     */
    public int contentLayoutResId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_search_youtube;
    }

    @OnClick({R.id.tv_cancel})
    public void finish() {
        super.finish();
    }

    public void init(Bundle savedInstanceState) {
        initData(savedInstanceState);
        initViews();
        initSwipeRefresh();
        initEditSearch();
        initRecyclerSearchTip();
        initRecyclerArtist();
        initRecyclerVideo();
        initRecyclerPlaylist();
    }

    @OnClick({R.id.tv_more_artist})
    public void moreArtist() {
        // The artist list is copied into a new ArrayList for the parcelable-list extra, so the
        // next screen gets the query plus the results already loaded.
        Intent intent = new Intent(this, YoutubeSearchArtistResultActivity.class);
        intent.putExtra("SEARCH", mSearch);
        intent.putParcelableArrayListExtra("CHANNEL_LIST", new ArrayList(mArtistAdapter.getData()));
        startActivity(intent);
    }

    @OnClick({R.id.tv_more_video})
    public void moreVideo() {
        Intent intent = new Intent(this, PlayerYoutubeSearchVideoResultActivity.class);
        intent.putExtra("SEARCH", mSearch);
        intent.putParcelableArrayListExtra("VIDEO_LIST", new ArrayList(mVideoAdapter.getData()));
        startActivity(intent);
    }

    public void onChannelSuccessful(List<PlayerChannelBean> list) {
        super.onChannelSuccessful(list);
        // replaceData swaps the whole list, so each query's channels fully replace the previous
        // ones.
        mArtistAdapter.replaceData(list);
        mTvArtistCount.setText(getString(R.string.artist_count, list.size()));
        mLayoutArtist.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // The "more" link appears only past three channels: with 4 it shows, with 3 it stays
        // hidden.
        mTvMoreArtist.setVisibility(list.size() > 3 ? View.VISIBLE : View.GONE);
        mFinishArtist = true;
        checkToShowResult();
    }

    public void onFailure() {
        super.onFailure();
        // Failure ends the search without setting the finish flags; enabling swipe lets the user
        // retry the same query through onRefresh.
        mIsSearching = false;
        mSwipeRefresh.setEnabled(true);
        mSwipeRefresh.setRefreshing(false);
        mLayoutSearchState.showNoNetwork();
    }

    public void onPlaylistSuccessful(List<PlayerPlaylistBean> list) {
        super.onPlaylistSuccessful(list);
        mPlaylistAdapter.replaceData(list);
        mTvPlaylistCount.setText(getString(R.string.playlist_count, list.size()));
        // Playlists have no "more" link; the section is only hidden when the list is empty.
        mLayoutPlaylist.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        mFinishPlaylist = true;
        checkToShowResult();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SEARCH", mSearch);
    }

    public void onSearchTipSuccessful(List<String> list) {
        super.onSearchTipSuccessful(list);
        // Tips that arrive after a search started are dropped so they do not reopen the list over
        // the results.
        if (!mIsSearching) {
            // addData appends; the watcher clears the adapter before each tip request, so the
            // appended tips belong to the latest text.
            mTipAdapter.addData(list);
            mRvTip.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("WrongConstant")
    public void onVideoSuccessful(List<VideoBean> list) {
        super.onVideoSuccessful(list);
        mVideoAdapter.replaceData(list);
        mTvVideoCount.setText(getString(R.string.video_count, list.size()));
        mLayoutVideo.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // Videos need more than five before the "more" link shows: with 6 it shows, with 5 it does
        // not.
        mTvMoreVideo.setVisibility(list.size() > 5 ? View.VISIBLE : View.GONE);
        mFinishVideo = true;
        checkToShowResult();
    }
}
