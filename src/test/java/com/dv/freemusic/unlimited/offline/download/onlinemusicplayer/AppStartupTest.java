/*
 * Checks three parts of start-up. The manifest's application is PlayerMyApp, and it takes the
 * region from the SIM, then the locale, then "IN". Its onCreate restores the saved music and video
 * queues with their first items current. A later run goes from StartActivity to MainActivity,
 * whose four tabs move the pager and title when clicked. app.onCreate is called again by hand so
 * start-up runs against the state each test prepares.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerMyApp;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerYoutubeApi;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.MainActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.start.StartActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;

/** The app's start-up as the manifest names it, and the launcher on a later run. */
public class AppStartupTest extends AppTestBase {

    /**
     * Reruns start-up with the given SIM country and default locale and returns the region it set;
     * finally puts the default locale back so later code keeps its own.
     */
    private String regionAfterStartUp(String simCountry, Locale locale) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(simCountry);
        Locale saved = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            app.onCreate();
        } finally {
            Locale.setDefault(saved);
        }
        return PlayerMyApp.sRegionCode;
    }

    @Test
    public void startUpSetsRegionAndKey() {
        // RuntimeEnvironment builds the application class named in the manifest, so this confirms
        // the manifest names PlayerMyApp.
        assertTrue(app instanceof PlayerMyApp);
        assertEquals(app, PlayerMyApp.getInstance());

        // SIM country first, then the locale's country, then "IN".
        assertEquals("US", regionAfterStartUp("us", Locale.FRANCE));
        // sIsIN follows the last start-up: false for "US", true once the fallback gives "IN".
        assertFalse(PlayerMyApp.sIsIN);
        // An empty SIM country falls through to the locale, and Locale.FRANCE carries country FR.
        assertEquals("FR", regionAfterStartUp("", Locale.FRANCE));
        // new Locale("en") has a language but no country, so neither source gives a region and the
        // fallback applies.
        assertEquals("IN", regionAfterStartUp("", new Locale("en")));
        assertTrue(PlayerMyApp.sIsIN);

        assertTrue(PlayerYoutubeApi.sCurrentKeySerial >= 0
                && PlayerYoutubeApi.sCurrentKeySerial < PlayerYoutubeApi.API_KEY.length);
    }

    @Test
    public void startUpRestoresTheSavedQueuesFromTheirFirstItem() {
        // Arguments are checked field by field below: track 3, year 2019, duration 60000 ms,
        // dateModified 99.
        LocalSongBean song1 = new LocalSongBean("11", "One", 3, 2019, 60000, "/sdcard/1.mp3", 99, "5", "Al", "7", "Ar");
        LocalSongBean song2 = new LocalSongBean("12", "Two", 2, 2020, 70000, "/sdcard/2.mp3", 0, "5", "Al", "7", "Ar");
        VideoBean video1 = new VideoBean("vid1", "A video", "A channel", "http://thumb/vid1");
        video1.playedTimes = 7;
        VideoBean video2 = new VideoBean("vid2", "B video", "B channel", "http://thumb/vid2");
        PlayerDBHelper.updateMusicLatestPlayingQueue(app, Arrays.asList(song1, song2));
        PlayerDBHelper.updateVideoLatestPlayingQueue(app, Arrays.asList(video1, video2));
        // Before the restart the second items are current.
        PlayerMusicDataHolder.setSongList(Arrays.asList(song2));
        PlayerMusicDataHolder.setCurrentIndex(0);
        PlayerVideoDataHolder.setVideoList(Arrays.asList(video2));
        PlayerVideoDataHolder.setCurrentIndex(0);

        app.onCreate();

        // Both lists come back in saved order, and the current item is the first, not the one
        // current before.
        assertEquals(Arrays.asList(song1, song2), PlayerMusicDataHolder.getSongList());
        LocalSongBean song = PlayerMusicDataHolder.getCurrentSong();
        assertEquals(Arrays.asList("11", "One", "/sdcard/1.mp3", "5", "Al", "7", "Ar"),
                Arrays.asList(song.id, song.title, song.data, song.albumId, song.album, song.artistId, song.artistName));
        // duration and dateModified compare as Long, so the expected values are written 60000L and
        // 99L; an Integer would never equal them.
        assertEquals(Arrays.asList(3, 2019, 60000L, 99L), Arrays.asList(song.track, song.year, song.duration, song.dateModified));
        assertEquals(Arrays.asList(video1, video2), PlayerVideoDataHolder.getVideoList());
        VideoBean video = PlayerVideoDataHolder.getCurrentVideo();
        assertEquals(Arrays.asList("vid1", "A video", "A channel", "http://thumb/vid1"),
                Arrays.asList(video.id, video.title, video.channelTitle, video.thumbUrl));
        assertEquals(7, video.playedTimes);
    }

    @Test
    public void laterRunOpensMainWithFourTabs() {
        // Marks the interests as chosen so StartActivity takes its MainActivity branch.
        PlayerSPHelper.notFirstChooseInterests();
        StartActivity start = start(StartActivity.class);
        MainActivity main = follow(start, MainActivity.class);
        assertTrue(start.isFinishing());

        ViewPager pager = main.findViewById(R.id.vp_main);
        SmartTabLayout tabs = main.findViewById(R.id.smart_tab);
        TextView title = main.findViewById(R.id.txt);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Browse", title.getText().toString());
        // getCreatedFromResId tells which drawable resource each tab icon came from.
        assertEquals(R.drawable.toggle_main_tab_youtube, shadowOf(((ImageView) tabs.getTabAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.toggle_main_tab_favorite, shadowOf(((ImageView) tabs.getTabAt(1)).getDrawable()).getCreatedFromResId());
        // Each tab click must move the pager to that page and change the title; settle lets the
        // page change and its listeners run first.
        tabs.getTabAt(1).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Library", title.getText().toString());
        tabs.getTabAt(3).performClick();
        settle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Search", title.getText().toString());
    }
}
