/*
 * Exercises PlayerDBHelper's storage rules and the media-store loaders directly against the app
 * context, without opening any screen. Each test calls the write methods in the order a screen
 * would and then asserts on what the query methods return. The video and song factories fix every
 * field except the id, so assertions such as contains(video("v0")) and list equality rest on the
 * beans' equals. Songs for the loader test are added through the base class's addSong with chosen
 * durations.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalArtistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerLocalAlbumBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerAlbumLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerArtistLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules PlayerDBHelper keeps and the media-store loaders. */
public class DataLayerTest extends AppTestBase {

    /**
     * Every field except the id is fixed, so two calls with the same id build equal beans.
     */
    private static VideoBean video(String id) {
        return new VideoBean(id, "Title " + id, "Channel", "http://thumb/" + id);
    }

    private static LocalSongBean song(String id) {
        // Only the id, the title and the path vary; all other fields are fixed values.
        return new LocalSongBean(id, "Song " + id, 3, 2019, 123000, "/sdcard/" + id + ".mp3", 99, "4", "Al", "6", "Ar");
    }

    private static List<String> titles(List<LocalSongBean> songs) {
        List<String> titles = new ArrayList<>();
        for (LocalSongBean song : songs) {
            titles.add(song.title);
        }
        return titles;
    }

    @Test
    public void recentVideosNewestFirstAndAtMost100() {
        // The loop runs 0 to 100 inclusive, 101 videos, so the cap of 100 must drop the oldest,
        // v0.
        for (int i = 0; i <= 100; i++) {
            PlayerDBHelper.recordNewRecentVideos(app, video("v" + i));
        }
        List<VideoBean> recent = PlayerDBHelper.queryRecentVideos(app);
        assertEquals(100, recent.size());
        assertEquals("v100", recent.get(0).id);
        assertFalse(recent.contains(video("v0")));

        // Recording a video again moves it to the front without adding a row: still 100, with v50
        // first and v100 second.
        PlayerDBHelper.recordNewRecentVideos(app, video("v50"));
        recent = PlayerDBHelper.queryRecentVideos(app);
        assertEquals(100, recent.size());
        assertEquals("v50", recent.get(0).id);
        assertEquals("v100", recent.get(1).id);
    }

    @Test
    public void playedTimesMostPlayedFirstAndSearchHistoryMostRecentFirst() {
        PlayerDBHelper.recordNewVideoPlayedTimes(app, video("a"));
        PlayerDBHelper.recordNewVideoPlayedTimes(app, video("b"));
        PlayerDBHelper.recordNewVideoPlayedTimes(app, video("b"));
        // a is played once and b three times; the third call for b returns 2, while the query then
        // reports 3 for b.
        assertEquals(2, PlayerDBHelper.recordNewVideoPlayedTimes(app, video("b")));
        List<VideoBean> played = PlayerDBHelper.queryVideoPlayedTimes(app);
        assertEquals(Arrays.asList(video("b"), video("a")), played);
        assertEquals(3, played.get(0).playedTimes);

        PlayerDBHelper.addSearchHistory(app, "rock");
        PlayerDBHelper.addSearchHistory(app, "jazz");
        PlayerDBHelper.addSearchHistory(app, "rock");
        // A repeated search moves to the front and is not stored twice.
        assertEquals(Arrays.asList("rock", "jazz"), PlayerDBHelper.querySearchHistory(app));
        PlayerDBHelper.deleteAllSearchHistory(app);
        assertTrue(PlayerDBHelper.querySearchHistory(app).isEmpty());
    }

    @Test
    public void foldersDefaultsAddRemoveRename() {
        // The app's start-up stored the two default folders: videos, then songs.
        List<PlayerFolderBean> folders = PlayerDBHelper.queryFolders(app);
        assertEquals(2, folders.size());
        assertEquals(new PlayerFolderBean(app.getString(R.string.default_folder_videos), true), folders.get(0));
        assertEquals(new PlayerFolderBean(app.getString(R.string.default_folder_songs), false), folders.get(1));

        PlayerFolderBean road = new PlayerFolderBean("Road", false);
        // The list as queried plus the new folder is written back, so the two defaults stay first.
        folders.add(road);
        PlayerDBHelper.updateFolders(app, folders);
        // The toggle returns true when it adds a song and false when it removes one.
        assertTrue(PlayerDBHelper.toggleSongInFolder(app, road, song("1")));
        assertTrue(PlayerDBHelper.toggleSongInFolder(app, road, song("2")));
        assertTrue(PlayerDBHelper.toggleSongInDefaultFolder(app, song("2")));
        // The most recently added song comes first: 2 before 1.
        assertEquals(Arrays.asList(song("2"), song("1")), PlayerDBHelper.queryFolder(app, "Road", false).songList);
        assertFalse(PlayerDBHelper.toggleSongInFolder(app, road, song("1")));
        assertEquals(Arrays.asList(song("2")), PlayerDBHelper.queryFolder(app, "Road", false).songList);
        // A folder that is not stored takes nothing.
        assertFalse(PlayerDBHelper.toggleSongInFolder(app, new PlayerFolderBean("Road", true), song("1")));
        // The failed toggle created no folder; there are still the two defaults plus Road.
        assertEquals(3, PlayerDBHelper.queryFolders(app).size());

        PlayerDBHelper.renameFolder(app, road, "Trip");
        assertFalse(PlayerDBHelper.queryFolders(app).contains(road));
        PlayerFolderBean trip = new PlayerFolderBean("Trip", false);
        // The song moved with the rename; a fresh bean named Trip finds it.
        assertTrue(PlayerDBHelper.isSongInFolder(app, trip, song("2")));

        // One call clears the song from named folders and from the default folder.
        PlayerDBHelper.removeSongFromAllFolders(app, song("2"));
        assertFalse(PlayerDBHelper.isSongInFolder(app, trip, song("2")));
        assertFalse(PlayerDBHelper.isSongInDefaultFolder(app, song("2")));
    }

    @Test
    public void recommendedPlaylistsRotateFromWaitingThenAlready() {
        List<PlayerPlaylistBean> found = new ArrayList<>();
        // Eight playlists, p1 to p8.
        for (int i = 1; i <= 8; i++) {
            found.add(new PlayerPlaylistBean("p" + i, "List " + i, "", "10"));
        }
        PlayerDBHelper.addNewPlaylistsToWaiting(app, new ArrayList<>(found));
        // The first call takes six of the eight, leaving two waiting.
        Set<PlayerPlaylistBean> first = new HashSet<>(PlayerDBHelper.recommendNewPlaylists(app));
        assertEquals(6, first.size());

        // Known playlists are not queued again; the new one joins the two left waiting.
        PlayerPlaylistBean p9 = new PlayerPlaylistBean("p9", "List 9", "", "10");
        List<PlayerPlaylistBean> again = new ArrayList<>(found);
        again.add(p9);
        // Only p9 is new, so three wait: the two left over plus p9.
        PlayerDBHelper.addNewPlaylistsToWaiting(app, again);
        List<PlayerPlaylistBean> second = PlayerDBHelper.recommendNewPlaylists(app);
        assertEquals(3, second.size());
        assertTrue(second.contains(p9));
        // None of the first six is recommended again while others are waiting.
        assertTrue(Collections.disjoint(first, second));

        // With nothing waiting, the first batch comes round again.
        List<PlayerPlaylistBean> third = PlayerDBHelper.recommendNewPlaylists(app);
        // The third call finds nothing waiting and returns the same six as the first.
        assertEquals(6, third.size());
        assertEquals(first, new HashSet<>(third));
    }

    @Test
    public void loadersLeaveOutShortSongsWhenSet() {
        // Durations in milliseconds; Beta at 20,000 and Delta at 20,001 sit either side of the
        // short-song cutoff.
        addSong("Alpha", "Ann", "First", 180_000);
        addSong("Beta", "Ann", "Second", 20_000);
        addSong("Gamma", "Bob", "Third", 200_000);
        addSong("Delta", "Ann", "First", 20_001);

        // Songs come sorted by title; Ann has two albums, First and Second, and three songs.
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta", "Gamma"), titles(PlayerSongLoader.getAllSongs(app)));
        List<LocalArtistBean> artists = PlayerArtistLoader.getAllArtists(app);
        assertEquals(2, artists.size());
        assertEquals("Ann", artists.get(0).getName());
        assertEquals(2, artists.get(0).getAlbumCount());
        assertEquals(3, artists.get(0).getSongCount());

        PlayerSPHelper.setSettingIgnoreSongsLessThan(true);
        // With the setting on, Beta (20,000 ms) is left out and Delta (20,001 ms) kept.
        assertEquals(Arrays.asList("Alpha", "Delta", "Gamma"), titles(PlayerSongLoader.getAllSongs(app)));
        List<PlayerLocalAlbumBean> albums = PlayerAlbumLoader.getAllAlbums(app);
        // Album Second had only Beta, so it disappears, leaving First and Third.
        assertEquals(2, albums.size());
        assertEquals("First", albums.get(0).getTitle());
        assertEquals(Arrays.asList("Alpha", "Delta"), titles(albums.get(0).songs));
        // The same filter drops Ann's album count from two to one.
        assertEquals(1, PlayerArtistLoader.getAllArtists(app).get(0).getAlbumCount());
    }
}
