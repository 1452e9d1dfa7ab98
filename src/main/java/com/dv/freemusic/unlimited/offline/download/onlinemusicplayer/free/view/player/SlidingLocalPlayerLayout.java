/*
 * Mirrors a music service's playback into the player panel and sends the panel's clicks back out.
 * The service calls the PlayerOnLocalMusicListener methods, and each one updates the expanded
 * views and, where there is one, the matching small view. Clicks on play, next, previous and
 * favourite go to the service bound through bindMusicService and do nothing until it is set.
 * Panel, save-mode, options and queue clicks go to the activity from bindSlidingPlayerActivity,
 * which must be bound before any of them arrives. The seek bar works in milliseconds, and its
 * thumb is left alone while the user drags it.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerOnLocalMusicListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.PlayerLocalSaveModeActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerTimeFormat;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.PlayModeImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;

/**
 * The local twin of SlidingYoutubePlayerLayout: receives the music service's events and mirrors
 * each one into both the expanded views and the small (collapsed) views.
 */
public class SlidingLocalPlayerLayout extends FrameLayout implements PlayerOnLocalMusicListener,
        SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.iv_favorite)
    ToggleImageView mIvFavorite;
    @BindView(R.id.iv_play)
    ToggleImageView mIvPlay;
    @BindView(R.id.iv_play_mode)
    PlayModeImageView mIvPlayMode;
    @BindView(R.id.iv_small_favorite)
    ToggleImageView mIvSmallFavorite;
    @BindView(R.id.iv_small_play)
    ToggleImageView mIvSmallPlay;
    @BindView(R.id.iv_small_thumb)
    ImageView mIvSmallThumb;
    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;
    @BindView(R.id.sb_progress)
    SeekBar mSbProgress;
    @BindView(R.id.tv_channel_title)
    TextView mTvArtist;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_small_channel_title)
    TextView mTvSmallArtist;
    @BindView(R.id.tv_small_title)
    TextView mTvSmallTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Target of the panel, options, queue and save-mode clicks; it is dereferenced without a null
     * check.
     */
    private BaseSlidingPlayerActivity mActivity;
    /**
     * Receives playback commands; each use is guarded, so clicks before binding are dropped.
     */
    private PlayerMusicService mMusicService;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, while service progress updates
     * are ignored.
     */
    private boolean mTouchingSeekBar;

    public SlidingLocalPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        mActivity = activity;
    }

    public void bindMusicService(PlayerMusicService service) {
        mMusicService = service;
    }

    @OnClick(R.id.iv_collapse)
    public void collapsePanel() {
        mActivity.collapsePanel();
    }

    @OnClick(R.id.iv_save_mode)
    public void enterSaveMode() {
        mActivity.startActivity(new Intent(mActivity, PlayerLocalSaveModeActivity.class));
        mActivity.overridePendingTransition(0, 0);
    }

    @OnClick(R.id.layout_small_local_player)
    public void expandPanel() {
        mActivity.expandPanel();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, when the child views exist; it fills the annotated fields and
        // attaches the click handlers. The next line needs mSbProgress, so it must come after.
        ButterKnife.bind(this);
        mSbProgress.setOnSeekBarChangeListener(this);
    }

    //region PlayerOnLocalMusicListener
    @Override
    public void onCurrentMills(long currentMills) {
        // Skipped while the thumb is held, so it does not jump back under the finger.
        if (mTouchingSeekBar) {
            return;
        }
        // Progress is in milliseconds, the same unit onDuration uses for the maximum, so positions
        // map straight onto the bar. The int cast holds up to Integer.MAX_VALUE ms, about 24.8
        // days.
        mSbProgress.setProgress((int) currentMills);
        mTvCurrent.setText(PlayerTimeFormat.durationFormat(currentMills));
    }

    @Override
    public void onDuration(long duration) {
        // Setting the maximum in milliseconds lets onStopTrackingTouch pass the bar's progress
        // straight to seekTo.
        mSbProgress.setMax((int) duration);
        mTvDuration.setText(PlayerTimeFormat.durationFormat(duration));
    }

    @Override
    public void onStateChange(boolean isPlaying) {
        // Both play buttons follow the service's state; the checked drawable marks playing.
        mIvPlay.setChecked(isPlaying);
        mIvSmallPlay.setChecked(isPlaying);
    }

    @Override
    public void onChangePlayMode() {
        mIvPlayMode.initMode();
    }

    @Override
    public void onError() {
        Toast.makeText(getContext(), R.string.cannot_play_song, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSongId(String id) {

    }

    @Override
    public void onSongTitle(String title, String artistName) {
        mTvTitle.setText(title);
        mTvSmallTitle.setText(title);
        mTvArtist.setText(artistName);
        mTvSmallArtist.setText(artistName);
    }

    @Override
    public void onSongThumbUrl(String url) {
        // Two separate Glide requests, one per image view, so each view loads the thumbnail and
        // shows the placeholder on its own.
        Glide.with(this).load(url).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW).into(mIvThumb);
        Glide.with(this).load(url).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW).into(mIvSmallThumb);
    }

    @Override
    public void onFavorite(boolean favorite) {
        mIvFavorite.setChecked(favorite);
        mIvSmallFavorite.setChecked(favorite);
    }
    //endregion

    //region SeekBar
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags update the time text here; onCurrentMills already sets the text itself when
        // it moves the bar.
        if (fromUser) {
            mTvCurrent.setText(PlayerTimeFormat.durationFormat(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingSeekBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cleared before seeking so the service's next progress updates move the thumb again. The
        // seek happens once, on release, rather than on every step of the drag.
        mTouchingSeekBar = false;
        if (mMusicService != null) {
            mMusicService.seekTo(seekBar.getProgress());
        }
    }
    //endregion

    @OnClick({R.id.iv_play_next, R.id.iv_small_play_next})
    public void playNext() {
        if (mMusicService != null) {
            mMusicService.playNext();
        }
    }

    @OnClick(R.id.iv_play_previous)
    public void playPrevious() {
        if (mMusicService != null) {
            mMusicService.playPrevious();
        }
    }

    @OnClick(R.id.iv_options)
    public void showOptions() {
        // Guards the current-song lookup so the options are asked for only when a song list
        // exists.
        if (!PlayerMusicDataHolder.getSongList().isEmpty()) {
            mActivity.showSongOptions(PlayerMusicDataHolder.getCurrentSong(), true);
        }
    }

    @OnClick(R.id.iv_queue)
    public void showPlayingQueue() {
        mActivity.showPlayingQueueLocal();
    }

    /**
     * Both favourite buttons call here. The images are not changed directly; they change when the
     * service reports back through onFavorite.
     */
    @OnClick({R.id.iv_favorite, R.id.iv_small_favorite})
    public void toggleFavorite() {
        if (mMusicService != null) {
            mMusicService.toggleFavorite();
        }
    }

    /**
     * Both play buttons call here; their checked state changes only when the service reports
     * through onStateChange.
     */
    @OnClick({R.id.iv_play, R.id.iv_small_play})
    public void togglePlay() {
        if (mMusicService != null) {
            // Before the player has appeared there is nothing to toggle, so the held queue is
            // played instead.
            if (mMusicService.isPlayerAppeared()) {
                mMusicService.togglePlay();
            } else {
                PlayerMusicService.showSongs(mActivity);
            }
        }
    }
}
