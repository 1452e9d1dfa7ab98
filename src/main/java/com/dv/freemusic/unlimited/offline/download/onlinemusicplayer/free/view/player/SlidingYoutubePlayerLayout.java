/*
 * Runs a sliding player panel for online videos that has a full-size form and a small collapsed
 * form. Playback callbacks from the player view arrive through the listener methods, and each one
 * updates the matching widgets of both forms together. Clicks on the panel are forwarded to the
 * bound activity, to the bound video service, or to helpers that act on the video in
 * PlayerVideoDataHolder. Both bind methods must run after inflation: activity-backed handlers use
 * mActivity with no null check, while service-backed handlers do nothing until a service is bound.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubePlayerView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.PlayerYoutubeSaveModeActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.PlayModeImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicOnTouchScaleListener;

public class SlidingYoutubePlayerLayout extends FrameLayout implements YoutubePlayerView.YouTubeListener {

    /**
     * Filled by ButterKnife.bind in onFinishInflate; most widgets come in full-size and small
     * pairs that always receive the same value.
     */
    @BindView(R.id.iv_favorite)
    ToggleImageView mIvFavorite;
    @BindView(R.id.iv_play)
    ToggleImageView mIvPlay;
    @BindView(R.id.iv_play_mode)
    PlayModeImageView mIvPlayMode;
    @BindView(R.id.iv_thumb_playlist)
    ImageView mIvPlaylistThumb;
    @BindView(R.id.iv_small_favorite)
    ToggleImageView mIvSmallFavorite;
    @BindView(R.id.iv_small_play)
    ToggleImageView mIvSmallPlay;
    @BindView(R.id.iv_small_thumb)
    ImageView mIvSmallThumb;
    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;
    @BindView(R.id.layout_link_to_youtube)
    View mLayoutLinkToYoutube;
    @BindView(R.id.tv_channel_title)
    TextView mTvChannelTitle;
    @BindView(R.id.tv_title_playlist)
    TextView mTvPlaylistTitle;
    @BindView(R.id.tv_small_channel_title)
    TextView mTvSmallChannelTitle;
    @BindView(R.id.tv_small_title)
    TextView mTvSmallTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Host activity, set by bindSlidingPlayerActivity and used without a null check by collapse,
     * expand, save-mode, options, queue and the playlist-loading callback.
     */
    private BaseSlidingPlayerActivity mActivity;
    /**
     * May stay null; every handler that uses it checks first and does nothing if it is null.
     */
    private YoutubeService mYoutubeService;

    public SlidingYoutubePlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void initTouchListener() {
        // Adds scale-on-touch feedback to the link area; the click itself is still handled by
        // linkToYoutube.
        mLayoutLinkToYoutube.setOnTouchListener(new MusicOnTouchScaleListener());
    }

    public void bindSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        mActivity = activity;
    }

    public void bindVideoService(YoutubeService service) {
        mYoutubeService = service;
    }

    @OnClick(R.id.iv_collapse)
    public void collapsePanel() {
        mActivity.collapsePanel();
    }

    @OnClick(R.id.iv_save_mode)
    public void enterSaveMode() {
        mActivity.startActivity(new Intent(mActivity, PlayerYoutubeSaveModeActivity.class));
        // Passing 0 for both animations makes the switch to the save-mode activity happen without
        // a transition.
        mActivity.overridePendingTransition(0, 0);
    }

    @OnClick(R.id.layout_small_youtube_player)
    public void expandPanel() {
        mActivity.expandPanel();
    }

    @OnClick(R.id.layout_link_to_youtube)
    public void linkToYoutube() {
        // Works on whatever video PlayerVideoDataHolder currently holds, not on a value stored in
        // this layout.
        PlayerYoutubeDataHelper.linkToYoutube(getContext(), PlayerVideoDataHolder.getCurrentVideo());
    }

    /**
     * This and the other empty callbacks below are player events that the panel does not show.
     */
    @Override
    public void logs(String log) {

    }

    @Override
    public void onApiChange(String arg) {

    }

    @Override
    public void onChangePlayMode() {
        // Re-reads the current play mode into the icon rather than taking it from the callback.
        mIvPlayMode.initMode();
    }

    @Override
    public void onCurrentMills(long mills) {

    }

    @Override
    public void onDuration(long duration) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onFavorite(boolean favorite) {
        // Both favorite icons get the same state so the collapsed and expanded views stay
        // consistent.
        mIvFavorite.setChecked(favorite);
        mIvSmallFavorite.setChecked(favorite);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must follow super.onFinishInflate so the child views exist, and must come before
        // initTouchListener, which needs mLayoutLinkToYoutube to be bound.
        ButterKnife.bind(this);
        initTouchListener();
    }

    @Override
    public void onLoadingPlaylist(String title, String thumbUrl) {
        // Inserts the playlist title into a string resource through mActivity, so the activity
        // must already be bound when this callback fires.
        mTvPlaylistTitle.setText(mActivity.getString(R.string.loading_playlist_x, title));
        // Loaded with HIGH priority, ahead of the LOW-priority video thumbnails.
        Glide.with(this).load(thumbUrl).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.HIGH).into(mIvPlaylistThumb);
    }

    @Override
    public void onPlaybackQualityChange(String quality) {

    }

    @Override
    public void onPlaybackRateChange(String rate) {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onStateChange(YoutubePlayerView.STATE state) {
        // Only PLAYING checks the play buttons; any other state, such as a pause, shows them
        // unchecked.
        mIvPlay.setChecked(state == YoutubePlayerView.STATE.PLAYING);
        mIvSmallPlay.setChecked(state == YoutubePlayerView.STATE.PLAYING);
    }

    @Override
    public void onVideoId(String videoId) {

    }

    @Override
    public void onVideoThumbUrl(String url) {
        // The same URL is requested twice, once for each thumbnail size, and the placeholder shows
        // until each load finishes.
        Glide.with(this).load(url).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW).into(mIvThumb);
        Glide.with(this).load(url).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW).into(mIvSmallThumb);
    }

    @Override
    public void onVideoTitle(String title, String channel) {
        mTvTitle.setText(title);
        mTvSmallTitle.setText(title);
        mTvChannelTitle.setText(channel);
        mTvSmallChannelTitle.setText(channel);
    }

    /**
     * Wired to both next buttons; only the full-size panel has a previous button.
     */
    @OnClick({R.id.iv_play_next, R.id.iv_small_play_next})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void playNext() {
        if (mYoutubeService != null) {
            mYoutubeService.playNext();
        }
    }

    @OnClick(R.id.iv_play_previous)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void playPrevious() {
        if (mYoutubeService != null) {
            mYoutubeService.playPrevious();
        }
    }

    @OnClick(R.id.iv_share)
    public void share() {
        PlayerYoutubeDataHelper.shareVideo(getContext(), PlayerVideoDataHolder.getCurrentVideo());
    }

    @OnClick(R.id.iv_options)
    public void showOptions() {
        mActivity.showVideoOptions(PlayerVideoDataHolder.getCurrentVideo(), true);
    }

    @OnClick(R.id.iv_queue)
    public void showPlayingQueue() {
        mActivity.showPlayingQueueOnline();
    }

    @OnClick({R.id.iv_favorite, R.id.iv_small_favorite})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void toggleFavorite(View self) {
        if (mYoutubeService != null) {
            boolean isFavorite = mYoutubeService.toggleFavorite();
            // self tells the two buttons apart. Only a true result from toggleFavorite, combined
            // with a click on the full-size button, leads to the isPlayerAppeared call.
            if (isFavorite && self.getId() == R.id.iv_favorite) {
                mYoutubeService.isPlayerAppeared();
            }
        }
    }

    @OnClick({R.id.iv_play, R.id.iv_small_play})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void togglePlay() {
        if (mYoutubeService != null) {
            // If the player has not appeared yet, the click opens the video list through the
            // activity instead of toggling playback.
            if (mYoutubeService.isPlayerAppeared()) {
                mYoutubeService.togglePlay();
            } else {
                YoutubeService.showVideos(mActivity);
            }
        }
    }
}
