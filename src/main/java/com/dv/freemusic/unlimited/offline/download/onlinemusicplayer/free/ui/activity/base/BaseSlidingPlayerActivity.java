/*
 * Hosts a sliding-up panel that holds either a local-music player or a YouTube player on top of
 * the subclass's own content, and keeps that panel in step with two bound playback services.
 * onCreate wraps the subclass layout in the panel shell, binds the views, sets up the panel and
 * then calls init. onResume binds both services with this activity as the connection, and
 * onServiceConnected wires each service to its player layout and to any queue sheet already
 * created. collapsePanel, expandPanel and onPanelStateChanged share mAimState, which lets them
 * repeat a move that settled at the wrong end. Fullscreen is tracked only through the requested
 * sensor-landscape orientation.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerPermissionHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerPlaylistLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerComponentUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet.BottomSheetOptionsLocal;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet.BottomSheetOptionsOnline;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet.BottomSheetQueueLocal;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet.BottomSheetQueueOnline;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player.SlidingLocalPlayerLayout;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player.SlidingYoutubePlayerLayout;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicQMUIStatusBarHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own service connection, global layout listener and panel slide listener, so
 * this same instance is passed to bindService, the view tree observer and the panel.
 */
@SuppressLint("ResourceType")
public abstract class BaseSlidingPlayerActivity extends PlayerBaseApiActivity
        implements ServiceConnection, ViewTreeObserver.OnGlobalLayoutListener, SlidingUpPanelLayout.PanelSlideListener {
    // ButterKnife
    @BindView(R.id.layout_loading_playlist)
    View mLayoutLoadingPlaylist;
    @BindView(R.id.layout_sliding_local_player)
    SlidingLocalPlayerLayout mLayoutSlidingLocalPlayer;
    @BindView(R.id.layout_sliding_youtube_player)
    SlidingYoutubePlayerLayout mLayoutSlidingYoutubePlayer;
    @BindView(R.id.layout_small_local_player)
    View mLayoutSmallLocalPlayer;
    @BindView(R.id.layout_small_youtube_player)
    View mLayoutSmallYoutubePlayer;
    @BindView(R.id.sliding_up_panel_layout)
    SlidingUpPanelLayout mSlidingUpPanel;

    /**
     * Set by onServiceConnected and null until the matching binder arrives, so the other methods
     * check for null before use.
     */
    YoutubeService mYoutubeService;
    PlayerMusicService mMusicService;
    /**
     * The bottom sheets are created on first show and reused after that; dismissBottomSheetDialogs
     * closes whichever ones exist.
     */
    BottomSheetOptionsLocal mBottomSheetOptionsLocal;
    BottomSheetOptionsOnline mBottomSheetOptionsOnline;
    BottomSheetQueueLocal mBottomSheetQueueLocal;
    BottomSheetQueueOnline mBottomSheetQueueOnline;

    /**
     * System UI flags saved in the non-fullscreen state (onCreate, collapsePanel, expandPanel),
     * which exitFullscreen restores.
     */
    private int mSystemUiOption;
    /**
     * Last status bar text mode applied, starting false, so setStatusBarBlackText calls the helper
     * only when the mode actually changes.
     */
    private boolean mIsStatusBarBlackText;
    /**
     * Target of the last collapse or expand request; non-null while a move is in flight, and
     * cleared by onPanelStateChanged once the panel settles without needing a retry.
     */
    private SlidingUpPanelLayout.PanelState mAimState;
    /**
     * Set once onResume has bound the services, which may be before either has connected.
     */
    private boolean mServicesBound;

    /**
     * Called from onPause and hidePanel; sheets never created are still null and are skipped.
     */
    private void dismissBottomSheetDialogs() {
        if (mBottomSheetQueueOnline != null) {
            mBottomSheetQueueOnline.dismiss();
        }
        if (mBottomSheetOptionsOnline != null) {
            mBottomSheetOptionsOnline.dismiss();
        }
        if (mBottomSheetQueueLocal != null) {
            mBottomSheetQueueLocal.dismiss();
        }
        if (mBottomSheetOptionsLocal != null) {
            mBottomSheetOptionsLocal.dismiss();
        }
    }

    /**
     * Fullscreen comes first, then a loading playlist, which shows the video layout with its
     * progress overlay; otherwise the small or large video player follows the panel state. Nothing
     * happens before the YouTube service connects, which is why onServiceConnected calls this
     * again.
     */
    private void checkToShowPlayerState() {
        if (mYoutubeService != null) {
            if (isFullscreen()) {
                PlayerUIUtils.hideStatusBar(this, true);
                mYoutubeService.enterFullscreen();
            } else {
                if (PlayerPlaylistLoader.getInstance().getCurrentPlaylist() != null) {
                    mLayoutSlidingYoutubePlayer.setVisibility(View.VISIBLE);
                    mLayoutSlidingLocalPlayer.setVisibility(View.GONE);
                    showPanel(true);
                } else if (!isSlidingUpPanelHidden()) {
                    if (isSlidingUpPanelCollapsed()) {
                        mYoutubeService.showSmall();
                    } else {
                        mYoutubeService.showLarge();
                    }
                }
            }
        }
    }

    /**
     * Touch dragging is off, so the panel moves only through collapsePanel and expandPanel.
     * Without a loading playlist, the layout shown is the one for the last played media type whose
     * list is not empty, and video also needs overlay permission; if neither applies, both layouts
     * keep their XML visibility.
     */
    private void initSlidingUpPanel() {
        mSlidingUpPanel.setTouchEnabled(false);
        mSlidingUpPanel.addPanelSlideListener(this);
        mSlidingUpPanel.getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (PlayerPlaylistLoader.getInstance().getCurrentPlaylist() != null) {
            mLayoutSlidingYoutubePlayer.setVisibility(View.VISIBLE);
            mLayoutSlidingLocalPlayer.setVisibility(View.GONE);
            showPanel(true);
        } else {
            if (PlayerPermissionHelper.hasOverlayPermission(this) && PlayerSPHelper.isLatestPlayingMediaTypeVideo()
                    && !PlayerVideoDataHolder.getVideoList().isEmpty()) {
                mLayoutSlidingYoutubePlayer.setVisibility(View.VISIBLE);
                mLayoutSlidingLocalPlayer.setVisibility(View.GONE);
            } else if (PlayerSPHelper.isLatestPlayingMediaTypeMusic() && !PlayerMusicDataHolder.getSongList().isEmpty()) {
                mLayoutSlidingYoutubePlayer.setVisibility(View.GONE);
                mLayoutSlidingLocalPlayer.setVisibility(View.VISIBLE);
            }
            showPanel(false);
        }
        mLayoutSlidingYoutubePlayer.bindSlidingPlayerActivity(this);
        mLayoutSlidingLocalPlayer.bindSlidingPlayerActivity(this);
        // A null listener still marks the view clickable, so the loading overlay takes the touches
        // meant for views beneath it.
        mLayoutLoadingPlaylist.setOnClickListener(null);
    }

    /**
     * Runs when the panel is not collapsed or a move is still pending, so a retry from
     * onPanelStateChanged goes through even while the state already reads collapsed. Both mini
     * players are shown before the slide so onPanelSlide can fade them in, and the flags are
     * captured after the text mode changes.
     */
    public void collapsePanel() {
        if (!isSlidingUpPanelCollapsed() || mAimState != null) {
            mAimState = SlidingUpPanelLayout.PanelState.COLLAPSED;
            mLayoutSmallYoutubePlayer.setVisibility(View.VISIBLE);
            mLayoutSmallLocalPlayer.setVisibility(View.VISIBLE);
            mSlidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            if (!mustStatusBarBlackText()) {
                setStatusBarBlackText(false);
            }
            mSystemUiOption = getWindow().getDecorView().getSystemUiVisibility();
            if (mYoutubeService != null) {
                mYoutubeService.showSmall();
            }
        }
    }

    /**
     * The subclass layout is inflated into the shell's content_container, so the subclass content
     * sits underneath the sliding player.
     */
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_sliding_up_panel, null);
        ViewGroup contentView = rootView.findViewById(R.id.content_container);
        getLayoutInflater().inflate(contentLayoutResId(), contentView);
        return rootView;
    }

    /**
     * After this call isFullscreen reports true, because it reads the requested orientation set
     * here.
     */
    public void enterFullscreen() {
        if (!isFullscreen()) {
            PlayerUIUtils.hideStatusBar(this, true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void exitFullscreen() {
        if (isFullscreen()) {
            // Restoring the saved flags, rather than only showing the status bar, also brings back
            // the text mode chosen by the panel.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiOption);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Mirror of collapsePanel: it runs when collapsed or while a move is pending, forces black
     * status bar text, and then records the resulting flags.
     */
    public void expandPanel() {
        if (isSlidingUpPanelCollapsed() || mAimState != null) {
            mAimState = SlidingUpPanelLayout.PanelState.EXPANDED;
            mSlidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            setStatusBarBlackText(true);
            mSystemUiOption = getWindow().getDecorView().getSystemUiVisibility();
            if (mYoutubeService != null) {
                mYoutubeService.showLarge();
            }
        }
    }

    public void hidePanel() {
        if (!isSlidingUpPanelHidden()) {
            // Zero height is what isSlidingUpPanelHidden tests, and collapsing leaves the panel
            // ready for the next showPanel.
            mSlidingUpPanel.setPanelHeight(0);
            collapsePanel();
            dismissBottomSheetDialogs();
        }
    }

    /**
     * Subclass setup, called at the end of onCreate once the views are bound and the panel is
     * configured.
     */
    public abstract void init(@Nullable Bundle savedInstanceState);

    /**
     * Layout resource that createContentView inflates into the panel's content container.
     */
    public abstract int contentLayoutResId();

    /**
     * Subclasses return true to stop setStatusBarBlackText from changing the text mode.
     */
    public boolean isDarkStatusBarTheme() {
        return false;
    }

    /**
     * Subclasses return true to keep black status bar text when the panel collapses.
     */
    public boolean mustStatusBarBlackText() {
        return false;
    }

    public boolean isFullscreen() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    public boolean isSlidingUpPanelCollapsed() {
        return mSlidingUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED;
    }

    /**
     * Hiding is done with zero height rather than the panel's HIDDEN state; showPanel and
     * hidePanel switch between 0 and the sliding_panel_height dimension.
     */
    public boolean isSlidingUpPanelHidden() {
        return mSlidingUpPanel.getPanelHeight() <= 0;
    }

    /**
     * Back first leaves fullscreen, then collapses an expanded panel. Only when the panel is
     * collapsed or hidden does it fall through to the normal back action, and even then only if
     * the subclass hook does not take it.
     */
    public void onBackPressed() {
        if (isFullscreen()) {
            exitFullscreen();
        } else if (isSlidingUpPanelCollapsed() || isSlidingUpPanelHidden()) {
            if (!needHandleOthersBeforeBackPressed()) {
                super.onBackPressed();
            }
        } else {
            collapsePanel();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Passes the orientation-based fullscreen state on to the YouTube service after each
        // configuration change.
        if (mYoutubeService != null) {
            if (isFullscreen()) {
                mYoutubeService.enterFullscreen();
            } else {
                mYoutubeService.exitFullscreen();
            }
        }
    }

    /**
     * Order matters here: the views must exist before ButterKnife binds them, and the fields must
     * be bound before initSlidingUpPanel and init use them. The flags are read after the
     * translucent status bar is applied.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        MusicQMUIStatusBarHelper.translucent(this);
        ButterKnife.bind(this);
        mSystemUiOption = getWindow().getDecorView().getSystemUiVisibility();
        initSlidingUpPanel();
        init(savedInstanceState);
        // Registered last, so the quitMusic and quitVideo events can only arrive once the layouts
        // are bound.
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        super.onDestroy();
        // Both services were bound with this activity as the connection, so one unbindService call
        // releases both, connected or not.
        if (mServicesBound) {
            unbindService(this);
        }
        if (mYoutubeService != null) {
            mYoutubeService.unregisterSlidingPlayerActivity(this);
            mYoutubeService.unregisterYoutubeListener(mLayoutSlidingYoutubePlayer);
        }
        if (mMusicService != null) {
            mMusicService.unregisterSlidingPlayerActivity(this);
            mMusicService.unregisterLocalMusicListener(mLayoutSlidingLocalPlayer);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after every layout pass; while the panel is collapsed it asks the YouTube service for
     * the small player again.
     */
    public void onGlobalLayout() {
        if (mYoutubeService != null && isSlidingUpPanelCollapsed()) {
            mYoutubeService.showSmall();
        }
    }

    public void onPanelSlide(View panel, float slideOffset) {
        // slideOffset runs from 0 when collapsed to 1 when expanded, so at 0.25 the mini players
        // are at alpha 0.75 and fade out as the panel opens.
        float alpha = 1.0f - slideOffset;
        mLayoutSmallYoutubePlayer.setAlpha(alpha);
        mLayoutSmallLocalPlayer.setAlpha(alpha);
    }

    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState from, SlidingUpPanelLayout.PanelState to) {
        boolean isPanelSettled = false;
        if (to == SlidingUpPanelLayout.PanelState.EXPANDED) {
            mLayoutSmallYoutubePlayer.setVisibility(View.GONE);
            mLayoutSmallLocalPlayer.setVisibility(View.GONE);
        }
        // The ordinals summing to 1 picks out a landing at the other end from the aim, since
        // EXPANDED and COLLAPSED are 0 and 1 in the library enum. Example: aim COLLAPSED (1) and
        // landing EXPANDED (0) gives 1 - 0 = 1, so collapsePanel is issued again; landing
        // COLLAPSED gives 0, the panel counts as settled and mAimState is cleared.
        if (to == SlidingUpPanelLayout.PanelState.ANCHORED || (mAimState != null && 1 - to.ordinal() == mAimState.ordinal())) {
            if (mAimState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                collapsePanel();
            } else if (mAimState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                expandPanel();
            }
        } else if (to != SlidingUpPanelLayout.PanelState.DRAGGING) {
            isPanelSettled = true;
        }
        if (isPanelSettled) {
            mAimState = null;
        }
    }

    public void onPause() {
        super.onPause();
        dismissBottomSheetDialogs();
    }

    /**
     * Only services that have not connected are bound. mServicesBound is set even though the
     * connection comes later, so onDestroy still unbinds; the check covers a YouTube service that
     * connected on an earlier resume.
     */
    public void onResume() {
        super.onResume();
        if (mYoutubeService == null) {
            YoutubeService.bindService(this, this);
        }
        if (mMusicService == null) {
            PlayerMusicService.bindService(this, this);
        }
        mServicesBound = true;
        checkToShowPlayerState();
    }

    /**
     * Both services share this callback and are told apart by binder type. Each service registers
     * the activity and its player layout, and then the layout and any queue sheet created before
     * the connection receive the service.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof YoutubeService.YoutubeBinder) {
            mYoutubeService = ((YoutubeService.YoutubeBinder) binder).getService();
            mYoutubeService.registerSlidingPlayerActivity(this);
            mYoutubeService.registerYoutubeListener(mLayoutSlidingYoutubePlayer);
            // The call from onResume was skipped while the service was null, so it is repeated now
            // that the service exists.
            checkToShowPlayerState();
            mLayoutSlidingYoutubePlayer.bindVideoService(mYoutubeService);
            if (mBottomSheetQueueOnline != null) {
                mBottomSheetQueueOnline.bindVideoService(mYoutubeService);
            }
        } else if (binder instanceof PlayerMusicService.MusicBinder) {
            mMusicService = ((PlayerMusicService.MusicBinder) binder).getService();
            mMusicService.registerSlidingPlayerActivity(this);
            mMusicService.registerLocalMusicListener(mLayoutSlidingLocalPlayer);
            mLayoutSlidingLocalPlayer.bindMusicService(mMusicService);
            if (mBottomSheetQueueLocal != null) {
                mBottomSheetQueueLocal.bindMusicService(mMusicService);
            }
        }
    }

    /**
     * Detaches from every service reference that is set, whichever component disconnected.
     */
    public void onServiceDisconnected(ComponentName name) {
        if (mYoutubeService != null) {
            mYoutubeService.unregisterSlidingPlayerActivity(this);
            mYoutubeService.unregisterYoutubeListener(mLayoutSlidingYoutubePlayer);
        }
        if (mMusicService != null) {
            mMusicService.unregisterSlidingPlayerActivity(this);
            mMusicService.unregisterLocalMusicListener(mLayoutSlidingLocalPlayer);
        }
    }

    public void onStop() {
        super.onStop();
        // Unless the app is in the foreground with its own package running, the YouTube service is
        // asked to show its player outside the app.
        if (!(PlayerComponentUtils.isAppRunningForeground(this)
                && PlayerComponentUtils.getRunningAppPackageName(this).equals(getPackageName()))) {
            if (mYoutubeService != null) {
                mYoutubeService.showOutside();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quitMusic(PlayerMsgBean playerMsgBean) {
        // EventBus delivers every PlayerMsgBean to both subscribers, so each one filters on the
        // message text; quitting music switches to the YouTube layout.
        if (playerMsgBean.msg.equals("quitMusic")) {
            mLayoutSlidingYoutubePlayer.setVisibility(View.VISIBLE);
            mLayoutSlidingLocalPlayer.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quitVideo(PlayerMsgBean playerMsgBean) {
        // Quitting video does the reverse and shows the local player layout.
        if (playerMsgBean.msg.equals("quitVideo")) {
            mLayoutSlidingYoutubePlayer.setVisibility(View.GONE);
            mLayoutSlidingLocalPlayer.setVisibility(View.VISIBLE);
        }
    }

    public void setStatusBarBlackText(boolean isBlackText) {
        // Dark themes skip this entirely, and asking for the current mode again does nothing.
        if (!isDarkStatusBarTheme() && mIsStatusBarBlackText != isBlackText) {
            mIsStatusBarBlackText = isBlackText;
            if (isBlackText) {
                MusicQMUIStatusBarHelper.setStatusBarLightMode(this);
            } else {
                MusicQMUIStatusBarHelper.setStatusBarDarkMode(this);
            }
        }
    }

    /**
     * Hook for subclasses to take a back press while the panel is collapsed or hidden; returning
     * true suppresses the default back action.
     */
    public boolean needHandleOthersBeforeBackPressed() {
        return false;
    }

    /**
     * The height is restored, and the small video player requested, only when the panel was
     * hidden; the loading overlay is toggled on every call.
     */
    public void showPanel(boolean isShowProgress) {
        if (isSlidingUpPanelHidden()) {
            mSlidingUpPanel.setPanelHeight(getResources().getDimensionPixelOffset(R.dimen.sliding_panel_height));
            if (mYoutubeService != null) {
                mYoutubeService.showSmall();
            }
        }
        mLayoutLoadingPlaylist.setVisibility(isShowProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * On first use the sheet is bound to the music service if that has connected; otherwise
     * onServiceConnected binds it later. Each call rebuilds the queue and scrolls to the current
     * song before showing.
     */
    public void showPlayingQueueLocal() {
        if (mBottomSheetQueueLocal == null) {
            mBottomSheetQueueLocal = new BottomSheetQueueLocal(this);
            if (mMusicService != null) {
                mBottomSheetQueueLocal.bindMusicService(mMusicService);
            }
        }
        mBottomSheetQueueLocal.resetQueue();
        mBottomSheetQueueLocal.scrollToCurrentSong();
        mBottomSheetQueueLocal.show();
    }

    /**
     * Same flow as the local queue, with the YouTube service; the sheet is shown as an overlay.
     */
    public void showPlayingQueueOnline() {
        if (mBottomSheetQueueOnline == null) {
            mBottomSheetQueueOnline = new BottomSheetQueueOnline(this);
            if (mYoutubeService != null) {
                mBottomSheetQueueOnline.bindVideoService(mYoutubeService);
            }
        }
        mBottomSheetQueueOnline.resetQueue();
        mBottomSheetQueueOnline.scrollToCurrentVideo();
        mBottomSheetQueueOnline.showAsOverlay();
    }

    /**
     * The single options sheet is reused, and setSong replaces its target song on every call.
     */
    public void showSongOptions(LocalSongBean localSongBean, boolean isQueue) {
        if (mBottomSheetOptionsLocal == null) {
            mBottomSheetOptionsLocal = new BottomSheetOptionsLocal(this);
        }
        mBottomSheetOptionsLocal.setSong(localSongBean, isQueue);
        mBottomSheetOptionsLocal.showAsOverlay();
    }

    /**
     * The online options sheet is reused the same way, and setVideo replaces its video each time.
     */
    public void showVideoOptions(VideoBean videoBean, boolean isQueue) {
        if (mBottomSheetOptionsOnline == null) {
            mBottomSheetOptionsOnline = new BottomSheetOptionsOnline(this);
        }
        mBottomSheetOptionsOnline.setVideo(videoBean, isQueue);
        mBottomSheetOptionsOnline.showAsOverlay();
    }

}
