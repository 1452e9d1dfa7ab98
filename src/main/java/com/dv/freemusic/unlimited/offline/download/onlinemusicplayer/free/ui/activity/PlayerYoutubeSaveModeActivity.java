/*
 * Drives a save-mode player screen from a bound YoutubeService. onResume binds the service, and
 * onServiceConnected registers this activity as its YouTubeListener and switches it to save mode.
 * From then on, the service's callbacks push position, duration, play state, title and thumbnail
 * into the views inherited from BaseSaveModeActivity. User actions (toggle, next, previous, seek)
 * reach the service only once the binding has delivered it; before that, only the superclass
 * handles them. mAutoPlay holds an AUTO_PLAY request from the launching intent until the service
 * is there, and is cleared once playback starts so it fires once.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubePlayerView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSaveModeActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerComponentUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerTimeFormat;

public class PlayerYoutubeSaveModeActivity extends BaseSaveModeActivity implements YoutubePlayerView.YouTubeListener {

    /**
     * Null until onServiceConnected runs, so every forwarding method checks it first.
     */
    private YoutubeService mYoutubeService;
    /**
     * Pending AUTO_PLAY request from the launching intent; whichever of onServiceConnected or
     * onNewIntent starts playback first sets it back to false.
     */
    private boolean mAutoPlay;
    /**
     * Set when onResume requests a binding, so onDestroy unbinds only if a bind was requested.
     */
    private boolean mServiceBound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the launching intent; later intents are handled in onNewIntent.
        if (getIntent() != null) {
            mAutoPlay = getIntent().getBooleanExtra("AUTO_PLAY", false);
        }
    }

    @Override
    public void onCurrentMills(long mills) {
        // While the user drags the seek bar, position updates are dropped, so neither the bar nor
        // the current-time label jumps under the finger.
        if (!this.mTouchingSeekBar) {
            this.mSbProgress.setProgress(mills);
            this.mTvCurrent.setText(PlayerTimeFormat.durationFormat(mills));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if onResume asked to bind. The kept service reference is then used to
        // unregister, so no more callbacks reach the destroyed activity.
        if (mServiceBound) {
            unbindService(this);
        }
        if (null != mYoutubeService) {
            mYoutubeService.unregisterYoutubeListener(this);
        }
    }

    @Override
    public void onDuration(long duration) {
        // The seek bar range takes the same raw values that onCurrentMills passes to setProgress,
        // so progress maps straight onto the bar.
        mSbProgress.setMax(duration);
        mTvDuration.setText(PlayerTimeFormat.durationFormat(duration));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the service is already bound, a new intent that asks for auto-play starts playback at
        // once. Clearing mAutoPlay stops onServiceConnected from starting playback a second time.
        if (null != intent && null != mYoutubeService && intent.getBooleanExtra("AUTO_PLAY", false)) {
            mYoutubeService.playOrPause(true);
            mAutoPlay = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds only while no service is held, and onServiceConnected finishes the setup. If a
        // service is already held, it is just switched back to save mode.
        if (null == mYoutubeService) {
            YoutubeService.bindService(this, this);
            mServiceBound = true;
        }

        if (null != mYoutubeService) {
            mYoutubeService.showSaveMode();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a YoutubeBinder, or this cast throws.
        mYoutubeService = ((YoutubeService.YoutubeBinder) service).getService();
        mYoutubeService.registerYoutubeListener(this);
        mYoutubeService.showSaveMode();
        // Starts playback when the launching intent asked for it and onNewIntent has not already
        // done so.
        if (mAutoPlay) {
            mYoutubeService.playOrPause(true);
            mAutoPlay = false;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Stops callbacks when the connection drops; the service reference itself is kept.
        mYoutubeService.unregisterYoutubeListener(this);
    }

    @Override
    public void onStateChange(YoutubePlayerView.STATE state) {
        // The play button is checked only for PLAYING; any other STATE value leaves it unchecked.
        mIvPlay.setChecked(state == YoutubePlayerView.STATE.PLAYING);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the service for its outside view when the app is no longer in the foreground, or
        // when the reported running package belongs to another app.
        if (!PlayerComponentUtils.isAppRunningForeground(this)
                || !PlayerComponentUtils.getRunningAppPackageName(this).equals(getPackageName())) {
            // 显示悬浮窗
            if (null != mYoutubeService) {
                mYoutubeService.showOutside();
            }
        }
    }

    @Override
    public void onVideoThumbUrl(String url) {
        // The same URL is loaded twice: sharp into mIvThumb at high priority with a default
        // placeholder, and blurred with BlurTransformation(this, 25, 6) into the background
        // mIvBlur.
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.HIGH)
                .into(mIvThumb);

        Glide.with(this)
                .load(url)
                .transform(new BlurTransformation(this, 25, 6))
                .into(mIvBlur);
    }

    @Override
    public void onVideoTitle(String title, String author) {
        // Shown as "title - author"; String.format prints a null argument as "null".
        mTvTitle.setText(String.format("%s - %s", title, author));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void playNext() {
        // Superclass handling runs first, then the service is asked to move on; with no bound
        // service, only the superclass part happens.
        super.playNext();

        if (null != mYoutubeService) {
            mYoutubeService.playNext();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void playPrevious() {
        super.playPrevious();

        if (null != mYoutubeService) {
            mYoutubeService.playPrevious();
        }
    }

    @Override
    public void seekTo(int value) {
        if (null != mYoutubeService) {
            // The seek value is passed through unchanged and ignored until the service is bound.
            mYoutubeService.seekTo(value);
        }
    }

    @Override
    public void togglePlay() {
        super.togglePlay();
        if (null != mYoutubeService) {
            // If the service reports its player as shown, the toggle goes to it; otherwise
            // YoutubeService.showVideos is called instead of toggling.
            if (mYoutubeService.isPlayerAppeared()) {
                mYoutubeService.togglePlay();
            } else {
                YoutubeService.showVideos(this);
            }
        }
    }

    /**
     * This and the remaining listener callbacks have no effect on this screen.
     */
    @Override
    public void logs(String log) {}

    @Override
    public void onApiChange(String arg) {}

    @Override
    public void onChangePlayMode() {}

    @Override
    public void onError(int code) {}

    @Override
    public void onFavorite(boolean isFavorite) {

    }

    @Override
    public void onLoadingPlaylist(String curId, String nextId) {}

    @Override
    public void onPlaybackQualityChange(String arg) {}

    @Override
    public void onPlaybackRateChange(String arg) {}

    @Override
    public void onReady() {}

    @Override
    public void onVideoId(String videoId) {}
}
