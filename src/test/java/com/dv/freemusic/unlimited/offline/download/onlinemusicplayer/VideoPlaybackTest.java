/*
 * Robolectric tests for the video player, driving it the way its web page and the sliding panel
 * would. The page's calls are made through the Bridge object registered on YoutubePlayerView, and
 * each command sent to the page is read back as the last javascript: URL it loaded. The queue and
 * current video live in PlayerVideoDataHolder, the play mode in PlayerSPHelper, and recents, play
 * counts and folders in PlayerDBHelper; panel buttons, queue sheets and option sheets all change
 * that shared state. Tests usually start a video from a row and call onReady before checking
 * commands.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.*;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerQMUIDisplayHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerPlaylistLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubePlayerView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.*;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player.YoutubePlayerLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.YoutubeApiServer;

/** Job 9: the video player, driven through its page's bridge and the sliding panel's controls. */
public class VideoPlaybackTest extends AppTestBase {

    @Before
    public void laterRunWithDailyVideos() {
        // Marks interests as already chosen, so MainActivity opens as on a later run rather than a
        // first one.
        PlayerSPHelper.notFirstChooseInterests();
        // Three videos wait to be recommended, so the daily list has rows and a queue of at least
        // three.
        PlayerDBHelper.addNewVideosToWaiting(app, new ArrayList<>(Arrays.asList(new VideoBean("vidA", "A", "Ann", ""),
                new VideoBean("vidB", "B", "Bob", ""), new VideoBean("vidC", "C", "Cid", ""))));
    }

    /** Taps a daily video row on the Browse tab. */
    private MainActivity playDaily(MainActivity main, int position) {
        // Returns main so that a call can start the activity, tap a row and keep the screen in one
        // expression.
        click(row(main.findViewById(R.id.rv_daily_video), position));
        return main;
    }

    /** A banner playlist's screen, its first video tapped. */
    private YoutubePlaylistActivity playFromPlaylistScreen() {
        // Opens the first banner playlist, passed under "PLAYLIST_BEAN".
        YoutubePlaylistActivity screen = start(YoutubePlaylistActivity.class, new Intent(app, YoutubePlaylistActivity.class)
                .putExtra("PLAYLIST_BEAN", PlayerYoutubeDataHelper.getBannerList(app).get(0)));
        RecyclerView list = screen.findViewById(R.id.rv_youtube_playlist);
        // Waits for more than one row, so that next and previous have somewhere to go.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        click(row(list, 0));
        return screen;
    }

    /** The player page in the service's window. */
    private YoutubePlayerView player() {
        // The player page sits in a window the service added through the window manager, not in
        // any activity's view tree.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            // The page's view is the first child of the YoutubePlayerLayout root.
            if (root instanceof YoutubePlayerLayout) return (YoutubePlayerView) ((ViewGroup) root).getChildAt(0);
        }
        throw new AssertionError("no player window");
    }

    /** The object the page calls, found under the name the page uses. */
    private YoutubePlayerView.Bridge page() {
        // Calls on the object registered under BRIDGE_NAME stand in for the page's own script
        // calls.
        return (YoutubePlayerView.Bridge) shadowOf(player()).getJavascriptInterface(YoutubePlayerView.BRIDGE_NAME);
    }

    private void pageState(String state) {
        // Going by these tests, "1" means playing, "2" paused and "0" ended.
        page().onStateChange(state);
        settle();
    }

    private String lastCommand() {
        // Every command reaches the page as a javascript: URL, so the last loaded URL is the last
        // command.
        return shadowOf(player()).getLastLoadedUrl();
    }

    private static String load(String id) {
        // For example, load("vidB") gives "javascript:loadVideo('vidB', 0)".
        return "javascript:loadVideo('" + id + "', 0)";
    }

    private static String current() {
        return PlayerVideoDataHolder.getCurrentVideo().id;
    }

    private static VideoBean video(String id) {
        for (VideoBean video : PlayerVideoDataHolder.getVideoList()) {
            if (video.id.equals(id)) return video;
        }
        // Fails when the id is not in the current queue.
        throw new AssertionError(id + " not queued");
    }

    private static List<String> queue() {
        List<String> ids = new ArrayList<>();
        for (VideoBean video : PlayerVideoDataHolder.getVideoList()) ids.add(video.id);
        return ids;
    }

    private static View panel(Activity activity) {
        return activity.findViewById(R.id.layout_sliding_youtube_player);
    }

    private static boolean checked(View root, int id) {
        return ((ToggleImageView) root.findViewById(id)).isChecked();
    }

    /** Lets the panel slide to rest, as the frames drawn on a device would. */
    private void slide(Activity activity) {
        // No frames are drawn here, so the panel's scroll is advanced by hand.
        View layout = activity.findViewById(R.id.sliding_up_panel_layout);
        // Fifty 20 ms steps give 1 s of virtual time, each followed by computeScroll so the
        // panel's scroller moves on.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
        settle();
    }

    @Test
    public void tappedRowQueuesAndPlaysThenPageEventsDriveThePanelAndRecents() {
        MainActivity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1);
        settle();
        View screen = main.getWindow().getDecorView();
        // No video has been played yet, so the count reads "0".
        assertEquals("0", text(screen, R.id.tv_count_top_tracks));
        playDaily(main, 1);
        List<String> ids = queue();
        // Tapping a daily row queues the whole daily list and makes the tapped one current.
        assertEquals(((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.rv_daily_video)).getAdapter())
                .getData(), PlayerVideoDataHolder.getVideoList());
        assertEquals(ids.get(1), current());
        View panel = panel(main);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(video(ids.get(1)).title, text(panel, R.id.tv_title));
        assertEquals(video(ids.get(1)).channelTitle, text(panel, R.id.tv_small_channel_title));

        // The video waits for the page to be ready; the page's states show on the play toggles.
        page().onReady();
        settle();
        assertEquals(load(ids.get(1)), lastCommand());
        pageState("1");
        assertTrue(checked(panel, R.id.iv_play) && checked(panel, R.id.iv_small_play));
        // Pressing play while playing sends pause.
        click(panel.findViewById(R.id.iv_play));
        assertEquals("javascript:pauseVideo()", lastCommand());
        pageState("2");
        assertFalse(checked(panel, R.id.iv_play));

        // The video ends: the next one loads, both are recorded, and the Library tab hears of it.
        pageState("0");
        assertEquals(load(ids.get(2)), lastCommand());
        assertEquals(video(ids.get(2)).title, text(panel, R.id.tv_small_title));
        // Recents are returned newest first, so the video that just loaded leads the list of two.
        assertEquals(ids.get(2), PlayerDBHelper.queryRecentVideos(app).get(0).id);
        assertEquals(2, PlayerDBHelper.queryRecentVideos(app).size());
        assertEquals(2, PlayerDBHelper.queryVideoPlayedTimes(app).size());
        // Two played videos give two children in phonogram_layout and a count of "2".
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.phonogram_layout)).getChildCount());
        assertEquals("2", text(screen, R.id.tv_count_top_tracks));
    }

    @Test
    public void nextPreviousAndEndedFollowEachPlayMode() {
        View panel = panel(playDaily(start(MainActivity.class), 0));
        page().onReady();
        List<String> ids = queue();
        View next = panel.findViewById(R.id.iv_play_next);
        View previous = panel.findViewById(R.id.iv_play_previous);

        // 0 list loop: steps and wraps round both ways; an ended video goes on to the next.
        click(next);
        assertEquals(ids.get(1), current());
        click(previous);
        click(previous);
        assertEquals(ids.get(ids.size() - 1), current());
        pageState("0");
        // The last video ending wraps round to the first.
        assertEquals(load(ids.get(0)), lastCommand());

        // 1 single loop: an ended video plays again (and is counted again); the buttons move on.
        click(panel.findViewById(R.id.iv_play_mode));
        assertEquals(1, PlayerSPHelper.getPlayMode());
        pageState("0");
        assertEquals(ids.get(0), current());
        assertEquals(ids.get(0), PlayerDBHelper.queryVideoPlayedTimes(app).get(0).id);
        // The count of 4 matches each time ids[0] started: the tapped row, the first previous, the
        // wrap after the last video ended, and this replay.
        assertEquals(4, PlayerDBHelper.queryVideoPlayedTimes(app).get(0).playedTimes);
        click(next);
        // Single loop only repeats ended videos; next still moves on.
        assertEquals(ids.get(1), current());

        // 2 random: another video every time.
        click(panel.findViewById(R.id.iv_play_mode));
        assertEquals(2, PlayerSPHelper.getPlayMode());
        // Presses alternate next and previous; in random mode each must land on a different video
        // and load it.
        for (int i = 0; i < 6; i++) {
            String before = current();
            click(i % 2 == 0 ? next : previous);
            assertNotEquals(before, current());
            assertEquals(load(current()), lastCommand());
        }
    }

    @Test
    public void favouriteTogglesTheDefaultOnlineFolderFromPanelAndRow() {
        YoutubePlaylistActivity screen = playFromPlaylistScreen();
        RecyclerView list = screen.findViewById(R.id.rv_youtube_playlist);
        View panel = panel(screen);
        // The panel's heart puts the current video in the default online folder as its only entry.
        click(panel.findViewById(R.id.iv_favorite));
        assertEquals(Arrays.asList(PlayerVideoDataHolder.getCurrentVideo()),
                PlayerFolderBean.getDefaultFolder(app, true).videoList);
        assertTrue(checked(panel, R.id.iv_favorite) && checked(panel, R.id.iv_small_favorite));
        // The row's heart follows the folder as well.
        assertTrue(checked(row(list, 0), R.id.iv_favorite));

        // The row's heart takes it out again, and the panel hears of it.
        click(row(list, 0).findViewById(R.id.iv_favorite));
        assertTrue(PlayerFolderBean.getDefaultFolder(app, true).videoList.isEmpty());
        assertFalse(checked(panel, R.id.iv_favorite) || checked(panel, R.id.iv_small_favorite));
    }

    @Test
    public void playAllShowsTheLoadingOverlayUntilThePlaylistPlays() {
        PlayerPlaylistBean playlist = PlayerYoutubeDataHelper.getThemeList(app).get(0).genresList.get(0);
        GenresThemeActivity theme = start(GenresThemeActivity.class,
                new Intent(app, GenresThemeActivity.class).putExtra("GENRES_INDEX", 0));
        View overlay = theme.findViewById(R.id.layout_loading_playlist);
        // The server is told to fail the next requests, so the playlist does not arrive at once.
        YoutubeApiServer.failNext(500, 100); // the playlist is slow to come: the loader asks again
        click(row(theme.findViewById(R.id.rv_playlist), 0).findViewById(R.id.iv_play_all));
        // While the playlist loads, the overlay shows and the panel names the playlist being
        // loaded.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(theme.getString(R.string.loading_playlist_x, playlist.title),
                text(panel(theme), R.id.tv_title_playlist));

        YoutubeApiServer.reset();
        waitFor(() -> {
            // Each pass of the wait lets 3 s of virtual time go by, enough for one retry.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the loader asks again 3 s after a failure
            return overlay.getVisibility() == View.GONE;
        });
        // Once the playlist plays, the loader no longer holds a current playlist and the queue
        // starts at its first video.
        assertNull(PlayerPlaylistLoader.getInstance().getCurrentPlaylist());
        assertEquals(0, PlayerVideoDataHolder.getCurrentIndex());
        assertEquals(PlayerVideoDataHolder.getCurrentVideo().title, text(panel(theme), R.id.tv_title));
    }

    @Test
    public void queueSheetAndOptionsPlayNextAndRemove() {
        MainActivity main = playDaily(start(MainActivity.class), 0);
        page().onReady();
        List<String> ids = queue();
        String a = ids.get(0), b = ids.get(1), c = ids.get(2);
        click(panel(main).findViewById(R.id.iv_queue));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_queue);
        // The queue sheet lists every queued video.
        assertEquals(ids.size(), rows.getAdapter().getItemCount());

        click(row(rows, 2).findViewById(R.id.iv_options));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_play_next));
        // Play next moves c from index 2 to just after the current video; a keeps playing.
        ids.remove(c);
        ids.add(1, c);
        assertEquals(ids, queue());
        assertEquals(a, current());
        // The open sheet shows the new order at once.
        assertEquals(video(c).title, text(row(rows, 1), R.id.tv_title));

        // The panel's options remove the current video: the one after it plays.
        click(panel(main).findViewById(R.id.iv_options));
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(video(a).title, text(options, R.id.tv_title));
        click(options.findViewById(R.id.tv_remove));
        // Removing the current video plays the one after it, which is now c.
        ids.remove(a);
        assertEquals(ids, queue());
        assertEquals(load(c), lastCommand());
        assertEquals(ids.size(), rows.getAdapter().getItemCount());

        // A video before the current one is played next: the current one goes on playing.
        click(row(rows, 1));
        assertEquals(b, current());
        click(row(rows, 0).findViewById(R.id.iv_options));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_play_next));
        assertEquals(b, current());
        // c was before the current video; play next moves it just after b, and b goes on playing.
        ids.remove(c);
        ids.add(1, c);
        assertEquals(ids, queue());
    }

    @Test
    public void afterTheQueueWasClearedPlayingShowsThePanelOnEveryScreen() {
        MainActivity main = playDaily(start(MainActivity.class), 0);
        click(panel(main).findViewById(R.id.iv_queue));
        // Clearing the queue from its sheet hides the panel.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_clear_queue));
        assertTrue(main.isSlidingUpPanelHidden());

        click(main.findViewById(R.id.tv_more_new_release));
        PlayerYoutubeNewReleaseActivity releases = follow(main, PlayerYoutubeNewReleaseActivity.class);
        RecyclerView list = releases.findViewById(R.id.rv_youtube_playlist);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        click(row(list, 0));
        // Playing again afterwards shows the panel on the new screen and on the main screen behind
        // it.
        assertFalse(releases.isSlidingUpPanelHidden());
        assertFalse(main.isSlidingUpPanelHidden());
    }

    @Test
    public void saveModeShowsThePageProgressAndControlsThePlayer() {
        MainActivity main = playDaily(start(MainActivity.class), 0);
        List<String> ids = queue();
        page().onReady();
        click(panel(main).findViewById(R.id.iv_save_mode));
        PlayerYoutubeSaveModeActivity save = follow(main, PlayerYoutubeSaveModeActivity.class);
        View screen = save.getWindow().getDecorView();
        // The save-mode title is the title and channel joined by " - ".
        assertEquals(video(ids.get(0)).title + " - " + video(ids.get(0)).channelTitle, text(screen, R.id.tv_title));

        page().onDuration("200.5");
        page().onCurrentTime("12.25");
        pageState("1");
        // A duration of 200.5 s shows as "3:20"; the half second is dropped.
        assertEquals("3:20", text(screen, R.id.tv_duration));
        assertEquals("0:12", text(screen, R.id.tv_current));
        SeekBar bar = save.findViewById(R.id.sb_progress);
        // 12.25 s becomes 12250 on the bar, which counts milliseconds, and shows as "0:12".
        assertEquals(12250, bar.getProgress());
        assertTrue(checked(screen, R.id.iv_play));

        save.onStartTrackingTouch(save.findViewById(R.id.sb_progress));
        bar.setProgress(30000);
        save.onStopTrackingTouch(save.findViewById(R.id.sb_progress));
        // Releasing at 30000 ms seeks to 30 s, sent with three decimals.
        assertEquals("javascript:seekTo(30.000)", lastCommand());
        click(save.findViewById(R.id.iv_play_next));
        assertEquals(video(ids.get(1)).title + " - " + video(ids.get(1)).channelTitle, text(screen, R.id.tv_title));
        // Next in save mode changes the title and loads the next video.
        assertEquals(load(ids.get(1)), lastCommand());
    }

    @Test
    public void fullscreenFromThePageThenBackLeavesItThenCollapses() {
        YoutubePlaylistActivity screen = playFromPlaylistScreen();
        // Tapping the small player expands the panel, and slide lets it come to rest.
        click(screen.findViewById(R.id.layout_small_youtube_player));
        slide(screen);
        assertFalse(screen.isSlidingUpPanelCollapsed());
        int largeHeight = panel(screen).findViewById(R.id.iv_thumb).getHeight();
        assertTrue(largeHeight > 0);
        // Expanded, the player's height matches the large thumbnail.
        assertEquals(largeHeight, player().getLayoutParams().height);

        // The page's own fullscreen button asks for a custom view; the screen turns, then Back.
        shadowOf(player()).getWebChromeClient().onShowCustomView(new View(app), () -> { });
        assertTrue(screen.isFullscreen());
        // The configuration change is passed on by hand, since the screen does not really turn
        // here.
        screen.onConfigurationChanged(screen.getResources().getConfiguration());
        settle();
        // In fullscreen the player takes the screen's full height, the second value of
        // getRealScreenSize.
        assertEquals(PlayerQMUIDisplayHelper.getRealScreenSize(app)[1], player().getLayoutParams().height);
        // The first Back only leaves fullscreen and restores the large height.
        screen.onBackPressed();
        assertFalse(screen.isFullscreen());
        screen.onConfigurationChanged(screen.getResources().getConfiguration());
        settle();
        assertEquals(largeHeight, player().getLayoutParams().height);

        // A second Back collapses the panel instead of closing the screen, and the player shrinks
        // to the small thumbnail's height.
        screen.onBackPressed();
        slide(screen);
        assertTrue(screen.isSlidingUpPanelCollapsed());
        assertEquals(panel(screen).findViewById(R.id.iv_small_thumb).getHeight(), player().getLayoutParams().height);
        assertFalse(screen.isFinishing());
    }
}
