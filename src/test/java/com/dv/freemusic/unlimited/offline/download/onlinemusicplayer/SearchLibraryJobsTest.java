/*
 * Robolectric tests that drive the main screen's search and library tabs, their follow-on screens
 * and the navigation drawer through real clicks, drags and dialog buttons, then check both the
 * views and what PlayerDBHelper, PlayerSPHelper and the player holders store. Tests seed data
 * directly (songs, videos, channels, playlists, folders), call tab() to start MainActivity on a
 * page, and walk from screen to screen with follow() and next(). The shared field main is set only
 * by tab(), so menu() and follow(main, ...) need tab() to run first. View lookups go by shown text
 * through texts() and row(), and frame() runs the paused main looper after each action so that
 * posted work and dialog updates land before the assertions.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.*;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.*;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.*;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 8, 10, 14, 15, 16, 18 and 19, each from the screen the user starts it on. */
public class SearchLibraryJobsTest extends AppTestBase {

    /**
     * Each row holds a video id, title and channel; video(i) builds a VideoBean from row i, and
     * expected orders are written as VIDEOS[i][1] titles.
     */
    private static final String[][] VIDEOS = {{"T1FdrdjNrDZ", "Amber Lane - Paper Stars (Audio)", "Amber Lane"},
            {"h2zmMV26r5Z", "Avery Stone - Summer Fire (Lyrics)", "Avery Stone"},
            {"ZERTeMTwsGZ", "Blue Harbor - Little Lights (Live)", "Blue Harbor"},
            {"rQSkZ5B70co", "Bella Crane - Paper Beats (Remix)", "Bella Crane"}};

    /**
     * Set by tab(); menu(), next(main) and follow(main, ...) all read it.
     */
    private MainActivity main;

    /**
     * Page 3 is the search tab; a recommend tag opens the search screen filled in, while history
     * tags and themes are checked through the "SEARCH" extra of the next started intent.
     */
    @Test
    public void searchTabTagsThemesHistoryAndDeleteAll() {
        View tab = tab(3);
        click(tab.findViewById(R.id.tag_layout_recommend), "Top hits 2024");
        YoutubeSearchActivity search = follow(main, YoutubeSearchActivity.class);
        assertEquals("Top hits 2024", text(search, R.id.et_search));
        click(tab.findViewById(R.id.tag_layout_history), "Top hits 2024");
        // next() removes the intent it returns, so each call checks the latest launch.
        assertEquals("Top hits 2024", next(main).getStringExtra("SEARCH"));
        click(tab.findViewById(R.id.rv_theme), "Party");
        // The "Party" theme sends the query "party songs", not its label.
        assertEquals("party songs", next(main).getStringExtra("SEARCH"));

        // Deleting the history needs the confirmation dialog, and only after it is the history
        // layout GONE and the stored history empty.
        tab.findViewById(R.id.iv_delete_history).performClick();
        confirm();
        assertEquals(View.GONE, tab.findViewById(R.id.layout_history).getVisibility());
        assertTrue(PlayerDBHelper.querySearchHistory(app).isEmpty());
    }

    @Test
    public void searchScreenSuggestsSearchesAndShowsMore() {
        tab(3).findViewById(R.id.layout_search).performClick();
        YoutubeSearchActivity search = follow(main, YoutubeSearchActivity.class);
        TextView field = search.findViewById(R.id.et_search);
        // Searching with an empty field must not start a search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        frame();
        assertFalse("an empty search is ignored", search.mIsSearching);

        field.setText("harb");
        // Suggestions arrive asynchronously, so waitFor polls until the tip adapter holds "blue
        // harbor" for the partial input "harb".
        waitFor(() -> search.mTipAdapter.getData().contains("blue harbor"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rv_search_tip).getVisibility());
        field.setText("lane harbor sky park");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
        assertEquals("4 artists", text(search, R.id.tv_artist_count));
        // Only the one real query is in the history, which also shows the empty search left no
        // entry.
        assertEquals(asList("lane harbor sky park"), PlayerDBHelper.querySearchHistory(app));

        search.findViewById(R.id.tv_more_artist).performClick();
        View artists = follow(search, YoutubeSearchArtistResultActivity.class).getWindow().getDecorView();
        // The artists screen header joins the query and "(Artists)" with two spaces.
        assertTrue(texts(artists).containsAll(asList("lane harbor sky park  (Artists)", "Amber Lane", "Juno Park")));
        search.findViewById(R.id.tv_more_video).performClick();
        PlayerYoutubeSearchVideoResultActivity videos = follow(search, PlayerYoutubeSearchVideoResultActivity.class);
        // The count text on the search screen must match the list length on the full video screen,
        // for example 12 items against "12 videos".
        assertEquals(text(search, R.id.tv_video_count), data(videos, R.id.rv_youtube_playlist).size() + " videos");
    }

    /**
     * Seeds two songs, four recent videos with one play counted, one channel and one playlist,
     * then checks the counts and lists of the library tab.
     */
    @Test
    public void libraryTabShowsCountsListsAndCreatesFolder() {
        addSong("Morning Light", "The Lanterns", "First Album", 215_000);
        addSong("Night Drive", "The Lanterns", "First Album", 198_000);
        for (int i = 0; i < 4; i++) {
            PlayerDBHelper.recordNewRecentVideos(app, video(i));
        }
        PlayerDBHelper.recordNewVideoPlayedTimes(app, video(0));
        PlayerDBHelper.updateChannels(app, asList(new PlayerChannelBean("UCr4yHx3hx9UziI_mb7xj-8_", "Amber Lane", null)));
        PlayerDBHelper.updatePlaylists(app, asList(playlist("Pop Hot 100")));
        View library = tab(1);
        // Top tracks shows 1 because only video(0) got a play count, even though four videos are
        // recent.
        assertEquals(asList("2", "1", "1"), asList(text(library, R.id.tv_count_local_music),
                text(library, R.id.tv_count_top_tracks), text(library, R.id.tv_count_channels)));
        ViewGroup recent = library.findViewById(R.id.phonogram_layout);
        // Four recent videos were recorded but the stacked thumbnails show three.
        assertEquals(3, recent.getChildCount());
        // Three overlapping round thumbnails: (3 + 1) outside radii wide, each one 2 radii.
        float radius = app.getResources().getDimension(R.dimen.phonogram_outside_radius);
        // The cast truncates after multiplying, so a radius of 24.5 px expects a width of 98.
        assertEquals((int) (4 * radius), recent.getLayoutParams().width);
        assertEquals((int) (2 * radius), recent.getChildAt(0).getLayoutParams().width);
        assertTrue(texts(library.findViewById(R.id.rv_playlist)).contains("Pop Hot 100"));

        library.findViewById(R.id.iv_create_folder).performClick();
        frame();
        // The folder type is picked first in the create dialog; the name is typed in the next
        // dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Online music folder");
        input("Road trip");
        // The two default folders come first, and the new folder is added after them.
        assertEquals(asList("Favorite videos", "Favorite songs", "Road trip"), names(PlayerDBHelper.queryFolders(app)));
        assertEquals(3, data(library, R.id.rv_folder).size());
    }

    /**
     * Uses a three-song folder "Road" and a queue of one song to check reordering, play next,
     * add-to-folder and remove on the local edit screen.
     */
    @Test
    public void localFolderItemsReorderPlayNextAddAndRemove() {
        for (String title : asList("Alpha", "Bravo", "Charlie")) {
            addSong(title, "The Lanterns", "First Album", 200_000);
        }
        List<LocalSongBean> songs = PlayerSongLoader.getAllSongs(app);
        folder("Road", false, songs, new ArrayList<>());
        // Queue holding only Alpha at index 0, with music as the latest media type, so play next
        // puts its song right after Alpha.
        PlayerMusicDataHolder.setSongList(songs.subList(0, 1));
        PlayerMusicDataHolder.setCurrentIndex(0);
        PlayerSPHelper.setLatestPlayingMediaTypeMusic();

        click(tab(1).findViewById(R.id.rv_folder), "Road");
        LocalFolderActivity folder = follow(main, LocalFolderActivity.class);
        assertEquals("3", text(folder, R.id.tv_count));
        folder.findViewById(R.id.iv_sort).performClick();
        LocalSortFolderItemActivity sort = follow(folder, LocalSortFolderItemActivity.class);
        RecyclerView list = sort.findViewById(R.id.rv_video);
        // Dragging the first row over the second swaps Alpha and Bravo in the stored folder, not
        // only on screen.
        drag(list, 0, 1);
        assertEquals(asList("Bravo", "Alpha", "Charlie"), titles(PlayerDBHelper.queryFolder(app, "Road", false).songList));

        click(list, "Charlie");
        assertTrue(sort.findViewById(R.id.tv_play_next).isEnabled());
        tap(sort, R.id.tv_play_next);
        // Charlie goes right after the current song: [Alpha] becomes [Alpha, Charlie].
        assertEquals(asList("Alpha", "Charlie"), titles(PlayerMusicDataHolder.getSongList()));
        click(list, "Bravo");
        tap(sort, R.id.tv_add_to_folder);
        click(follow(sort, AddToFolderLocalActivity.class).findViewById(R.id.rv_folder), "Favorite songs");
        assertEquals(asList("Bravo"), titles(PlayerDBHelper.queryFolder(app, "Favorite songs", false).songList));
        click(list, "Alpha");
        tap(sort, R.id.tv_remove);
        assertEquals(asList("Bravo", "Charlie"), titles(PlayerDBHelper.queryFolder(app, "Road", false).songList));
        // The removal shows both in the database and in the open edit list.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Fills both default folders with three items each, then checks that folder counts follow
     * edits made on two screens and that shuffle plays only the remaining item.
     */
    @Test
    public void favouritesAfterTheEditScreenKeepCountAndShuffleInStep() {
        for (String title : asList("Alpha", "Bravo", "Charlie")) {
            addSong(title, "The Lanterns", "First Album", 200_000);
        }
        for (LocalSongBean song : PlayerSongLoader.getAllSongs(app)) {
            // Toggling a song not yet in the default folder adds it, so all three end up in
            // "Favorite songs".
            PlayerDBHelper.toggleSongInDefaultFolder(app, song);
        }
        for (int i = 0; i < 3; i++) {
            PlayerDBHelper.toggleVideoInDefaultFolder(app, video(i));
        }
        View library = tab(1);
        removeThenUnheart(library, "Favorite songs", LocalFolderActivity.class, LocalSortFolderItemActivity.class, "Alpha", "Bravo");
        // After Alpha is removed and Bravo is un-hearted, shuffle must queue only Charlie.
        assertEquals(asList("Charlie"), titles(PlayerMusicDataHolder.getSongList()));
        removeThenUnheart(library, "Favorite videos", YoutubeFolderActivity.class, YoutubeSortFolderItemActivity.class,
                VIDEOS[0][1], VIDEOS[1][1]);
        assertEquals(asList(VIDEOS[2][1]), titles(PlayerVideoDataHolder.getVideoList()));
    }

    /** Removes one of a folder's three items on its edit screen, un-hearts another on its screen, then shuffles. */
    private void removeThenUnheart(View library, String name, Class<? extends Activity> screen,
                                   Class<? extends Activity> edit, String removed, String unhearted) {
        click(library.findViewById(R.id.rv_folder), name);
        Activity folder = follow(main, screen);
        folder.findViewById(R.id.iv_sort).performClick();
        Activity sort = follow(folder, edit);
        click(sort.findViewById(R.id.rv_video), removed);
        tap(sort, R.id.tv_remove);
        // Closing the edit screen returns to the folder screen, whose count must already show the
        // removal: 3 items minus 1 gives "2".
        sort.finish();
        assertEquals("2", text(folder, R.id.tv_count));
        row(folder.findViewById(R.id.rv_media), unhearted).findViewById(R.id.iv_favorite).performClick();
        // Un-hearting in a row drops the item from the folder, so the count goes from 2 to 1.
        frame();
        assertEquals("1", text(folder, R.id.tv_count));
        tap(folder, R.id.tv_shuffle_all);
    }

    /**
     * Empties an online folder through select-all and remove, then renames it and deletes it from
     * its options dialog.
     */
    @Test
    public void onlineFolderRemoveAllThenRenameAndDelete() {
        folder("Gym", true, new ArrayList<>(), asList(video(0), video(1)));
        View library = tab(1);
        click(library.findViewById(R.id.rv_folder), "Gym");
        YoutubeFolderActivity folder = follow(main, YoutubeFolderActivity.class);
        assertTrue(texts(folder.findViewById(R.id.rv_media)).contains(VIDEOS[1][1]));
        folder.findViewById(R.id.iv_sort).performClick();
        YoutubeSortFolderItemActivity sort = follow(folder, YoutubeSortFolderItemActivity.class);
        tap(sort, R.id.tb_select_all);
        tap(sort, R.id.tv_remove);
        assertTrue(PlayerDBHelper.queryFolder(app, "Gym", true).videoList.isEmpty());
        // The folder screen left open behind the edit screen must drop the removed videos too.
        assertFalse(texts(folder.findViewById(R.id.rv_media)).contains(VIDEOS[1][1]));

        options(library, "Gym", R.id.tv_rename);
        input("Cardio");
        // Rename uses the same name dialog as input(), and the library list shows the new name.
        assertTrue(texts(library.findViewById(R.id.rv_folder)).contains("Cardio"));
        options(library, "Cardio", R.id.tv_delete);
        confirm();
        // Deleting the only user folder leaves just the two default folders.
        assertEquals(asList("Favorite videos", "Favorite songs"), names(PlayerDBHelper.queryFolders(app)));
    }

    /**
     * Deletes a selected folder and a selected playlist from their sort screens and checks both
     * the database and the library lists.
     */
    @Test
    public void sortScreensDeleteSelectedFoldersAndPlaylists() {
        folder("Road", false, new ArrayList<>(), new ArrayList<>());
        folder("Gym", true, new ArrayList<>(), new ArrayList<>());
        PlayerDBHelper.updatePlaylists(app, asList(playlist("Pop Hot 100"), playlist("Rock Classics")));
        View library = tab(1);

        library.findViewById(R.id.iv_sort_folder).performClick();
        SortFolderActivity folders = follow(main, SortFolderActivity.class);
        // The folder sort screen lists only user folders, in stored order, without the two default
        // folders.
        assertEquals(asList("Road", "Gym"), names(data(folders, R.id.rv_playlist)));
        click(folders.findViewById(R.id.rv_playlist), "Gym");
        tap(folders, R.id.tv_delete);
        confirm();
        // After confirming, the library tab list shows the defaults plus Road.
        assertEquals(asList("Favorite videos", "Favorite songs", "Road"), names(data(library, R.id.rv_folder)));

        library.findViewById(R.id.iv_sort_playlist).performClick();
        SortPlaylistActivity playlists = follow(main, SortPlaylistActivity.class);
        click(playlists.findViewById(R.id.rv_playlist), "Pop Hot 100");
        tap(playlists, R.id.tv_delete);
        confirm();
        assertEquals(asList("Rock Classics"), titles(PlayerDBHelper.queryPlaylists(app)));
        assertEquals(asList("Rock Classics"), titles(data(library, R.id.rv_playlist)));
    }

    /**
     * Recent plays list newest first, and top tracks rank by play count while leaving out videos
     * never counted.
     */
    @Test
    public void favouriteChannelsRecentPlaysAndTopTracks() {
        PlayerDBHelper.updateChannels(app, asList(new PlayerChannelBean("UCr4yHx3hx9UziI_mb7xj-8_", "Amber Lane", null),
                new PlayerChannelBean("UCemv6LobMA6lF1jLpNcu3hr", "Juno Park", null)));
        for (int i = 0; i < 3; i++) {
            PlayerDBHelper.recordNewRecentVideos(app, video(i));
        }
        PlayerDBHelper.recordNewVideoPlayedTimes(app, video(2));
        PlayerDBHelper.recordNewVideoPlayedTimes(app, video(1));
        // video(1) is counted twice and video(2) once, so top tracks is [1, 2]; video(0) has no
        // count and is absent.
        PlayerDBHelper.recordNewVideoPlayedTimes(app, video(1));
        View library = tab(1);

        library.findViewById(R.id.layout_favorite_channels).performClick();
        View channels = follow(main, YoutubeFavoriteArtistActivity.class).findViewById(R.id.rv_artist);
        assertTrue(texts(channels).containsAll(asList("Amber Lane", "Juno Park")));
        library.findViewById(R.id.layout_recent_play).performClick();
        assertEquals(asList(VIDEOS[2][1], VIDEOS[1][1], VIDEOS[0][1]),
                titles(data(follow(main, PlayerYoutubeRecentPlayPlayerActivity.class), R.id.rv_youtube_playlist)));
        library.findViewById(R.id.layout_top_tracks).performClick();
        assertEquals(asList(VIDEOS[1][1], VIDEOS[2][1]),
                titles(data(follow(main, PlayerYoutubeTopTracksActivity.class), R.id.rv_youtube_playlist)));
    }

    /**
     * A 12-second song is counted until the ignore-short-songs setting is turned on.
     */
    @Test
    public void settingIgnoresShortSongsAndLibraryCountFollows() {
        addSong("Morning Light", "The Lanterns", "First Album", 215_000);
        addSong("Short Jingle", "Studio", "Jingles", 12_000);
        View library = tab(1);
        assertEquals("2", text(library, R.id.tv_count_local_music));
        SettingActivity settings = start(SettingActivity.class, menu(R.id.d_setting));
        tap(settings, R.id.layout_ignore);
        assertTrue(PlayerSPHelper.isSettingIgnoreSongsLessThan());
        // The same library view is checked again without restarting, so the count must update live
        // from 2 to 1.
        assertEquals("1", text(library, R.id.tv_count_local_music));
    }

    /**
     * Each drawer entry is checked by the intent it starts or, for the sleep timer, by the
     * fragment it adds.
     */
    @Test
    public void menuEntriesOpenTheirScreens() {
        tab(0);
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, menu(R.id.d_eqa).getAction());
        assertEquals(ChooseInterestsActivity.class.getName(), menu(R.id.d_musictaste).getComponent().getClassName());
        menu(R.id.d_toff);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("sleep timer"));
        assertEquals(SettingActivity.class.getName(), menu(R.id.d_setting).getComponent().getClassName());
        Intent share = menu(R.id.d_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text sent inside the chooser must end with the store id of this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        assertEquals("play.google.com", menu(R.id.d_moreapp).getData().getHost());

        // Registers a default store activity for the market URI so the package manager can resolve
        // it; rate us must then start that exact URI.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        store.isDefault = true;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        assertEquals(market.getData(), menu(R.id.d_rateus).getData());
    }

    /**
     * Starts a new MainActivity on the given page and returns the page's view.
     */
    private View tab(int index) {
        // Marks the interests choice as done before MainActivity starts.
        PlayerSPHelper.notFirstChooseInterests();
        main = start(MainActivity.class);
        ((SmartTabLayout) main.findViewById(R.id.smart_tab)).getTabAt(index).performClick();
        frame();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>"; when no
        // fragment has that tag, the whole window is searched instead.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + index);
        return fragment == null ? main.getWindow().getDecorView() : fragment.getView();
    }

    /**
     * The drawer is the latest dialog; an entry must close it, and the intent started from main,
     * if any, is returned.
     */
    private Intent menu(int entry) {
        tap(main, R.id.iv_nav);
        Dialog drawer = ShadowDialog.getLatestDialog();
        drawer.findViewById(entry).performClick();
        frame();
        assertFalse(drawer.isShowing());
        return next(main);
    }

    /**
     * The options icon in a folder row opens a dialog, and the given action in it is clicked.
     */
    private void options(View library, String folder, int action) {
        row(library.findViewById(R.id.rv_folder), folder).findViewById(R.id.iv_options).performClick();
        frame();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        frame();
    }

    /**
     * Works only when the latest dialog is a MaterialDialog; its positive button is clicked and
     * the looper run.
     */
    private void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        frame();
    }

    /**
     * Types into the input field of the latest MaterialDialog and confirms it.
     */
    private void input(String text) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText(text);
        confirm();
    }

    private void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        frame();
    }

    /** Taps the row (or view) showing the text, as a finger on it would. */
    private void click(View root, String text) {
        // The text is often on a plain TextView, so the walk climbs to the first ancestor with a
        // click listener, usually the row.
        View view = row(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        frame();
    }

    /** Drags a row by its handle over the next ones, through the list's touch helper. */
    private void drag(RecyclerView list, int from, int to) {
        // from is a child index of the list, so only rows already on screen can be dragged.
        View row = list.getChildAt(from);
        View handle = row.findViewById(R.id.iv_sort);
        Rect rect = new Rect();
        handle.getDrawingRect(rect);
        // Moves the handle rectangle into list coordinates so the touch starts on the handle's
        // centre.
        list.offsetDescendantRectToMyCoords(handle, rect);
        float x = rect.centerX();
        float y = rect.centerY();
        // Row height 100 and from 0 to 1 give 150 px, half a row past the target row's top.
        float dy = (to - from) * row.getHeight() + row.getHeight() / 2f;
        // All events share one down time, t, so the list sees them as one gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        frame();
    }

    /** Starts the screen and lets its first frames draw (views post work until they are laid out). */
    @Override
    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = super.start(activityClass, intent);
        frame();
        return activity;
    }

    /** Lets frames, animations and posted work run. */
    private void frame() {
        // Runs main-looper tasks due within 500 ms, then the base class's settle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private VideoBean video(int i) {
        // The thumbnail URL is built from apiBase and the video id.
        return new VideoBean(VIDEOS[i][0], VIDEOS[i][1], VIDEOS[i][2], apiBase + "thumb/" + VIDEOS[i][0] + ".png");
    }

    private PlayerPlaylistBean playlist(String title) {
        // The id comes from the title's hash, so the same title always gives the same playlist id.
        return new PlayerPlaylistBean("PL" + title.hashCode(), title, null, "10");
    }

    private void folder(String name, boolean online, List<LocalSongBean> songs, List<VideoBean> videos) {
        // Called before the folder list is read; tests that check names expect the two default
        // folders ahead of added ones.
        PlayerFolderBean.getDefaultFolder(app, online);
        PlayerFolderBean folder = new PlayerFolderBean(name, online);
        folder.songList.addAll(songs);
        folder.videoList.addAll(videos);
        List<PlayerFolderBean> folders = PlayerDBHelper.queryFolders(app);
        folders.add(folder);
        // The whole list is written back with the new folder at its end.
        PlayerDBHelper.updateFolders(app, folders);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Object screen, int id) {
        // Takes a View or an Activity; any other type throws ClassCastException.
        return screen instanceof View ? ((View) screen).findViewById(id) : ((Activity) screen).findViewById(id);
    }

    private static List<?> data(Object screen, int listId) {
        // Only lists backed by a BaseQuickAdapter work, and the list returned is the adapter's
        // live data.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) find(screen, listId)).getAdapter()).getData();
    }

    private static List<String> titles(List<?> beans) {
        return field(beans, "title");
    }

    private static List<String> names(List<?> beans) {
        return field(beans, "name");
    }

    /**
     * Reads a public field of each bean by reflection, in list order.
     */
    private static List<String> field(List<?> beans, String name) {
        List<String> values = new ArrayList<>();
        for (Object bean : beans) {
            try {
                // String.valueOf turns a null field into "null" rather than failing.
                values.add(String.valueOf(bean.getClass().getField(name).get(bean)));
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test, not only this call.
                throw new AssertionError(e);
            }
        }
        return values;
    }

    /** The text of every visible text view under the view. */
    private static List<String> texts(View view) {
        // GONE and INVISIBLE views hide their whole subtree, so hidden rows never match.
        if (view.getVisibility() != View.VISIBLE) {
            return Collections.emptyList();
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            // Collected depth first, parents before children, in child order.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The child of a list (or the view itself) that shows the text. */
    private static View row(View root, String text) {
        // The first matching child wins, so if a text appears twice the upper one is used.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (texts(child).contains(text)) {
                    // In a RecyclerView the match stops at the item view; in other groups the
                    // search goes deeper to the smallest view showing the text.
                    return root instanceof RecyclerView ? child : row(child, text);
                }
            }
        }
        if (texts(root).contains(text)) {
            return root;
        }
        // The message lists every visible text under root, to show what was on screen instead.
        throw new AssertionError("\"" + text + "\" not shown in " + texts(root));
    }
}
