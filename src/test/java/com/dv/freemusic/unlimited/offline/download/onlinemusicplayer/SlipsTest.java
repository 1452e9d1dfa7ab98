/*
 * Robolectric tests that each drive one screen or the YoutubeService and check the result in the
 * database, the song holder, the messages gathered in heard.msgs or the next started intent. The
 * song helper turns a title into the LocalSongBean the loader returns, so a test can queue real
 * rows. Tests that count messages clear heard.msgs first, so only the steps under test are
 * counted.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.AddToFolderOnlineActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ArtistDetailActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.YoutubeSearchRecommendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The first commit's wiring slips that no job's test meets, one test a mend. */
public class SlipsTest extends AppTestBase {

    /**
     * Adds the song, reloads every song through PlayerSongLoader and returns the first whose title
     * equals the given one exactly, so asking for "Rain" would not return "Rain Song".
     */
    private LocalSongBean song(String title, String artist) {
        addSong(title, artist, "Album", 200_000);
        List<LocalSongBean> songs = PlayerSongLoader.getAllSongs(app);
        for (LocalSongBean song : songs) {
            if (song.title.equals(title)) return song;
        }
        // Reached only when no loaded song has the title; the title becomes the failure message.
        throw new AssertionError(title);
    }

    @Test
    public void addToFolderScreenTakesTheVideosItIsGiven() {
        VideoBean video = new VideoBean("vid00000001", "Night Drive", "Orion Bay", apiBase + "thumb/vid00000001.png");
        // The list goes in under the "VIDEO_LIST" key, and the screen staying open right after
        // start shows it accepted the list.
        Intent online = new Intent(app, AddToFolderOnlineActivity.class)
                .putParcelableArrayListExtra("VIDEO_LIST", new ArrayList<>(Collections.singletonList(video)));
        AddToFolderOnlineActivity videos = start(AddToFolderOnlineActivity.class, online);
        assertFalse(videos.isFinishing());
        // One tap on the first folder row must both store the video in the default folder and
        // close the screen.
        click(row(videos.findViewById(R.id.rv_folder), 0));
        assertTrue(PlayerDBHelper.isVideoInDefaultFolder(app, video));
        assertTrue(videos.isFinishing());
    }

    @Test
    public void slidingScreenHearsItsOwnLayoutPasses() {
        YoutubeSearchRecommendActivity first = start(YoutubeSearchRecommendActivity.class);
        YoutubeSearchRecommendActivity second = start(YoutubeSearchRecommendActivity.class);
        // The test calls the running service instance directly rather than going through a screen.
        YoutubeService service = service(YoutubeService.class).get();
        // The service lets go of the first screen (and of any listener it added for it); the
        // second is now the one the player follows.
        service.unregisterSlidingPlayerActivity(first);
        service.showSaveMode();
        // A layout pass of the first screen, its panel collapsed, puts the player back in the
        // panel (showSmall), so the latest screen is no longer the save-mode one.
        assertTrue(first.isSlidingUpPanelCollapsed());
        // The global layout callback is dispatched by hand, and only on the first screen's decor
        // view.
        first.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        service.startLatestActivity();
        // getNextStartedActivity gives the intent startLatestActivity fired; its component must be
        // the recommend screen's class.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(second.getClass().getName(), next.getComponent().getClassName());
    }

    @Test
    public void subscribingLeavesTheArtistsPlaylistsOnScreen() {
        PlayerChannelBean channel = new PlayerChannelBean("UCr4yHx3hx9UziI_mb7xj-8_", "Amber Lane", "");
        Intent intent = new Intent(app, ArtistDetailActivity.class).putExtra("CHANNEL_BEAN", channel);
        ArtistDetailActivity activity = start(ArtistDetailActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rv_playlist);
        // shown is the adapter's own data list, so it follows later changes; the copy taken below
        // is what it is compared with.
        @SuppressWarnings("unchecked")
        List<PlayerPlaylistBean> shown = ((BaseQuickAdapter<PlayerPlaylistBean, ?>) list.getAdapter()).getData();
        // Waits for both of the artist's playlists, so the snapshot holds exactly two.
        waitFor(() -> shown.size() == 2);
        List<PlayerPlaylistBean> before = new ArrayList<>(shown);
        // One of them already waits to be recommended.
        PlayerDBHelper.addNewPlaylistsToWaiting(app, new ArrayList<>(shown.subList(0, 1)));

        // Subscribing must leave the shown playlists unchanged even though one is already waiting,
        // and must store the channel.
        activity.findViewById(R.id.iv_subscribe).performClick();
        settle();
        assertEquals(before, shown);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(PlayerDBHelper.queryChannels(app).contains(channel));
    }

    @Test
    public void optionSheetsPostQueueRemovalOnlyWhenTheQueueChanges() {
        LocalSongBean first = song("Rain Song", "Kite Runners");
        LocalSongBean second = song("Rainbow", "Maya Brooks");
        PlayerMusicDataHolder.setSongList(Arrays.asList(first, second));
        PlayerMusicDataHolder.setCurrentIndex(0);
        YoutubeSearchRecommendActivity activity = start(YoutubeSearchRecommendActivity.class);
        // Drops messages posted while the screen opened, so only the sheets' messages are counted.
        heard.msgs.clear();

        activity.showSongOptions(second, true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Share leaves the queue alone, so no removal may be posted.
        sheet.findViewById(R.id.tv_share).performClick();
        settle();
        assertFalse(heard.msgs.contains("removeSongFromQueue"));

        activity.showSongOptions(second, true);
        // Remove must post exactly one removeSongFromQueue and leave only the first song queued.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove).performClick();
        settle();
        assertEquals(1, Collections.frequency(heard.msgs, "removeSongFromQueue"));
        assertEquals(Collections.singletonList(first), PlayerMusicDataHolder.getSongList());

        heard.msgs.clear();
        activity.showVideoOptions(new VideoBean("vid00000002", "Sea Breeze", "Orion Bay", ""), false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        settle();
        // The whole message list is compared, so sharing a video must post nothing at all.
        assertEquals(Collections.emptyList(), heard.msgs);
    }
}
