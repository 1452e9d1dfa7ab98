/*
 * Exercises the local library screens, the local player panel, audio opened from other apps and
 * the sleep timer, with three songs added before each test. A ShadowMediaPlayer create listener
 * stores the shadow of each newly created player in a field, so playing() always checks the latest
 * one. Queue state is read from PlayerMusicDataHolder and compared with what the panel shows, and
 * time-dependent behaviour such as seek progress, song completion and the timer is advanced by
 * idling the main looper.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalAlbumActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalArtistActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalSearchActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.MainActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.PlayerLocalSaveModeActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.SleepTimerDialogFragment;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player.SlidingLocalPlayerLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Local music: the library screens, playback in the local panel, audio from other apps, the sleep timer. */
public class LocalMusicTest extends AppTestBase {

    /**
     * Replaced each time a MediaPlayer is created; null until the first one.
     */
    private ShadowMediaPlayer player;

    @Before
    public void addSongs() {
        // Set before anything plays so no player creation is missed.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        // Alpha and Beta are 30 s songs by Ann on album First; Gamma is a 10-minute song by Bob on
        // album Second.
        addSong("Alpha", "Ann", "First", 30_000);
        addSong("Beta", "Ann", "First", 30_000);
        addSong("Gamma", "Bob", "Second", 600_000);
    }

    private boolean playing() {
        // False before any player has been created.
        return player != null && player.getState() == ShadowMediaPlayer.State.STARTED;
    }

    private void idle(Duration duration) {
        // Runs every main-looper task due within the duration, then lets the rest of the app
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    private static View panel(Activity activity) {
        return activity.findViewById(R.id.layout_sliding_local_player);
    }

    private List<String> queueTitles() {
        List<String> titles = new ArrayList<>();
        for (LocalSongBean song : PlayerMusicDataHolder.getSongList()) {
            titles.add(song.title);
        }
        return titles;
    }

    /** Opens the local music screen and taps a row of its Songs tab (sorted by title). */
    private LocalActivity playFromSongsTab(int position) {
        // With title sorting, rows 0, 1 and 2 are Alpha, Beta and Gamma.
        LocalActivity local = start(LocalActivity.class);
        click(row(local.findViewById(R.id.rv_song), position));
        return local;
    }

    @Test
    public void libraryOpensLocalTabsAlbumArtistShuffleAndSearch() {
        MainActivity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1);
        settle();
        click(main.findViewById(R.id.layout_local_music));
        LocalActivity local = follow(main, LocalActivity.class);

        assertEquals("3 songs", text(local, R.id.tv_count));
        RecyclerView artists = local.findViewById(R.id.rv_artist);
        assertEquals(2, artists.getAdapter().getItemCount());
        ((ViewPager) local.findViewById(R.id.vp_local)).setCurrentItem(2);
        settle();
        RecyclerView albums = local.findViewById(R.id.rv_album);
        assertEquals(2, albums.getAdapter().getItemCount());

        // Row 0 of the album list is First, the album holding Alpha and Beta.
        click(row(albums, 0));
        LocalAlbumActivity album = follow(local, LocalAlbumActivity.class);
        assertEquals("First", text(album, R.id.tv_title));
        assertEquals("2 songs", text(album, R.id.tv_count));
        click(album.findViewById(R.id.fab_play_all));
        assertEquals(Arrays.asList("Alpha", "Beta"), queueTitles());
        assertTrue(playing());

        // The artist list is still attached; row 1 is Bob.
        click(row(artists, 1));
        LocalArtistActivity artist = follow(local, LocalArtistActivity.class);
        assertEquals("Bob", text(artist, R.id.tv_title));
        assertEquals("1 albums, 1 songs", text(artist, R.id.tv_count));

        // Shuffle queues all three songs; the panel shows whichever became current.
        click(local.findViewById(R.id.tv_shuffle_all));
        assertEquals(3, PlayerMusicDataHolder.getSongList().size());
        assertEquals(PlayerMusicDataHolder.getCurrentSong().title, text(panel(local), R.id.tv_title));

        click(local.findViewById(R.id.iv_search));
        LocalSearchActivity search = follow(local, LocalSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("ann");
        waitFor(() -> text(search, R.id.tv_song_count).equals("2 songs"));
        assertEquals("1 artists", text(search, R.id.tv_artist_count));
        assertEquals(View.GONE, search.findViewById(R.id.layout_album).getVisibility());
        ((EditText) search.findViewById(R.id.et_search)).setText("zzz");
        waitFor(() -> search.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappedSongPlaysInPanelWithSeekQueueSheetAndSaveMode() {
        LocalActivity local = playFromSongsTab(1);
        // Tapping a row queues the whole tab and starts at the tapped index.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), queueTitles());
        assertEquals(1, PlayerMusicDataHolder.getCurrentIndex());
        assertTrue(playing());
        View panel = panel(local);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Beta", text(panel, R.id.tv_title));
        // A 30,000 ms song shows as 0:30.
        assertEquals("0:30", text(panel, R.id.tv_duration));
        assertTrue(((ToggleImageView) panel.findViewById(R.id.iv_play)).isChecked());

        // Seek as a drag of the progress bar does.
        SlidingLocalPlayerLayout layout = (SlidingLocalPlayerLayout) panel;
        SeekBar bar = panel.findViewById(R.id.sb_progress);
        // Progress is in milliseconds; the start and stop calls bracket the change as a user drag
        // does.
        layout.onStartTrackingTouch(bar);
        bar.setProgress(15_000);
        layout.onStopTrackingTouch(bar);
        idle(Duration.ofMillis(2500));
        // 15 s from the seek plus 2.5 s of play is 17.5 s, shown as 0:17.
        assertEquals("0:17", text(panel, R.id.tv_current));

        // Queue sheet: remove Alpha; then play it next from the Songs tab.
        click(panel.findViewById(R.id.iv_queue));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_queue);
        // Queue row 0 is Alpha; its options sheet offers removal.
        click(row(rows, 0).findViewById(R.id.iv_options));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove));
        assertEquals(Arrays.asList("Beta", "Gamma"), queueTitles());
        assertEquals(2, rows.getAdapter().getItemCount());
        // Play next from the Songs tab puts Alpha right after the current song, Beta.
        click(row(local.findViewById(R.id.rv_song), 0).findViewById(R.id.iv_options));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_play_next));
        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), queueTitles());
        assertEquals("Alpha", text(row(rows, 1), R.id.tv_title));
        // Inserting does not change what plays: Beta stays at index 0.
        assertEquals(0, PlayerMusicDataHolder.getCurrentIndex());
        assertEquals("Beta", text(panel, R.id.tv_title));
        assertTrue(playing());

        click(panel.findViewById(R.id.iv_save_mode));
        PlayerLocalSaveModeActivity saveMode = follow(local, PlayerLocalSaveModeActivity.class);
        // The save-mode title joins song and artist.
        assertEquals("Beta - Ann", text(saveMode, R.id.tv_title));
        click(saveMode.findViewById(R.id.iv_play_next));
        assertEquals("Alpha - Ann", text(saveMode, R.id.tv_title));
        // Skipping in save mode also moves the panel on.
        assertEquals("Alpha", text(panel, R.id.tv_title));
    }

    @Test
    public void nextPreviousAndCompletionFollowPlayMode() {
        View panel = panel(playFromSongsTab(0));
        View next = panel.findViewById(R.id.iv_play_next);
        View previous = panel.findViewById(R.id.iv_play_previous);

        // 0 list loop: steps and wraps round, a finished song goes on to the next.
        click(next);
        // Alpha, then next is Beta; two steps back wrap round to Gamma; next wraps to Alpha; 31 s
        // exceeds Alpha's 30 s, so Beta follows.
        assertEquals("Beta", text(panel, R.id.tv_title));
        click(previous);
        click(previous);
        assertEquals("Gamma", text(panel, R.id.tv_title));
        click(next);
        assertEquals("Alpha", text(panel, R.id.tv_title));
        idle(Duration.ofSeconds(31));
        assertEquals("Beta", text(panel, R.id.tv_title));

        // 1 single loop: a finished song starts again.
        click(panel.findViewById(R.id.iv_play_mode));
        assertEquals(1, PlayerSPHelper.getPlayMode());
        idle(Duration.ofSeconds(31));
        assertEquals("Beta", text(panel, R.id.tv_title));
        assertTrue(playing());
        // In single loop the same song restarts, so the position is back near zero.
        assertTrue(player.getCurrentPositionRaw() < 5_000);

        // 2 random: another song each time.
        click(panel.findViewById(R.id.iv_play_mode));
        assertEquals(2, PlayerSPHelper.getPlayMode());
        // Next and previous alternate over six taps; each must change the title and keep playing.
        for (int i = 0; i < 6; i++) {
            String before = text(panel, R.id.tv_title);
            click(i % 2 == 0 ? next : previous);
            assertNotEquals(before, text(panel, R.id.tv_title));
            assertTrue(playing());
        }
    }

    private static Intent open(String songId) {
        // A media-store audio content URI ending in the song's id.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/audio/media/" + songId));
    }

    @Test
    public void audioFromAnotherAppIsQueuedAfterCurrentAndPlays() {
        List<LocalSongBean> songs = PlayerSongLoader.getAllSongs(app);
        // Alpha and Beta are queued, with Alpha playing.
        PlayerMusicService.showSongs(app, songs.subList(0, 2), 0);
        settle();
        MainActivity main = start(MainActivity.class, open(songs.get(2).id));
        // Gamma is inserted right after the current Alpha and becomes current at index 1.
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), queueTitles());
        assertEquals(1, PlayerMusicDataHolder.getCurrentIndex());
        assertEquals("Gamma", text(panel(main), R.id.tv_title));
        assertTrue(playing());

        // A song already queued plays where it is; an unknown one is refused.
        start(MainActivity.class, open(songs.get(1).id));
        // Beta is not queued twice; playback moves to its existing place, index 2.
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), queueTitles());
        assertEquals(2, PlayerMusicDataHolder.getCurrentIndex());
        start(MainActivity.class, open("999"));
        // An id missing from the media store shows the toast and leaves the queue and the current
        // song unchanged.
        assertEquals("Cannot play this song", ShadowToast.getTextOfLatestToast());
        assertEquals(3, PlayerMusicDataHolder.getSongList().size());
        assertEquals("Beta", PlayerMusicDataHolder.getCurrentSong().title);

        // The system hands the main screen media-store audio only: the code reads a media-store id.
        assertEquals(1, viewers("content://media/external/audio/media/6"));
        assertEquals(0, viewers("content://downloads/all_downloads/6"));
    }

    private int viewers(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), "audio/mpeg");
        // Counts the activities that would accept this audio view intent.
        return app.getPackageManager().queryIntentActivities(intent, 0).size();
    }

    private SleepTimerDialogFragment openSleepTimerFromMenu(MainActivity main) {
        click(main.findViewById(R.id.iv_nav));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.d_toff));
        // The dialog fragment is found by its tag after the menu's timer entry opens it.
        return (SleepTimerDialogFragment) main.getSupportFragmentManager().findFragmentByTag("sleep timer");
    }

    private void setTimer(SleepTimerDialogFragment dialog, int minutes) {
        ((SeekBar) dialog.getDialog().findViewById(R.id.sb_time)).setProgress(minutes);
        click(dialog.getDialog().findViewById(R.id.tv_set));
    }

    @Test
    public void sleepTimerCountsDownCancelsAndStopsPlayback() {
        MainActivity main = start(MainActivity.class);
        // Gamma lasts ten minutes, longer than the one-minute timer, so only the timer can stop
        // it.
        PlayerMusicService.showSongs(app, PlayerSongLoader.getAllSongs(app).subList(2, 3), 0);
        settle();
        assertTrue(playing());

        setTimer(openSleepTimerFromMenu(main), 1);
        assertEquals("Music will stop in 1 minutes", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlayerSPHelper.getSleepTimerMinute());
        SleepTimerDialogFragment closed = openSleepTimerFromMenu(main);
        // Back closes this instance, which must then leave the event bus.
        closed.getDialog().onBackPressed();
        settle();
        assertFalse("a dialog closed with Back hears no more timer events", EventBus.getDefault().isRegistered(closed));
        SleepTimerDialogFragment dialog = openSleepTimerFromMenu(main);
        idle(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.layout_count_down).getVisibility());
        // After one second of a one-minute timer, the countdown reads 0:59.
        assertEquals("0:59", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_count_down_time));

        click(dialog.getDialog().findViewById(R.id.tv_cancel_timer));
        assertEquals("Sleep timer cancelled", ShadowToast.getTextOfLatestToast());
        // Two minutes pass after cancelling, and playback must still run.
        idle(Duration.ofMinutes(2));
        assertTrue(playing());

        setTimer(openSleepTimerFromMenu(main), 1);
        // A dialog kept open through the countdown must hide it when the timer ends.
        SleepTimerDialogFragment watching = openSleepTimerFromMenu(main);
        idle(Duration.ofMinutes(1));
        // When the minute runs out, playback stops and the panel's play toggle is unchecked.
        assertFalse(playing());
        assertFalse(((ToggleImageView) panel(main).findViewById(R.id.iv_play)).isChecked());
        assertEquals(View.GONE, watching.getDialog().findViewById(R.id.layout_count_down).getVisibility());
        assertEquals("Sleep timer finished", ShadowToast.getTextOfLatestToast());
    }
}
