package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.AddToFolderLocalActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.AddToFolderOnlineActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ArtistDetailActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalSearchActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.MainActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.YoutubeSearchRecommendActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.MainSearchFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The first commit's wiring slips, one test a mend. */
public class SlipsTest extends AppTestBase {

    /** What the app posts on its EventBus. */
    public static class Heard {
        public final List<String> msgs = new ArrayList<>();

        @Subscribe
        public void on(PlayerMsgBean bean) {
            msgs.add(bean.msg);
        }
    }

    private final Heard heard = new Heard();

    @Before
    public void listen() {
        EventBus.getDefault().register(heard);
    }

    private static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private LocalSongBean song(String title, String artist) {
        addSong(title, artist, "Album", 200_000);
        List<LocalSongBean> songs = PlayerSongLoader.getAllSongs(app);
        for (LocalSongBean song : songs) {
            if (song.title.equals(title)) return song;
        }
        throw new AssertionError(title);
    }

    @Test
    public void addToFolderScreensTakeTheItemsTheyAreGiven() {
        LocalSongBean song = song("Rain Song", "Kite Runners");
        Intent local = new Intent(app, AddToFolderLocalActivity.class)
                .putParcelableArrayListExtra("LOCAL_SONG_LIST", new ArrayList<>(Collections.singletonList(song)));
        AddToFolderLocalActivity songs = start(AddToFolderLocalActivity.class, local);
        assertFalse(songs.isFinishing());
        tapRow(songs.findViewById(R.id.rv_folder), 0);
        assertTrue(PlayerDBHelper.isSongInDefaultFolder(app, song));
        assertTrue(songs.isFinishing());

        VideoBean video = new VideoBean("vid00000001", "Night Drive", "Orion Bay", apiBase + "thumb/vid00000001.png");
        Intent online = new Intent(app, AddToFolderOnlineActivity.class)
                .putParcelableArrayListExtra("VIDEO_LIST", new ArrayList<>(Collections.singletonList(video)));
        AddToFolderOnlineActivity videos = start(AddToFolderOnlineActivity.class, online);
        assertFalse(videos.isFinishing());
        tapRow(videos.findViewById(R.id.rv_folder), 0);
        assertTrue(PlayerDBHelper.isVideoInDefaultFolder(app, video));
        assertTrue(videos.isFinishing());
    }

    @Test
    public void searchTabFollowsTheHistory() {
        PlayerSPHelper.notFirstChooseInterests();
        MainActivity main = start(MainActivity.class);
        ((SmartTabLayout) main.findViewById(R.id.smart_tab)).getTabAt(3).performClick();
        settle();
        MainSearchFragment search = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainSearchFragment) search = (MainSearchFragment) fragment;
        }
        assertNotNull(search);
        View root = search.getView();
        assertEquals(View.GONE, root.findViewById(R.id.layout_history).getVisibility());

        PlayerDBHelper.addSearchHistory(app, "synthwave");
        EventBus.getDefault().post(new PlayerMsgBean("updateSearchHistory", null));
        settle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_history).getVisibility());
        ViewGroup tags = root.findViewById(R.id.tag_layout_history);
        assertEquals(1, tags.getChildCount());
        assertEquals("synthwave", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void slidingScreenHearsItsOwnLayoutPasses() {
        YoutubeSearchRecommendActivity first = start(YoutubeSearchRecommendActivity.class);
        YoutubeSearchRecommendActivity second = start(YoutubeSearchRecommendActivity.class);
        YoutubeService service = service(YoutubeService.class).get();
        // The service lets go of the first screen (and of any listener it added for it); the
        // second is now the one the player follows.
        service.unregisterSlidingPlayerActivity(first);
        service.showSaveMode();
        // A layout pass of the first screen, its panel collapsed, puts the player back in the
        // panel (showSmall), so the latest screen is no longer the save-mode one.
        assertTrue(first.isSlidingUpPanelCollapsed());
        first.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        service.startLatestActivity();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(second.getClass().getName(), next.getComponent().getClassName());
    }

    @Test
    public void subscribingLeavesTheArtistsPlaylistsOnScreen() {
        PlayerChannelBean channel = new PlayerChannelBean("UCr4yHx3hx9UziI_mb7xj-8_", "Amber Lane", "");
        Intent intent = new Intent(app, ArtistDetailActivity.class).putExtra("CHANNEL_BEAN", channel);
        ArtistDetailActivity activity = start(ArtistDetailActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rv_playlist);
        @SuppressWarnings("unchecked")
        List<PlayerPlaylistBean> shown = ((BaseQuickAdapter<PlayerPlaylistBean, ?>) list.getAdapter()).getData();
        waitFor(() -> shown.size() == 2);
        List<PlayerPlaylistBean> before = new ArrayList<>(shown);
        // One of them already waits to be recommended.
        PlayerDBHelper.addNewPlaylistsToWaiting(app, new ArrayList<>(shown.subList(0, 1)));

        activity.findViewById(R.id.iv_subscribe).performClick();
        settle();
        assertEquals(before, shown);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(PlayerDBHelper.queryChannels(app).contains(channel));
    }

    @Test
    public void localSearchCountsSongsAsSongs() {
        song("Rain Song", "Kite Runners");
        song("Rainbow", "Maya Brooks");
        song("Sunny Day", "Juno Park");
        LocalSearchActivity activity = start(LocalSearchActivity.class);
        ((EditText) activity.findViewById(R.id.et_search)).setText("rain");
        RecyclerView songs = activity.findViewById(R.id.rv_song);
        waitFor(() -> songs.getAdapter().getItemCount() == 2);
        assertEquals(app.getString(R.string.song_count, 2),
                ((TextView) activity.findViewById(R.id.tv_song_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_song).getVisibility());
    }

    @Test
    public void optionSheetsPostQueueRemovalOnlyWhenTheQueueChanges() {
        LocalSongBean first = song("Rain Song", "Kite Runners");
        LocalSongBean second = song("Rainbow", "Maya Brooks");
        PlayerMusicDataHolder.setSongList(Arrays.asList(first, second));
        PlayerMusicDataHolder.setCurrentIndex(0);
        YoutubeSearchRecommendActivity activity = start(YoutubeSearchRecommendActivity.class);
        heard.msgs.clear();

        activity.showSongOptions(second, true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_share).performClick();
        settle();
        assertFalse(heard.msgs.contains("removeSongFromQueue"));

        activity.showSongOptions(second, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove).performClick();
        settle();
        assertEquals(1, Collections.frequency(heard.msgs, "removeSongFromQueue"));
        assertEquals(Collections.singletonList(first), PlayerMusicDataHolder.getSongList());

        heard.msgs.clear();
        activity.showVideoOptions(new VideoBean("vid00000002", "Sea Breeze", "Orion Bay", ""), false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        settle();
        assertEquals(Collections.emptyList(), heard.msgs);
    }
}
