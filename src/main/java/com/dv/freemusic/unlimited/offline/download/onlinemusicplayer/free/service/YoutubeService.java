/*
 * Runs one video player window shown over other apps and plays the queue kept in
 * PlayerVideoDataHolder. The static helpers store the queue and start the service with an action.
 * onStartCommand then creates the window, places it for mMode and loads the current video.
 * Activities bind, register themselves and call the public show, play and quit methods; the window
 * follows the last registered activity. Player events reach Dispatcher, which caches state and
 * progress, passes them to every registered listener and moves on when a video ends. EventBus
 * messages link it to the music player in both directions.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerOnPlayerGestureListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerQMUIDisplayHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerPermissionHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerPlaylistLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.PlayerYoutubeSaveModeActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.PlayModeImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player.YoutubePlayerLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays the video queue held in PlayerVideoDataHolder in one YoutubePlayerView. The player lives
 * in a window above other apps (YoutubePlayerLayout). Inside the app that window is laid over the
 * sliding panel's thumbnail (small or large), or fills the screen; outside the app it floats where
 * the user dragged it last. The service tells its registered listeners about every player event.
 */
public class YoutubeService extends Service {

    /**
     * Intent actions sent by start() and read in onStartCommand; a missing or other action makes
     * onStartCommand do nothing but return.
     */
    private static final String ACTION_SHOW_VIDEOS = "SHOW_VIDEOS";
    private static final String ACTION_WAITING_PLAYLIST = "WAITING_PLAYLIST";

    /**
     * Placement modes stored in mMode; applyMode calls the matching show method, and any value it
     * does not list falls to small.
     */
    private static final int MODE_SMALL = 0;
    private static final int MODE_LARGE = 1;
    private static final int MODE_OUTSIDE = 2;
    private static final int MODE_SAVE = 3;
    private static final int MODE_FULLSCREEN = 4;

    /**
     * Returns this service object itself, so callers must run in the same process to use it.
     */
    private final YoutubeBinder mBinder = new YoutubeBinder();
    /**
     * Filled by registerYoutubeListener, which skips a listener already present, so each listener
     * is told each event once.
     */
    private final List<YoutubePlayerView.YouTubeListener> mListeners = new ArrayList<>();
    /**
     * The one listener given to the player view; besides passing events on, it keeps mState,
     * mCurrentMills and mDuration current.
     */
    private final Dispatcher mDispatcher = new Dispatcher();
    /**
     * Registered sliding activities, the latest last; the player window follows the latest one.
     */
    private final List<BaseSlidingPlayerActivity> mActivities = new ArrayList<>();
    /**
     * Used only by playStep in random play mode.
     */
    private final Random mRandom = new Random();

    /**
     * The screen class startLatestActivity reopens; set on registration, in-panel placement and
     * save mode, and left as it is on unregistration.
     */
    private Class<?> mLatestActivity;
    private WindowManager mWindowManager;
    private YoutubePlayerLayout mPlayerLayout;
    private YoutubePlayerView mPlayerView;
    private View mCoverView;
    private View mFunctionLayout;
    private ToggleImageView mIvPlay;
    private View mDeleteLayout;
    /**
     * Shared with the gesture listener, which is built with these same params; placePlayer
     * rewrites x, y and the touchable flag on each placement.
     */
    private WindowManager.LayoutParams mPlayerParams;
    private PlayerOnPlayerGestureListener mGestureListener;

    /**
     * A layout pass may put the player small while the panel has only begun to expand (it still
     * reads collapsed then); once the latest activity's panel rests expanded, the player goes large.
     */
    private final SlidingUpPanelLayout.PanelSlideListener mPanelListener = new SlidingUpPanelLayout.SimplePanelSlideListener() {
        @Override
        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                        SlidingUpPanelLayout.PanelState newState) {
            // The listener is added to every registered activity's panel, so events from an older
            // screen's panel are ignored by this comparison.
            BaseSlidingPlayerActivity activity = getActivity();
            if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && mMode == MODE_SMALL
                    && activity != null && panel == activity.findViewById(R.id.sliding_up_panel_layout)) {
                showLarge();
            }
        }
    };

    /**
     * Kept even while no window exists, so applyMode can restore the last placement when
     * showHeldVideos creates a new window.
     */
    private int mMode = MODE_SMALL;
    /**
     * Id loaded in the view now; cleared with the window so the next load always starts the video
     * anew.
     */
    private String mLoadedVideoId;
    /**
     * Cached by Dispatcher so registerYoutubeListener can tell a new listener the current state; a
     * duration of 0 means none is known, and progress is then not replayed.
     */
    private YoutubePlayerView.STATE mState = YoutubePlayerView.STATE.UNSTARTED;
    private long mCurrentMills;
    private long mDuration;

    public class YoutubeBinder extends Binder {
        public YoutubeService getService() {
            return YoutubeService.this;
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, but binding alone does not call
     * onStartCommand, so no window appears from this.
     */
    public static void bindService(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, YoutubeService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Makes the list the queue and plays it from startIndex (0 when out of range). The holder is
     * set at once, so callers may read the new queue right after this returns.
     */
    public static void showVideos(Context context, List<VideoBean> videos, int startIndex) {
        // A copy, because callers may pass the holder's own live list.
        List<VideoBean> queue = new ArrayList<>(videos);
        // The holder keeps this copy, not the caller's list.
        PlayerVideoDataHolder.setVideoList(queue);
        // A startIndex outside the list falls back to 0: with 3 videos, 5 or -1 both give 0; an
        // empty list also gives 0, and showVideos then quits.
        PlayerVideoDataHolder.setCurrentIndex(startIndex >= 0 && startIndex < queue.size() ? startIndex : 0);
        showVideos(context);
    }

    /**
     * Shows the player with the held queue. An empty queue quits the player.
     */
    public static void showVideos(final Context context) {
        // No permission is asked for an empty queue; the service is started anyway so that
        // showHeldVideos can quit and hide the panel.
        if (PlayerVideoDataHolder.getVideoList().isEmpty()) {
            start(context, ACTION_SHOW_VIDEOS);
            return;
        }
        // The service is started only from onGranted here, so until overlay permission is granted
        // this call shows nothing.
        PlayerPermissionHelper.requestOverlayPermission(context, new PlayerPermissionHelper.SimpleRequestListener() {
            @Override
            public void onGranted() {
                super.onGranted();
                start(context, ACTION_SHOW_VIDEOS);
            }
        });
    }

    /**
     * PlayerPlaylistLoader's first step: the panel shows the loading playlist until its videos
     * arrive through showVideos.
     */
    public static void waitingPlaylistPlayAll(Context context) {
        // onStartCommand turns this action into waitForPlaylist.
        start(context, ACTION_WAITING_PLAYLIST);
    }

    private static void start(Context context, String action) {
        // startService calls onStartCommand on every call, also when the service already runs, so
        // each showVideos reloads the held queue.
        context.startService(new Intent(context, YoutubeService.class).setAction(action));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Needed for onMessage; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled; with START_NOT_STICKY the system does not restart the service
        // on its own after it is killed.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_SHOW_VIDEOS.equals(action)) {
            showHeldVideos();
        } else if (ACTION_WAITING_PLAYLIST.equals(action)) {
            waitForPlaylist();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the windows before the service goes, since windows added through the
        // WindowManager outlive the service otherwise.
        removePlayerWindow();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private BaseSlidingPlayerActivity getActivity() {
        // The last registered activity; registerSlidingPlayerActivity moves a re-registered one to
        // the end.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    private void showHeldVideos() {
        // The playlist being loaded, if any, has arrived (or was replaced by this queue).
        PlayerPlaylistLoader.getInstance().cancelAll();
        List<VideoBean> videos = PlayerVideoDataHolder.getVideoList();
        if (videos.isEmpty()) {
            quit(true);
            return;
        }
        // Saves video as the last media type and the new queue, for restoring later.
        PlayerSPHelper.setLatestPlayingMediaTypeVideo();
        PlayerDBHelper.updateVideoLatestPlayingQueue(this, videos);
        // Music stops, and the panel turns to the video player even when no music was loaded.
        EventBus.getDefault().post(new PlayerMsgBean("pauseMusic", null));
        EventBus.getDefault().post(new PlayerMsgBean("quitMusic", null));
        // True only on the first show; later calls keep the window where it is and only load the
        // video.
        boolean created = createPlayerWindow();
        // quit() hides the panel on every screen, so every screen shows it again.
        for (BaseSlidingPlayerActivity activity : new ArrayList<>(mActivities)) {
            activity.showPanel(false);
        }
        if (created) {
            // The new window takes the stored mode, or outside when createPlayerWindow found no
            // registered activity.
            applyMode();
        }
        // Without force, a queue whose current video is already loaded keeps playing from where it
        // is.
        loadCurrentVideo(false);
    }

    private void waitForPlaylist() {
        // Music stops, and the panel turns to the video player even when no music was loaded.
        EventBus.getDefault().post(new PlayerMsgBean("pauseMusic", null));
        EventBus.getDefault().post(new PlayerMsgBean("quitMusic", null));
        // Only pauses; the window stays until the videos come and showHeldVideos reloads.
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
        BaseSlidingPlayerActivity activity = getActivity();
        if (activity != null) {
            // Only the latest screen's panel is shown here, unlike showHeldVideos, which shows
            // every screen's panel.
            activity.showPanel(true);
        }
        PlayerPlaylistBean playlist = PlayerPlaylistLoader.getInstance().getCurrentPlaylist();
        if (playlist != null) {
            // Listeners registered later get the same playlist from registerYoutubeListener.
            mDispatcher.onLoadingPlaylist(playlist.title, playlist.thumbUrl);
        }
    }

    @SuppressWarnings("deprecation")
    private static WindowManager.LayoutParams newWindowParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required from API 26 on; older releases use
        // TYPE_SYSTEM_ALERT, which is deprecated, hence the warning suppression.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.TRANSLUCENT;
        // NOT_FOCUSABLE leaves key input with the app below; LAYOUT_NO_LIMITS lets the window be
        // placed partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    /**
     * Adds the player window and the delete area below it, once. Returns whether it was added now.
     */
    private boolean createPlayerWindow() {
        // A second call changes nothing and returns false, so callers apply a mode only to a
        // window they just made.
        if (mPlayerLayout != null) {
            return false;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a root; the window's own LayoutParams decide its size instead.
        mPlayerLayout = (YoutubePlayerLayout) inflater.inflate(R.layout.layout_youtube_player, null);
        mPlayerView = new YoutubePlayerView(this);
        mPlayerView.setOnToggleFullscreenListener(new Runnable() {
            @Override
            public void run() {
                toggleFullscreen();
            }
        });
        mPlayerView.initialize(mDispatcher);
        // Index 0 puts the video beneath the cover view and function bar, so the cover can catch
        // drags over it.
        mPlayerLayout.addView(mPlayerView, 0);
        mCoverView = mPlayerLayout.findViewById(R.id.cover_view);
        mFunctionLayout = mPlayerLayout.findViewById(R.id.layout_function);
        mIvPlay = mPlayerLayout.findViewById(R.id.iv_play);
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        mPlayerLayout.findViewById(R.id.iv_play_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPrevious();
            }
        });
        mPlayerLayout.findViewById(R.id.iv_play_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });

        // The delete area is its own full-width window at the bottom, hidden at first and handed
        // to the gesture listener; NOT_TOUCHABLE lets touches pass through it.
        mDeleteLayout = inflater.inflate(R.layout.layout_delete_area, null);
        mDeleteLayout.setVisibility(View.GONE);
        WindowManager.LayoutParams deleteParams = newWindowParams();
        deleteParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        deleteParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        deleteParams.gravity = Gravity.BOTTOM;
        mWindowManager.addView(mDeleteLayout, deleteParams);

        mPlayerParams = newWindowParams();
        // TOP|START makes x and y offsets from the screen's top-left corner, the same frame as
        // getLocationOnScreen and the saved drag position.
        mPlayerParams.gravity = Gravity.TOP | Gravity.START;
        mWindowManager.addView(mPlayerLayout, mPlayerParams);
        mGestureListener = new PlayerOnPlayerGestureListener(this, mPlayerParams, mPlayerLayout, mDeleteLayout);
        mCoverView.setOnTouchListener(mGestureListener);
        // With no registered screen the app is not showing a panel, so the window floats;
        // applyMode then calls showOutside.
        if (getActivity() == null) {
            mMode = MODE_OUTSIDE;
        }
        return true;
    }

    private void removePlayerWindow() {
        // With no window this only resets the fields below, so quit and onDestroy may both call
        // it.
        if (mPlayerLayout != null) {
            mWindowManager.removeView(mPlayerLayout);
            mWindowManager.removeView(mDeleteLayout);
            mPlayerView.destroy();
            mPlayerLayout = null;
            mPlayerView = null;
            mCoverView = null;
            mFunctionLayout = null;
            mIvPlay = null;
            mDeleteLayout = null;
            mGestureListener = null;
        }
        // Reset so a later window reloads the current video and new listeners get no stale
        // progress.
        mLoadedVideoId = null;
        mCurrentMills = 0;
        mDuration = 0;
    }

    private void applyMode() {
        switch (mMode) {
            case MODE_LARGE:
                showLarge();
                break;
            case MODE_OUTSIDE:
                showOutside();
                break;
            case MODE_SAVE:
                showSaveMode();
                break;
            case MODE_FULLSCREEN:
                enterFullscreen();
                break;
            default:
                showSmall();
                break;
        }
    }

    /**
     * Sizes the video and moves the window. Only outside the app does the window take touches for
     * dragging (through the cover view) and show its function bar; small and save mode let the
     * touches through to the app, large and fullscreen hand them to the web player.
     */
    private void placePlayer(int x, int y, int width, int height, int mode) {
        boolean outside = mode == MODE_OUTSIDE;
        // Cover and video share one size, so the drag surface matches the visible video.
        mPlayerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mCoverView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mCoverView.setVisibility(outside ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams functionParams = (FrameLayout.LayoutParams) mFunctionLayout.getLayoutParams();
        functionParams.width = width;
        // The function bar sits just below the video: with a 364 px high video its top margin is
        // 364.
        functionParams.topMargin = height;
        mFunctionLayout.setLayoutParams(functionParams);
        if (outside) {
            mPlayerLayout.showFunctions();
        } else {
            mPlayerLayout.hideFunctions();
        }
        mGestureListener.setEnabled(outside);

        // Small and save mode pass touches to the app beneath; every other mode takes touches in
        // the window.
        if (mode == MODE_SMALL || mode == MODE_SAVE) {
            mPlayerParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            mPlayerParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        mPlayerParams.x = x;
        mPlayerParams.y = y;
        // The new flags and position take effect only through this update.
        mWindowManager.updateViewLayout(mPlayerLayout, mPlayerParams);
    }

    /**
     * Where the thumbnail of the sliding video player will be on screen once the panel rests
     * collapsed or expanded (the panel may still be sliding).
     */
    private Rect getPanelThumbRect(BaseSlidingPlayerActivity activity, int thumbId, boolean collapsed) {
        // x and y start at the panel layout's screen position, and the thumb's offsets are added
        // to it.
        SlidingUpPanelLayout panelLayout = activity.findViewById(R.id.sliding_up_panel_layout);
        View thumb = activity.findViewById(R.id.layout_sliding_youtube_player).findViewById(thumbId);
        int[] location = new int[2];
        panelLayout.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        View view = thumb;
        ViewParent parent = view.getParent();
        // Adds the left and top of the thumb and of each ancestor up to, but not including, the
        // direct child of the panel layout.
        while (parent instanceof View && parent != panelLayout) {
            x += view.getLeft();
            y += view.getTop();
            view = (View) parent;
            parent = view.getParent();
        }
        // view is now the sliding panel itself.
        x += view.getLeft();
        // The panel's top at rest is the layout height minus bottom padding minus the part
        // showing: the panel height when collapsed, the whole panel when expanded. With height
        // 2000, padding 0 and panel height 150, a collapsed panel starts 1850 px down.
        y += panelLayout.getHeight() - panelLayout.getPaddingBottom()
                - (collapsed ? panelLayout.getPanelHeight() : view.getHeight());
        // The size is the thumb's own, so the video covers exactly the thumbnail.
        return new Rect(x, y, x + thumb.getWidth(), y + thumb.getHeight());
    }

    private void showInPanel(int mode, int thumbId) {
        // The mode is kept even with no activity or window, so a later applyMode uses it.
        mMode = mode;
        BaseSlidingPlayerActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        mLatestActivity = activity.getClass();
        if (mPlayerLayout != null) {
            Rect rect = getPanelThumbRect(activity, thumbId, mode == MODE_SMALL);
            // Small mode asks for the collapsed rest position, large for the expanded one.
            placePlayer(rect.left, rect.top, rect.width(), rect.height(), mode);
        }
    }

    public void showSmall() {
        showInPanel(MODE_SMALL, R.id.iv_small_thumb);
    }

    public void showLarge() {
        showInPanel(MODE_LARGE, R.id.iv_thumb);
    }

    /**
     * The floating window over other apps, at the position the user dragged it to last.
     */
    public void showOutside() {
        mMode = MODE_OUTSIDE;
        if (mPlayerLayout != null) {
            int[] screen = PlayerQMUIDisplayHelper.getRealScreenSize(this);
            // The width is 3/5 of the shorter side at 16:9: on a 1080x2340 screen, 648x364
            // (648*9/16 = 364.5 truncated).
            int width = Math.min(screen[0], screen[1]) * 3 / 5;
            int height = width * 9 / 16;
            // The saved position is clamped on screen: with width 648 on a 1080 px wide screen, a
            // saved x of 900 becomes 432.
            int x = Math.max(0, Math.min(PlayerSPHelper.getYoutubePlayerPosX(), screen[0] - width));
            int y = Math.max(0, Math.min(PlayerSPHelper.getYoutubePlayerPosY(), screen[1] - height));
            placePlayer(x, y, width, height, MODE_OUTSIDE);
        }
    }

    /**
     * PlayerYoutubeSaveModeActivity shows the video's data itself, so the video shrinks out of
     * sight while its sound goes on.
     */
    public void showSaveMode() {
        mMode = MODE_SAVE;
        mLatestActivity = PlayerYoutubeSaveModeActivity.class;
        if (mPlayerLayout != null) {
            // A 1x1 window at the corner that takes no touches; the web player keeps playing
            // inside it.
            placePlayer(0, 0, 1, 1, MODE_SAVE);
        }
    }

    public void enterFullscreen() {
        mMode = MODE_FULLSCREEN;
        if (mPlayerLayout != null) {
            int[] screen = PlayerQMUIDisplayHelper.getRealScreenSize(this);
            // Full real screen size, with touches going to the web player's controls.
            placePlayer(0, 0, screen[0], screen[1], MODE_FULLSCREEN);
        }
    }

    public void exitFullscreen() {
        // Goes back to the latest screen's panel state, or floats when no screen is registered.
        BaseSlidingPlayerActivity activity = getActivity();
        if (activity == null) {
            showOutside();
        } else if (activity.isSlidingUpPanelCollapsed()) {
            showSmall();
        } else {
            showLarge();
        }
    }

    /**
     * The web player's own fullscreen button: the activity turns to landscape (or back) and then
     * calls enterFullscreen or exitFullscreen from its configuration change.
     */
    private void toggleFullscreen() {
        BaseSlidingPlayerActivity activity = getActivity();
        // Fullscreen is only toggled from large or fullscreen mode with a registered screen; in
        // other cases the button does nothing.
        if (activity != null && (mMode == MODE_LARGE || mMode == MODE_FULLSCREEN)) {
            if (activity.isFullscreen()) {
                activity.exitFullscreen();
            } else {
                activity.enterFullscreen();
            }
        }
    }

    public void registerSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        // Removing first moves a re-registered activity to the end without a duplicate; the panel
        // listener is likewise removed before it is added, so it is added once.
        mActivities.remove(activity);
        mActivities.add(activity);
        mLatestActivity = activity.getClass();
        SlidingUpPanelLayout panelLayout = activity.findViewById(R.id.sliding_up_panel_layout);
        panelLayout.removePanelSlideListener(mPanelListener);
        panelLayout.addPanelSlideListener(mPanelListener);
    }

    public void unregisterSlidingPlayerActivity(BaseSlidingPlayerActivity activity) {
        // If this was the latest screen, the previous one becomes the latest, but the window is
        // not moved here.
        mActivities.remove(activity);
        SlidingUpPanelLayout panelLayout = activity.findViewById(R.id.sliding_up_panel_layout);
        // The panel may no longer be found, so its absence is handled.
        if (panelLayout != null) {
            panelLayout.removePanelSlideListener(mPanelListener);
        }
    }

    /**
     * A new listener is told the current video, favourite, state and progress, and the playlist
     * being loaded, at once.
     */
    public void registerYoutubeListener(YoutubePlayerView.YouTubeListener listener) {
        // The replay below also runs for a listener already registered.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        VideoBean video = PlayerVideoDataHolder.getCurrentVideo();
        if (video != null && video.id != null) {
            listener.onVideoId(video.id);
            listener.onVideoTitle(video.title, video.channelTitle);
            listener.onVideoThumbUrl(video.thumbUrl);
            listener.onFavorite(PlayerDBHelper.isVideoInDefaultFolder(this, video));
        }
        listener.onStateChange(mState);
        // Progress is replayed only once the player reported a duration.
        if (mDuration > 0) {
            listener.onDuration(mDuration);
            listener.onCurrentMills(mCurrentMills);
        }
        PlayerPlaylistBean playlist = PlayerPlaylistLoader.getInstance().getCurrentPlaylist();
        if (playlist != null) {
            listener.onLoadingPlaylist(playlist.title, playlist.thumbUrl);
        }
    }

    public void unregisterYoutubeListener(YoutubePlayerView.YouTubeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Loads the holder's current video unless it is the one already loaded (a changed queue with
     * the same current video keeps playing). A new video is recorded as recent and played.
     */
    private void loadCurrentVideo(boolean force) {
        VideoBean video = PlayerVideoDataHolder.getCurrentVideo();
        // Without a window nothing loads and mLoadedVideoId stays null, so the next showHeldVideos
        // loads the video.
        if (video == null || video.id == null || mPlayerView == null) {
            return;
        }
        // playStep forces a load so the same index (single loop, or a one-video queue) restarts
        // from the beginning.
        if (force || !video.id.equals(mLoadedVideoId)) {
            mLoadedVideoId = video.id;
            mCurrentMills = 0;
            mDuration = 0;
            // Starts at 0 ms; progress and duration were reset above until the player reports new
            // values.
            mPlayerView.loadVideo(video.id, 0);
            mDispatcher.onVideoId(video.id);
            mDispatcher.onVideoTitle(video.title, video.channelTitle);
            mDispatcher.onVideoThumbUrl(video.thumbUrl);
            mDispatcher.onFavorite(PlayerDBHelper.isVideoInDefaultFolder(this, video));
            PlayerDBHelper.recordNewRecentVideos(this, video);
            EventBus.getDefault().post(new PlayerMsgBean("updateRecentPlayVideos", null));
            // The new count is sent with the message for the screens that show it.
            int count = PlayerDBHelper.recordNewVideoPlayedTimes(this, video);
            EventBus.getDefault().post(new PlayerMsgBean("updateVideoPlayedTimes", count));
        }
        // Posted even when the loaded video did not change.
        EventBus.getDefault().post(new PlayerMsgBean("loadNewVideo", video));
    }

    /**
     * Next (step 1) or previous (step -1) by the play mode: list loop, single loop (which repeats
     * only when a video ends by itself; the buttons still move on) or random.
     */
    private void playStep(int step, boolean videoEnded) {
        List<VideoBean> videos = PlayerVideoDataHolder.getVideoList();
        if (videos.isEmpty()) {
            return;
        }
        int size = videos.size();
        int current = PlayerVideoDataHolder.getCurrentIndex();
        int mode = PlayerSPHelper.getPlayMode();
        int index;
        // Picks any index but the current one: with 4 videos and current 2, nextInt(3) gives 0, 1
        // or 2, and 2 is raised to 3. A one-video queue falls to the list step, which returns the
        // same index.
        if (mode == PlayModeImageView.MODE_RANDOM && size > 1) {
            index = mRandom.nextInt(size - 1);
            if (index >= current) {
                index++;
            }
        } else if (mode == PlayModeImageView.MODE_SINGLE_LOOP && videoEnded) {
            index = current;
        } else {
            // The second modulo keeps negative steps in range: current 0, step -1, size 3 gives -1
            // % 3 = -1, then (-1 + 3) % 3 = 2.
            index = ((current + step) % size + size) % size;
        }
        PlayerVideoDataHolder.setCurrentIndex(index);
        // After quit(false) the queue remains but the window is gone, so the player is shown again
        // through showVideos.
        if (mPlayerLayout == null) {
            showVideos(this);
        } else {
            loadCurrentVideo(true);
        }
    }

    public void playNext() {
        playStep(1, false);
    }

    public void playPrevious() {
        playStep(-1, false);
    }

    public void playOrPause(boolean play) {
        // With no window, play shows the player again and pause does nothing.
        if (mPlayerView == null) {
            if (play) {
                showVideos(this);
            }
        } else if (play) {
            mPlayerView.play();
        } else {
            mPlayerView.pause();
        }
    }

    public void togglePlay() {
        // Any state other than PLAYING, such as paused or ended, leads to play.
        playOrPause(mState != YoutubePlayerView.STATE.PLAYING);
    }

    public void seekTo(int mills) {
        if (mPlayerView != null) {
            mPlayerView.seekTo(mills);
        }
    }

    /**
     * Adds the current video to, or takes it out of, the default online folder.
     */
    public boolean toggleFavorite() {
        VideoBean video = PlayerVideoDataHolder.getCurrentVideo();
        if (video == null || video.id == null) {
            return false;
        }
        // Returns whether the video is now in the folder; listeners are told that value.
        boolean isFavorite = PlayerDBHelper.toggleVideoInDefaultFolder(this, video);
        mDispatcher.onFavorite(isFavorite);
        // Tells other screens and the folder view of the change.
        EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteVideoInActivity", video));
        EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteVideoInFolder",
                new Object[]{PlayerFolderBean.getDefaultFolder(this, true), video}));
        return isFavorite;
    }

    public boolean isPlayerAppeared() {
        return mPlayerLayout != null;
    }

    /**
     * Back into the app, at the screen the player was shown in last.
     */
    public void startLatestActivity() {
        Intent intent;
        // REORDER_TO_FRONT brings an existing instance of the screen forward rather than starting
        // a second one.
        if (mLatestActivity != null) {
            intent = new Intent(this, mLatestActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (mLatestActivity == PlayerYoutubeSaveModeActivity.class) {
                // Tells the save mode screen whether the video was playing when it is reopened.
                intent.putExtra("AUTO_PLAY", mState == YoutubePlayerView.STATE.PLAYING);
            }
        } else {
            // With no screen known, the app's launcher intent is used; if there is none, nothing
            // starts.
            intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent == null) {
                return;
            }
        }
        // NEW_TASK is required to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void quit() {
        quit(false);
    }

    /**
     * Closes the player window; clearQueue also empties the queue. The panel hides unless it has
     * songs to show instead.
     */
    public void quit(boolean clearQueue) {
        removePlayerWindow();
        // Sent after the window is removed, so listeners reset while the play button is already
        // gone.
        mDispatcher.onStateChange(YoutubePlayerView.STATE.UNSTARTED);
        if (clearQueue) {
            PlayerVideoDataHolder.setVideoList(new ArrayList<VideoBean>());
            // Saves the empty queue so a later restore does not bring back the old videos.
            PlayerDBHelper.updateVideoLatestPlayingQueue(this, PlayerVideoDataHolder.getVideoList());
        }
        // With songs left, the panels stay and turn to the music player.
        if (PlayerMusicDataHolder.getSongList().isEmpty()) {
            for (BaseSlidingPlayerActivity activity : new ArrayList<>(mActivities)) {
                activity.hidePanel();
            }
        }
        EventBus.getDefault().post(new PlayerMsgBean("quitVideo", null));
        // A bound client keeps the service alive after stopSelf until it unbinds.
        stopSelf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PlayerMsgBean msgBean) {
        if ("updateFavoriteVideoInService".equals(msgBean.msg)) {
            // The favourite was changed elsewhere; the folder was already written there.
            VideoBean video = PlayerVideoDataHolder.getCurrentVideo();
            // Only the current video's favourite mark is refreshed.
            if (video != null && video.equals(msgBean.obj)) {
                mDispatcher.onFavorite(PlayerDBHelper.isVideoInDefaultFolder(this, video));
            }
        } else if ("changePlayMode".equals(msgBean.msg)) {
            mDispatcher.onChangePlayMode();
        } else if ("pauseVideo".equals(msgBean.msg)) {
            // Music started: the panel turns to the music player (through "quitVideo").
            if (isPlayerAppeared()) {
                quit(false);
            }
        } else if ("sleepTimerFinish".equals(msgBean.msg)) {
            // The sleep timer only pauses; the window and queue remain.
            playOrPause(false);
        }
    }

    /**
     * Hears the player and tells every registered listener, on the main thread.
     */
    private class Dispatcher implements YoutubePlayerView.YouTubeListener {

        private List<YoutubePlayerView.YouTubeListener> listeners() {
            // Callbacks loop over a copy, so a listener may register or unregister during a
            // callback without breaking the loop.
            return new ArrayList<>(mListeners);
        }

        @Override
        public void logs(String log) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.logs(log);
        }

        @Override
        public void onApiChange(String arg) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onApiChange(arg);
        }

        @Override
        public void onChangePlayMode() {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onChangePlayMode();
        }

        @Override
        public void onCurrentMills(long mills) {
            mCurrentMills = mills;
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onCurrentMills(mills);
        }

        @Override
        public void onDuration(long duration) {
            mDuration = duration;
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onDuration(duration);
        }

        @Override
        public void onError(int code) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onError(code);
        }

        @Override
        public void onFavorite(boolean isFavorite) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onFavorite(isFavorite);
        }

        @Override
        public void onLoadingPlaylist(String title, String thumbUrl) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onLoadingPlaylist(title, thumbUrl);
        }

        @Override
        public void onPlaybackQualityChange(String quality) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onPlaybackQualityChange(quality);
        }

        @Override
        public void onPlaybackRateChange(String rate) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onPlaybackRateChange(rate);
        }

        @Override
        public void onReady() {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onReady();
        }

        @Override
        public void onStateChange(YoutubePlayerView.STATE state) {
            // Cached before listeners are told, so togglePlay called from a callback sees the new
            // state.
            mState = state;
            if (mIvPlay != null) {
                mIvPlay.setChecked(state == YoutubePlayerView.STATE.PLAYING);
            }
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onStateChange(state);
            // The next video starts after every listener has heard ENDED; single loop mode repeats
            // the same video here.
            if (state == YoutubePlayerView.STATE.ENDED) {
                playStep(1, true);
            }
        }

        @Override
        public void onVideoId(String videoId) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onVideoId(videoId);
        }

        @Override
        public void onVideoThumbUrl(String url) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onVideoThumbUrl(url);
        }

        @Override
        public void onVideoTitle(String title, String channel) {
            for (YoutubePlayerView.YouTubeListener listener : listeners()) listener.onVideoTitle(title, channel);
        }
    }
}
