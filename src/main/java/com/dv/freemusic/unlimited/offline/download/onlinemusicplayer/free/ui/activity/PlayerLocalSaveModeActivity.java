/*
 * Drives a save-mode player screen from PlayerMusicService. onResume binds to the service, and
 * onServiceConnected stores it and registers this activity as its local music listener. The
 * listener callbacks then fill the seek bar, time labels, play toggle, title and cover images.
 * User controls call the superclass first and then forward to the service; until the connection
 * arrives, nothing is sent to the service.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.ComponentName;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerOnLocalMusicListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSaveModeActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerTimeFormat;

public class PlayerLocalSaveModeActivity extends BaseSaveModeActivity implements PlayerOnLocalMusicListener {
    private PlayerMusicService mMusicService;
    private boolean mServiceBound;

    @Override
    public void playNext() {
        super.playNext();
        if (mMusicService != null) {
            mMusicService.playNext();
        }
    }

    @Override
    public void playPrevious() {
        super.playPrevious();
        if (mMusicService != null) {
            mMusicService.playPrevious();
        }
    }

    @Override
    public void seekTo(int p) {
        if (mMusicService != null) {
            mMusicService.seekTo(p);
        }
    }

    /**
     * If the service has no player showing yet, showSongs starts playback instead of toggling a
     * player that is not there.
     */
    @Override
    public void togglePlay() {
        super.togglePlay();
        if (mMusicService != null) {
            if (mMusicService.isPlayerAppeared()) {
                mMusicService.togglePlay();
            } else {
                PlayerMusicService.showSongs(this);
            }
        }
    }

    //region PlayerOnLocalMusicListener
    @Override
    public void onDuration(long duration) {
        mSbProgress.setMax(duration);
        mTvDuration.setText(PlayerTimeFormat.durationFormat(duration));
    }

    @Override
    public void onCurrentMills(long mills) {
        // While the user drags the seek bar, position updates are dropped so the bar and time
        // label do not jump away from the finger.
        if (mTouchingSeekBar) {
            return;
        }
        mSbProgress.setProgress(mills);
        mTvCurrent.setText(PlayerTimeFormat.durationFormat(mills));
    }

    @Override
    public void onStateChange(boolean play) {
        mIvPlay.setChecked(play);
    }

    @Override
    public void onFavorite(boolean favorite) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSongThumbUrl(String thumbUrl) {
        Glide.with(this).load(thumbUrl).into(mIvThumb);
        // The same cover image is loaded twice: sharp into the thumbnail, and through
        // BlurTransformation into the background view.
        Glide.with(this).load(thumbUrl)
                .transform(new BlurTransformation(this, 25, 6))
                .into(mIvBlur);
    }

    @Override
    public void onSongId(String songId) {
    }

    @Override
    public void onSongTitle(String title, String songArtist) {
        // Joins title and artist with a dash, as in "Song - Artist".
        mTvTitle.setText(title+" - "+songArtist);
    }

    @Override
    public void onChangePlayMode() {
    }
    //endregion

    //region LifeCycle
    @Override
    public void onResume() {
        super.onResume();
        // Binds only while no service is held, so a resume after the connection has arrived does
        // not bind again; mServiceBound records for onDestroy that a bind was made.
        if (mMusicService == null) {
            PlayerMusicService.bindService(this, this);
            mServiceBound = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only when onResume bound the service, since unbinding an unbound connection
        // throws.
        if (mServiceBound) {
            unbindService(this);
        }
        if (mMusicService != null) {
            // Also removes this activity from the service's listeners when a service was received.
            mMusicService.unregisterLocalMusicListener(this);
        }
    }
    //endregion

    //region ServiceConnection
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Casting the binder to MusicBinder gives direct access to the service object; listener
        // callbacks start once this activity is registered.
        mMusicService = ((PlayerMusicService.MusicBinder) service).getService();
        mMusicService.registerLocalMusicListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mMusicService.unregisterLocalMusicListener(this);
    }
    //endregion
}
