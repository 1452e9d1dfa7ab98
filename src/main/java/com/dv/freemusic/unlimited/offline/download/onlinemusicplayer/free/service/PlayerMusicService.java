/*
 * Plays local files from the song queue in PlayerMusicDataHolder and reports playback to UI
 * listeners and to the sliding-panel activities. Callers put a queue and an index into the holder
 * and start the service with showSongs. onStartCommand then calls playCurrentSong, which stops the
 * video player, shows the panel, and either resumes the loaded song or loads a new MediaPlayer.
 * Preparation is asynchronous, so mPrepared records whether the player may be used, and
 * mPlayWhenPrepared records whether it should start once ready. A main-thread ticker reports the
 * position during playback, and EventBus messages update favourites, keep the index on the loaded
 * song after queue edits, and pause or quit.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerOnLocalMusicListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.PlayModeImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays the local song queue held by PlayerMusicDataHolder with a MediaPlayer. Activities bind it
 * to drive the sliding panel and register listeners for position, duration, state and song details.
 */
public class PlayerMusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Intent action that makes onStartCommand play the held queue.
     */
    private static final String ACTION_SHOW_SONGS = "SHOW_SONGS";
    /**
     * While a song plays, its position goes to listeners every half second.
     */
    private static final long TICK_MILLS = 500;

    private final MusicBinder mBinder = new MusicBinder();
    /**
     * Activities whose sliding panel follows the music player; playCurrentSong shows their panels
     * and quit may hide them.
     */
    private final List<BaseSlidingPlayerActivity> mActivities = new ArrayList<>();
    private final List<PlayerOnLocalMusicListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();

    private MediaPlayer mMediaPlayer;
    /**
     * The song loaded into mMediaPlayer; null while no player exists.
     */
    private LocalSongBean mSong;
    /**
     * True only between onPrepared and the next release; a player that is still preparing must not
     * be started, paused or asked for its position, so those calls check this flag.
     */
    private boolean mPrepared;
    /**
     * Whether onPrepared should start playback; togglePlay flips it while the player is still
     * preparing.
     */
    private boolean mPlayWhenPrepared;

    /**
     * Reschedules itself only while playing, so a pause or a release ends the chain on its next
     * run.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                long mills = mMediaPlayer.getCurrentPosition();
                // Iterates a copy so a listener may unregister itself inside the callback without
                // breaking the loop.
                for (PlayerOnLocalMusicListener listener : new ArrayList<>(mListeners)) {
                    listener.onCurrentMills(mills);
                }
                mHandler.postDelayed(this, TICK_MILLS);
            }
        }
    };

    /**
     * Makes list the queue, saves it and plays the song at index. A song that is already loaded
     * goes on from where it is, so callers may pass the current index after editing the queue.
     */
    public static void showSongs(Context context, List<LocalSongBean> list, int index) {
        // A copy, because callers may pass the holder's own live list.
        List<LocalSongBean> queue = new ArrayList<>(list);
        PlayerMusicDataHolder.setSongList(queue);
        // An out-of-range index falls back to the first song, and an empty list gives -1; a
        // three-song list with index 5 starts at index 0.
        PlayerMusicDataHolder.setCurrentIndex(queue.isEmpty() ? -1 : index < 0 || index >= queue.size() ? 0 : index);
        // Saved so PlayerMusicDataHolder.init can restore this queue on the next launch.
        PlayerDBHelper.updateMusicLatestPlayingQueue(context, queue);
        showSongs(context);
    }

    /**
     * Plays the held queue from its current index.
     */
    public static void showSongs(Context context) {
        // Goes through startService so the service is created if needed, and playback begins in
        // onStartCommand.
        context.startService(new Intent(context, PlayerMusicService.class).setAction(ACTION_SHOW_SONGS));
    }

    public static void bindService(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, PlayerMusicService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public class MusicBinder extends Binder {
        public PlayerMusicService getService() {
            return PlayerMusicService.this;
        }
    }

    //region LifeCycle
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with a null intent or any other action does not play anything.
        if (intent != null && ACTION_SHOW_SONGS.equals(intent.getAction())) {
            playCurrentSong();
        }
        // If the system kills the service, it is not recreated, so playback does not resume on its
        // own.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the MediaPlayer even when the service is destroyed with a song still loaded.
        releasePlayer();
        EventBus.getDefault().unregister(this);
    }
    //endregion

    //region Registration
    public void registerSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void unregisterSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        mActivities.remove(activity);
    }

    /**
     * The new listener is told the shown song and the player state at once.
     */
    public void registerLocalMusicListener(PlayerOnLocalMusicListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        // A song restored from the saved queue but never loaded has no prepared player, so its
        // stored duration and a position of zero are reported instead.
        LocalSongBean song = getShownSong();
        if (song != null) {
            notifySong(listener, song);
            listener.onDuration(mPrepared ? mMediaPlayer.getDuration() : song.duration);
            listener.onCurrentMills(mPrepared ? mMediaPlayer.getCurrentPosition() : 0);
        }
        // Sent even when there is no song, so every new listener starts with a play/pause state.
        listener.onStateChange(isPlaying());
    }

    public void unregisterLocalMusicListener(PlayerOnLocalMusicListener listener) {
        mListeners.remove(listener);
    }
    //endregion

    //region Controls
    public boolean isPlayerAppeared() {
        return mMediaPlayer != null;
    }

    public void playNext() {
        playIndex(nextIndex(1));
    }

    public void playPrevious() {
        playIndex(nextIndex(-1));
    }

    /**
     * Before preparation the seek is dropped; after it, listeners get the target at once instead
     * of waiting for the next tick.
     */
    public void seekTo(int mills) {
        if (mPrepared) {
            mMediaPlayer.seekTo(mills);
            for (PlayerOnLocalMusicListener listener : new ArrayList<>(mListeners)) {
                listener.onCurrentMills(mills);
            }
        }
    }

    public void togglePlay() {
        if (mMediaPlayer == null) {
            return;
        }
        // A preparing player cannot be paused, so the toggle only changes whether onPrepared will
        // start it, and listeners see the new intended state.
        if (!mPrepared) {
            mPlayWhenPrepared = !mPlayWhenPrepared;
            notifyState(mPlayWhenPrepared);
        } else if (mMediaPlayer.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Returns the new favourite state of the loaded song in the default local folder.
     */
    public boolean toggleFavorite() {
        LocalSongBean song = getShownSong();
        if (song == null) {
            return false;
        }
        // The database call flips membership and returns the result; the two events let the
        // favourite button and an open folder screen refresh.
        boolean favorite = PlayerDBHelper.toggleSongInDefaultFolder(this, song);
        EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteSongInService", song));
        EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteSongInFolder",
                new Object[]{PlayerFolderBean.getDefaultFolder(this, false), song}));
        return favorite;
    }

    /**
     * Stops and releases the player; clearQueue also empties the queue. The panel hides unless it
     * has videos to show instead.
     */
    public void quit(boolean clearQueue) {
        // Release also clears mSong, so afterwards isPlayerAppeared is false and getShownSong
        // falls back to the held queue.
        releasePlayer();
        notifyState(false);
        if (clearQueue) {
            PlayerMusicDataHolder.setSongList(new ArrayList<>());
            PlayerMusicDataHolder.setCurrentIndex(-1);
            PlayerDBHelper.updateMusicLatestPlayingQueue(this, new ArrayList<>());
        }
        // With videos queued, the panel stays, because the video player takes it over after
        // "quitMusic".
        if (PlayerVideoDataHolder.getVideoList().isEmpty()) {
            for (BaseSlidingPlayerActivity activity : new ArrayList<>(mActivities)) {
                activity.hidePanel();
            }
        }
        EventBus.getDefault().post(new PlayerMsgBean("quitMusic", null));
        stopSelf();
    }
    //endregion

    //region Playing
    private void playCurrentSong() {
        List<LocalSongBean> queue = PlayerMusicDataHolder.getSongList();
        // An empty queue shuts the player down and saves an empty queue in place of the old one.
        if (queue.isEmpty()) {
            quit(true);
            return;
        }
        int index = PlayerMusicDataHolder.getCurrentIndex();
        // Repairs a stale index so that queue.get below cannot go out of range.
        if (index < 0 || index >= queue.size()) {
            index = 0;
            PlayerMusicDataHolder.setCurrentIndex(index);
        }
        LocalSongBean song = queue.get(index);

        // Only one player shows in the panel: the video gives way to music.
        PlayerSPHelper.setLatestPlayingMediaTypeMusic();
        // The video is told to stop before any panel is shown, because only one player may hold
        // the panel.
        EventBus.getDefault().post(new PlayerMsgBean("pauseVideo", null));
        EventBus.getDefault().post(new PlayerMsgBean("quitVideo", null));
        for (BaseSlidingPlayerActivity activity : new ArrayList<>(mActivities)) {
            if (activity.isSlidingUpPanelHidden()) {
                activity.showPanel(false);
            }
        }

        // When the same song is already loaded, it resumes where it is instead of starting over;
        // the match uses LocalSongBean.equals.
        if (mMediaPlayer != null && song.equals(mSong)) {
            if (!mPrepared) {
                // The player is still preparing, so playback waits for onPrepared.
                mPlayWhenPrepared = true;
                notifyState(true);
            } else if (!mMediaPlayer.isPlaying()) {
                start();
            }
        } else {
            // A different song, or no player at all, loads from the beginning.
            loadSong(song);
        }
    }

    private void playIndex(int index) {
        // nextIndex gives -1 only for an empty queue, and then nothing changes.
        if (index < 0) {
            return;
        }
        PlayerMusicDataHolder.setCurrentIndex(index);
        playCurrentSong();
    }

    /**
     * step is 1 for next and -1 for previous. Random mode picks another song at random; the
     * other modes step through the queue and wrap around. -1 means an empty queue.
     */
    private int nextIndex(int step) {
        int size = PlayerMusicDataHolder.getSongList().size();
        if (size == 0) {
            return -1;
        }
        int current = currentIndex();
        if (PlayerSPHelper.getPlayMode() == PlayModeImageView.MODE_RANDOM && size > 1) {
            // Draws among the size-1 other songs and shifts past the current one, so the same song
            // never repeats: with five songs and current 2, draws 0 and 1 stay, 2 becomes 3 and 3
            // becomes 4.
            int index = mRandom.nextInt(size - 1);
            return index >= current ? index + 1 : index;
        }
        // The second modulo keeps negative values in range: with five songs, previous from 0 is
        // ((0-1)%5+5)%5 = 4, and next from 4 is 0; a one-song queue in random mode also ends here
        // and gets 0.
        return ((current + step) % size + size) % size;
    }

    /**
     * The loaded song's place in the queue, which may have been edited since it was loaded.
     */
    private int currentIndex() {
        // Locating the loaded song keeps next and previous relative to what is playing, even after
        // songs were inserted or removed before it; a song no longer in the queue falls back to
        // the held index.
        int index = mSong == null ? -1 : PlayerMusicDataHolder.getSongList().indexOf(mSong);
        return index == -1 ? PlayerMusicDataHolder.getCurrentIndex() : index;
    }

    private void loadSong(LocalSongBean song) {
        // Release sets mSong to null, so mSong must be assigned after it.
        releasePlayer();
        mSong = song;
        mPlayWhenPrepared = true;
        for (PlayerOnLocalMusicListener listener : new ArrayList<>(mListeners)) {
            notifySong(listener, song);
            // The stored duration is shown until onPrepared reports the real one.
            listener.onDuration(song.duration);
            listener.onCurrentMills(0);
        }
        notifyState(true);
        EventBus.getDefault().post(new PlayerMsgBean("loadNewSong", song));

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        try {
            mMediaPlayer.setDataSource(song.data);
            // Asynchronous so a slow file does not block the main thread; onPrepared takes over
            // from here.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed source takes the same path as a playback error: the player is dropped and
            // listeners get onError.
            onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void start() {
        mMediaPlayer.start();
        notifyState(true);
        // Removing before posting keeps a second start from running two ticker chains at once.
        mHandler.removeCallbacks(mTicker);
        mHandler.post(mTicker);
    }

    private void pause() {
        // Cleared even while preparing, so a pause made before preparation ends keeps the song
        // from starting.
        mPlayWhenPrepared = false;
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        notifyState(false);
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mTicker);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mSong = null;
        // Reset together so the next player begins with no preparation state and no pending start.
        mPrepared = false;
        mPlayWhenPrepared = false;
    }

    private boolean isPlaying() {
        // The prepared check comes first and is false whenever mMediaPlayer is null, so isPlaying
        // is never called on a missing player.
        return mPrepared && mMediaPlayer.isPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mPrepared = true;
        for (PlayerOnLocalMusicListener listener : new ArrayList<>(mListeners)) {
            // The real duration replaces the stored one that loadSong sent.
            listener.onDuration(mediaPlayer.getDuration());
        }
        if (mPlayWhenPrepared) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (PlayerSPHelper.getPlayMode() == PlayModeImageView.MODE_SINGLE_LOOP) {
            // Single-loop mode restarts the same player without loading the song again.
            mMediaPlayer.seekTo(0);
            start();
        } else {
            playNext();
        }
    }

    /**
     * The player is dropped, so a later play tries the song again; the listeners are told of the
     * error.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        releasePlayer();
        notifyState(false);
        for (PlayerOnLocalMusicListener listener : new ArrayList<>(mListeners)) {
            listener.onError();
        }
        // Returning true tells MediaPlayer the error is handled, so it does not also call
        // onCompletion and move to the next song.
        return true;
    }
    //endregion

    //region Notify
    /**
     * The loaded song, else the held current song (a queue restored at start), else null.
     */
    private LocalSongBean getShownSong() {
        // The loaded song comes first because the held index may have moved after queue edits.
        if (mSong != null) {
            return mSong;
        }
        List<LocalSongBean> queue = PlayerMusicDataHolder.getSongList();
        int index = PlayerMusicDataHolder.getCurrentIndex();
        return index >= 0 && index < queue.size() ? queue.get(index) : null;
    }

    private void notifySong(PlayerOnLocalMusicListener listener, LocalSongBean song) {
        listener.onSongId(song.id);
        listener.onSongTitle(song.title, song.artistName);
        listener.onSongThumbUrl(song.getThumbUri().toString());
        // Favourite state is read from the database on each call, not kept on the bean.
        listener.onFavorite(PlayerDBHelper.isSongInDefaultFolder(this, song));
    }

    private void notifyState(boolean playing) {
        for (PlayerOnLocalMusicListener listener : new ArrayList<>(mListeners)) {
            listener.onStateChange(playing);
        }
    }
    //endregion

    //region Events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerMsg(PlayerMsgBean msgBean) {
        switch (msgBean.msg) {
            case "updateFavoriteSongInService":
                // Re-read rather than toggle: the message can arrive twice for one change.
                LocalSongBean song = getShownSong();
                if (song != null) {
                    boolean favorite = PlayerDBHelper.isSongInDefaultFolder(this, song);
                    for (PlayerOnLocalMusicListener listener : new ArrayList<>(mListeners)) {
                        listener.onFavorite(favorite);
                    }
                }
                break;
            case "changePlayMode":
                for (PlayerOnLocalMusicListener listener : new ArrayList<>(mListeners)) {
                    listener.onChangePlayMode();
                }
                break;
            case "playNextSong":
            case "removeSongFromQueue":
                // The sender has already edited the held queue; keep the index on the loaded
                // song and save the queue.
                int index = mSong == null ? -1 : PlayerMusicDataHolder.getSongList().indexOf(mSong);
                if (index != -1) {
                    PlayerMusicDataHolder.setCurrentIndex(index);
                }
                // Saves the edited queue even when no song is loaded.
                PlayerDBHelper.updateMusicLatestPlayingQueue(this, PlayerMusicDataHolder.getSongList());
                break;
            case "pauseMusic":
                // A video started: the panel turns to the video player (through "quitMusic").
                if (mMediaPlayer != null) {
                    // quit(false) keeps the queue so the music can be played again later.
                    quit(false);
                }
                break;
            case "sleepTimerFinish":
                if (mMediaPlayer != null) {
                    // The sleep timer only pauses; the player and its song stay loaded.
                    pause();
                }
                break;
        }
    }
    //endregion
}
