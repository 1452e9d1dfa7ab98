/*
 * Drives the Browse-related screens end to end under Robolectric and checks what they show against
 * the app's database helpers and the JSON data file named by YoutubeApiServer.DEFAULT_DATA. Most
 * tests enter through openMain, which marks the interests choice as done before MainActivity
 * starts, then click through with the base class's click and follow and wait until the target
 * list's adapter holds data. Expected video ids come from standinIds, which reads that same data
 * file, so the assertions compare screen contents with the file's playlists rather than with fixed
 * ids. The small helpers cast views to RecyclerView and BaseQuickAdapter and throw
 * ClassCastException on any other view.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper.*;
import static com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.*;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.*;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.CarouselViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.stream.Collectors;

import standin.YoutubeApiServer;

/** Jobs 2 to 7: music taste, the Browse tab and the online screens it leads to. */
public class BrowseJobsTest extends AppTestBase {

    @Test
    public void musicTasteNeedsGenreAndThemeThenSavesAndFetches() throws Exception {
        // The taste screen is reached through the navigation menu's music-taste entry, so
        // MainActivity must already be open.
        MainActivity main = openMain();
        click(main.findViewById(R.id.iv_nav));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.d_musictaste));
        ChooseInterestsActivity taste = follow(main, ChooseInterestsActivity.class);
        ViewPager pages = taste.findViewById(R.id.vp_interests);
        View ok = taste.findViewById(R.id.tv_operate);
        // With nothing chosen, OK only shows the "at least" toast and leaves the pager on page 0.
        click(ok);
        assertEquals(taste.getString(R.string.choose_interests_at_least), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pages.getCurrentItem());
        // The order matters: a genre row and OK on page 0, then a theme row and OK on page 1,
        // which saves both choices.
        click(row(list(pages.getChildAt(0)), 0));
        click(ok);
        click(row(list(pages.getChildAt(1)), 0));
        click(ok);

        // Index 0 of each list is what row 0 of each page showed, so these are the beans the
        // interests tables should now hold.
        PlayerGenresBean pop = getGenresList(app).get(0);
        PlayerGenresBean theme = getThemeList(app).get(0);
        assertEquals(Arrays.asList(pop, theme), Arrays.asList(queryGenresInterests(app).get(0), queryThemeInterests(app).get(0)));
        // Waiting: the genre's playlists from the third on and the theme's, and the videos of the
        // genre's first two playlists.
        List<PlayerPlaylistBean> waiting = new ArrayList<>(pop.genresList.subList(2, pop.genresList.size()));
        waiting.addAll(theme.genresList);
        List<PlayerPlaylistBean> playlists = recommendNewPlaylists(app);
        // Exactly six playlists must come back, each drawn from the waiting pool built above.
        assertTrue(playlists.size() == 6 && waiting.containsAll(playlists));
        // The pool of possible videos is the first 20 ids, one page, of each of the genre's first
        // two playlists, 40 ids in all.
        List<String> fetched = new ArrayList<>(standinIds(pop.genresList.get(0).id).subList(0, 20));
        fetched.addAll(standinIds(pop.genresList.get(1).id).subList(0, 20));
        List<VideoBean> videos = new ArrayList<>();
        // The condition both reads and collects: addAll returns false while the call yields
        // nothing, so videos ends up holding the one non-empty batch that ended the wait.
        waitFor(() -> videos.addAll(recommendNewVideos(app)));
        assertTrue(videos.size() == 20 && fetched.containsAll(ids(videos)));
    }

    @Test
    public void browseTabFillsItsListsAndLinksOn() throws Exception {
        // Seeding the waiting queues before MainActivity opens gives the daily playlist and daily
        // video sections data to show.
        addNewPlaylistsToWaiting(app, getThemeList(app).get(1).genresList);
        addNewVideosToWaiting(app, new ArrayList<>(Arrays.asList(
                new VideoBean("dailyA", "Daily A", "Channel", ""), new VideoBean("dailyB", "Daily B", "Channel", ""))));
        MainActivity main = openMain();
        RecyclerView newRelease = main.findViewById(R.id.rv_new_release);
        waitFor(() -> adapter(newRelease).getData().size() > 0);

        // standinIds(null) lists every video in the file, newest first, so the new-release row
        // should show its first ten.
        assertEquals(standinIds(null).subList(0, 10), ids(newRelease));
        // The carousel: the three banner playlists, then the newest release as the recommended video.
        CarouselViewPager carousel = main.findViewById(R.id.vp_carousel);
        assertEquals(((VideoBean) adapter(newRelease).getData().get(0)).title, text(carousel.mViewList.get(3), R.id.tv_title));
        // Expected counts: four carousel views (three banners plus the recommended video), the two
        // seeded daily videos, three daily playlists and eight artists.
        assertEquals(Arrays.asList(4, 2, 3, 8), Arrays.asList(carousel.mViewList.size(), count(main, R.id.rv_daily_video),
                count(main, R.id.rv_daily_playlist), count(main, R.id.rv_daily_artist)));
        int[] links = {R.id.tv_charts, R.id.tv_genres, R.id.tv_more_artist, R.id.tv_more_new_release};
        Class<?>[] screens = {ChartActivity.class, GenresActivity.class, ArtistActivity.class,
                PlayerYoutubeNewReleaseActivity.class};
        // getNextStartedActivity hands back started intents in order, so each pass checks only the
        // screen that its own click started.
        for (int i = 0; i < links.length; i++) {
            click(main.findViewById(links[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void chartOpensItsPlaylistScreen() throws Exception {
        ChartActivity charts = openFromBrowse(R.id.tv_charts, ChartActivity.class);
        // Row 0 of the chart list is the first chart, the bean read below.
        click(row(charts.findViewById(R.id.rv_chart), 0));
        YoutubePlaylistActivity playlist = follow(charts, YoutubePlaylistActivity.class);
        RecyclerView videos = firstPage(playlist, R.id.rv_youtube_playlist);

        PlayerPlaylistBean chart = getChart(app).charts.get(0);
        assertEquals(chart.title, text(playlist, R.id.tv_title));
        // A playlist's first page is its first 20 videos.
        assertEquals(standinIds(chart.id).subList(0, 20), ids(videos));
    }

    @Test
    public void genreDetailShowsHotPlaylistsAndVideosAndShuffles() throws Exception {
        GenresActivity genres = openFromBrowse(R.id.tv_genres, GenresActivity.class);
        click(row(genres.findViewById(R.id.rv_genres), 0));
        GenresDetailActivity detail = follow(genres, GenresDetailActivity.class);
        RecyclerView hotVideos = firstPage(detail, R.id.rv_video);

        PlayerGenresBean pop = getGenresList(app).get(0);
        // The detail screen shows six hot playlists; its video list is the first page of the
        // genre's first playlist.
        assertEquals(6, count(detail, R.id.rv_playlist));
        List<String> hot = standinIds(pop.genresList.get(0).id).subList(0, 20);
        assertEquals(hot, ids(hotVideos));
        click(detail.findViewById(R.id.btn_shuffle));
        // Compared as sets because shuffling reorders the queue but keeps its members.
        assertEquals(new HashSet<>(hot), new HashSet<>(ids(PlayerVideoDataHolder.getVideoList())));
        click(detail.findViewById(R.id.tv_more_playlist));
        PlayerGenresHotPlaylistActivity more = follow(detail, PlayerGenresHotPlaylistActivity.class);
        // The full hot-playlist screen is expected to list the genre's playlists less two.
        assertEquals(pop.genresList.size() - 2, count(more, R.id.rv_playlist));
    }

    @Test
    public void themeTileAndFmRadioTabOpenThemePlaylists() throws Exception {
        GenresActivity genres = openFromBrowse(R.id.tv_genres, GenresActivity.class);
        // The tap goes to the thumbnail inside row 1, not the row itself, and opens the second
        // theme.
        click(row(genres.findViewById(R.id.rv_theme), 1).findViewById(R.id.iv_thumb));
        GenresThemeActivity theme = follow(genres, GenresThemeActivity.class);
        assertEquals(getThemeList(app).get(1).genresList.size(), count(theme, R.id.rv_playlist));

        // A second MainActivity in the same test: tab 2 holds the FM start button, which opens the
        // first theme.
        MainActivity main = openMain();
        click(((SmartTabLayout) main.findViewById(R.id.smart_tab)).getTabAt(2));
        click(main.findViewById(R.id.btnstartfm));
        GenresThemeActivity radio = follow(main, GenresThemeActivity.class);
        assertEquals(getThemeList(app).get(0).title, text(radio, R.id.tv_toolbar_title));
    }

    @Test
    public void artistDetailShowsPlaylistsAndVideosAndSubscribes() throws Exception {
        ArtistActivity artists = openFromBrowse(R.id.tv_more_artist, ArtistActivity.class);
        // The artist list is not clickable in a useful way until the sticky adapter exists.
        waitFor(() -> artists.mStickyAdapter != null);
        click(row(artists.findViewById(R.id.rv_artist), 1)); // row 0 is the "Hot" header
        ArtistDetailActivity detail = follow(artists, ArtistDetailActivity.class);
        // Both flags must be set, otherwise the playlist and video lists may still be empty.
        waitFor(() -> detail.mFinishPlaylist && detail.mFinishVideo);

        // The first hot artist sits in list row 1, after the header.
        PlayerChannelBean amber = getArtist(app).hots.get(0);
        assertEquals(2, count(detail, R.id.rv_playlist));
        // The whole playlist is expected here, not one 20-video page.
        List<String> videos = standinIds(getChannelPlaylistId(app, amber.channelId));
        assertEquals(videos, ids((View) detail.findViewById(R.id.rv_video)));
        // A failed next page (the stand-in's artists fit in one page, so the failure comes as the API
        // client delivers it) leaves what was loaded.
        detail.onFailure();
        settle();
        assertEquals(videos, ids((View) detail.findViewById(R.id.rv_video)));
        assertEquals(2, count(detail, R.id.rv_playlist));
        click(detail.findViewById(R.id.iv_subscribe));
        // Subscribing stores exactly this channel and no other.
        assertEquals(Arrays.asList(amber), queryChannels(app));
    }

    @Test
    public void artistAnswerBeforeTheFirstFrameIsNotHiddenUnderTheLoadingView() {
        // Started directly, without openMain, so only the artist list screen exists.
        ArtistActivity artists = start(ArtistActivity.class);
        waitFor(() -> artists.mStickyAdapter != null);
        // Armed before the row tap so that the detail screen's requests fail; the numbers are
        // passed as given.
        YoutubeApiServer.failNext(500, 100);
        click(row(artists.findViewById(R.id.rv_artist), 1));
        // Both answers (failures) are handled before the artist screen draws its first frame.
        ActivityController<ArtistDetailActivity> controller = Robolectric.buildActivity(ArtistDetailActivity.class,
                shadowOf(artists).getNextStartedActivity()).create();
        ArtistDetailActivity detail = controller.get();
        // The swipe-refresh view being enabled is what the test takes as both failures having been
        // handled.
        waitFor(() -> detail.findViewById(R.id.swipe_refresh).isEnabled());
        YoutubeApiServer.reset();
        // Only now does the screen run the rest of its lifecycle and draw, after the answers
        // arrived.
        controller.start().postCreate(null).resume().visible();
        settle();
        // The first row's first child must be the error text, not a loading view.
        View shown = ((ViewGroup) row(detail.findViewById(R.id.rv_video), 0)).getChildAt(0);
        assertEquals("No network. Pull down to retry", ((TextView) shown).getText().toString());
        // A controller-built activity is torn down by hand.
        controller.pause().stop().destroy();
    }

    @Test
    public void playlistScreenPagesOnPlaysAllAndSubscribes() throws Exception {
        MainActivity main = openMain();
        // Carousel view 0 is the first banner playlist.
        click(((CarouselViewPager) main.findViewById(R.id.vp_carousel)).mViewList.get(0));
        YoutubePlaylistActivity playlist = follow(main, YoutubePlaylistActivity.class);
        // Two pages are loaded, so 40 ids are expected.
        RecyclerView videos = loadMore(firstPage(playlist, R.id.rv_youtube_playlist));

        PlayerPlaylistBean banner = getBannerList(app).get(0);
        assertEquals(standinIds(banner.id).subList(0, 40), ids(videos));
        click(playlist.findViewById(R.id.fab_play_all));
        // Play all queues every loaded video, in list order.
        assertEquals(standinIds(banner.id).subList(0, 40), ids(PlayerVideoDataHolder.getVideoList()));
        click(playlist.findViewById(R.id.iv_subscribe));
        // Subscribing stores this one playlist.
        assertEquals(Arrays.asList(banner), queryPlaylists(app));
    }

    @Test
    public void newReleasesScreenPagesOn() throws Exception {
        PlayerYoutubeNewReleaseActivity releases = openFromBrowse(R.id.tv_more_new_release,
                PlayerYoutubeNewReleaseActivity.class);
        // As with playlists, the first page plus one more gives the 40 newest videos.
        RecyclerView videos = loadMore(firstPage(releases, R.id.rv_youtube_playlist));
        assertEquals(releases.getString(R.string.new_release), text(releases, R.id.tv_title));
        assertEquals(standinIds(null).subList(0, 40), ids(videos));
    }

    private MainActivity openMain() {
        // Without this call the app's first-start interests choice would come first; MainActivity
        // is then started.
        PlayerSPHelper.notFirstChooseInterests();
        return start(MainActivity.class);
    }

    private <T extends Activity> T openFromBrowse(int link, Class<T> screen) {
        // Each call starts a fresh MainActivity before clicking the given link.
        MainActivity main = openMain();
        click(main.findViewById(link));
        return follow(main, screen);
    }

    private RecyclerView firstPage(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Waits on getData, the loaded items, rather than on the item count.
        waitFor(() -> adapter(list).getData().size() > 0);
        return list;
    }

    /** Scrolls to the end of a paged list, where its footer asks for the next page, and waits for it. */
    private RecyclerView loadMore(RecyclerView list) {
        // The count comes from getData, while the last row position comes from getItemCount, which
        // may include a footer.
        int before = adapter(list).getData().size();
        row(list, adapter(list).getItemCount() - 1);
        // Waits until at least one more item has arrived; if no page comes, the result depends on
        // waitFor's limit.
        waitFor(() -> adapter(list).getData().size() > before);
        return list;
    }

    private static RecyclerView list(View view) {
        // Follows first children down until it reaches a RecyclerView, e.g. page, then wrapper,
        // then list; it throws if it meets a view that is neither kind.
        return view instanceof RecyclerView ? (RecyclerView) view : list(((ViewGroup) view).getChildAt(0));
    }

    private static int count(Activity screen, int listId) {
        // getItemCount counts every adapter row, which can differ from getData's size.
        return adapter(screen.findViewById(listId)).getItemCount();
    }

    private static BaseQuickAdapter<?, ?> adapter(View list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    /** The ids of the videos a list shows (the video adapters leave their ad rows out of getData). */
    private static List<String> ids(View list) {
        return ids(adapter(list).getData());
    }

    private static List<String> ids(List<?> videos) {
        // Every item must be a VideoBean, otherwise the cast throws.
        return videos.stream().map(video -> ((VideoBean) video).id).collect(Collectors.toList());
    }

    /** The ids of a stand-in playlist's videos, or with null of its music chart (newest first). */
    private static List<String> standinIds(String playlistId) throws Exception {
        // The file is read again on each call and decoded as UTF-8.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(YoutubeApiServer.DEFAULT_DATA)), "UTF-8"));
        JSONArray videos = data.getJSONArray("videos");
        List<JSONObject> found = new ArrayList<>();
        JSONArray playlists = data.getJSONArray("playlists");
        for (int i = 0; i < playlists.length(); i++) {
            JSONObject playlist = playlists.getJSONObject(i);
            // The id check sits in the loop condition, so only a matching playlist adds anything;
            // its "videos" are indexes into the top-level array, and [3, 0] adds videos[3] then
            // videos[0].
            for (int j = 0; playlist.getString("id").equals(playlistId) && j < playlist.getJSONArray("videos").length(); j++) {
                found.add(videos.getJSONObject(playlist.getJSONArray("videos").getInt(j)));
            }
        }
        // A playlist's id never equals null, so with null the loop above adds nothing and this
        // branch collects every video.
        if (playlistId == null) {
            for (int i = 0; i < videos.length(); i++) {
                found.add(videos.getJSONObject(i));
            }
            // Descending string order on "published"; a video without one sorts as the empty
            // string and comes last.
            found.sort((a, b) -> b.optString("published").compareTo(a.optString("published")));
        }
        return found.stream().map(video -> video.optString("id")).collect(Collectors.toList());
    }
}
