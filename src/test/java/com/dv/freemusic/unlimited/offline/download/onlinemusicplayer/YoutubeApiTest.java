/*
 * Exercises PlayerYoutubeApi and PlayerPlaylistLoader against YoutubeApiServer, which each test
 * scripts with failNext and limitKey and then reads back through requests(). Every API result
 * lands in the Answers fields, which the tests poll with waitFor and check after settle. keysOf
 * pulls the key parameter out of the recorded requests, which shows the order in which API keys
 * were tried. The static key state on PlayerYoutubeApi is reset before each test, and pending
 * calls and loader work are cancelled after it, so one test's rotation or late answers cannot
 * reach the next.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerYoutubeApi;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerPlaylistLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.YoutubeApiServer;

public class YoutubeApiTest extends AppTestBase {

    private static final String AVERY_STONE_ESSENTIALS = "PLUJtqcf5xT1xmAvHjiwZRkCOCfKZfBW9G";

    /**
     * The api is built with answers as its callback, so every success or failure it reports is
     * recorded here.
     */
    private final Answers answers = new Answers();
    private final PlayerYoutubeApi api = new PlayerYoutubeApi(answers);

    @Before
    public void setUpApi() {
        // Both fields are static, so without this reset a previous test's key rotation and error
        // count would carry over.
        PlayerYoutubeApi.sCurrentKeySerial = 0;
        PlayerYoutubeApi.sErrorTimes = 0;
    }

    @After
    public void tearDownApi() {
        // Cancels calls that are still in flight so they cannot deliver into the next test's
        // Answers.
        api.cancelCallList();
        PlayerPlaylistLoader.getInstance().cancelAll();
    }

    @Test
    public void limitedKeyIsSwappedAndFailureComesOnceEveryKeyIsLimited() {
        // The next two requests are scripted to fail with 429. The search must still succeed,
        // having tried the keys in API_KEY order, and must report no failure.
        YoutubeApiServer.failNext(429, 2);
        api.loadSearchVideo("Neon Stars");
        waitFor(() -> answers.videos != null);
        assertEquals(Arrays.asList(PlayerYoutubeApi.API_KEY), keysOf("q=Neon"));
        assertEquals(0, answers.failures);

        for (String key : PlayerYoutubeApi.API_KEY) {
            // With every key limited, key rotation runs out, and the search must end in onFailure.
            YoutubeApiServer.limitKey(key, 403);
        }
        api.loadSearchPlaylist("Sleep Anthems");
        waitFor(() -> answers.failures > 0);
        assertEquals("each key is tried once", PlayerYoutubeApi.API_KEY.length, keysOf("q=Sleep").size());
        // A second check after settle makes sure no late onFailure follows the first one.
        settle();
        assertEquals(1, answers.failures);
        assertNull(answers.playlists);
    }

    @Test
    public void cancelledCallsAreNeitherDeliveredNorFailures() throws Exception {
        api.loadSearchVideo("Electric Waves");
        api.cancelCallList();

        // An answer already on its way to the main thread is dropped too.
        api.loadSearchChannel("Coral Drive");
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 seconds until the main looper has queued work, meaning the channel
        // answer is posted but not yet run. The cancel that follows then hits an answer that is
        // already queued.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse("the answer is waiting on the main thread", shadowOf(Looper.getMainLooper()).isIdle());
        api.cancelCallList();

        // A call made after cancelCallList must still be delivered. The sleep and settle give any
        // dropped answers time to surface before the null checks.
        api.loadSearchPlaylist("Chill Favourites");
        waitFor(() -> answers.playlists != null);
        Thread.sleep(200);
        settle();
        assertNull(answers.videos);
        assertNull(answers.channels);
        assertEquals(0, answers.failures);
    }

    @Test
    public void playAllRetriesAfterAFailureAndQueuesTheWholePlaylist() throws Exception {
        // Starts from an empty list, so the later non-empty check only passes once playAll has
        // filled it.
        PlayerVideoDataHolder.setVideoList(new ArrayList<VideoBean>());
        PlayerPlaylistBean playlist = new PlayerPlaylistBean(AVERY_STONE_ESSENTIALS, "Avery Stone Essentials", "", "8");
        // Only the first playlist request fails, with 500.
        YoutubeApiServer.failNext(500, 1);
        PlayerPlaylistLoader.getInstance().playAll(playlist);
        waitFor(() -> keysOf(AVERY_STONE_ESSENTIALS).size() == 1);
        // About half a second of real time passes with settle calls, but the main looper clock is
        // not advanced past delayed work.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            settle();
        }
        assertEquals("the loader waits before it asks again", 1, keysOf(AVERY_STONE_ESSENTIALS).size());
        // idleFor moves the Robolectric main looper clock forward 3 seconds and runs tasks due in
        // that span, which releases the delayed retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !PlayerVideoDataHolder.getVideoList().isEmpty());
        settle();

        // The expected order is read from the data file itself, not from the loader.
        List<String> expected = playlistVideoIds(AVERY_STONE_ESSENTIALS);
        assertEquals(expected, ids(PlayerVideoDataHolder.getVideoList()));
        assertEquals(0, PlayerVideoDataHolder.getCurrentIndex());
        assertEquals(expected, ids(PlayerDBHelper.queryVideoLatestPlayingQueue(app)));
        assertNull("the loader is done once the videos play", PlayerPlaylistLoader.getInstance().getCurrentPlaylist());
    }

    @Test
    public void savingAVideoQueuesSimilarVideosForRecommendation() {
        VideoBean video = new VideoBean("T1FdrdjNrDZ", "Amber Lane - Paper Stars (Audio)", "Amber Lane", "");
        assertTrue(PlayerDBHelper.toggleVideoInDefaultFolder(app, video));
        List<List<VideoBean>> recommended = new ArrayList<>();
        // Polls recommendNewVideos, keeps only non-empty batches, and stops at the first one.
        waitFor(() -> {
            List<VideoBean> batch = PlayerDBHelper.recommendNewVideos(app);
            if (!batch.isEmpty()) {
                recommended.add(batch);
            }
            return !recommended.isEmpty();
        });
        List<String> ids = ids(recommended.get(0));
        assertFalse(ids.contains(video.id));
        assertTrue(ids.containsAll(Arrays.asList("rhTuvqCdmPG", "WHDkoOpBThF", "YjKU4T1NB_5")));
    }

    private static List<String> keysOf(String query) {
        // Keeps requests whose text contains query as a substring, then reduces each to its key
        // value. For example, "search?q=Neon&key=abc&part=x" gives "abc". A request with no key
        // parameter is kept whole.
        return YoutubeApiServer.requests().stream().filter(r -> r.contains(query))
                .map(r -> r.replaceAll(".*[?&]key=([^&]*).*", "$1")).collect(Collectors.toList());
    }

    private static List<String> ids(List<VideoBean> videos) {
        return videos.stream().map(video -> video.id).collect(Collectors.toList());
    }

    /**
     * Finds the playlist with this id and maps its "videos" entries, which are indexes into the
     * top-level "videos" array, to ids. For example, indexes [2, 0] give the ids of videos[2] and
     * then videos[0]. No match gives an empty list.
     */
    private static List<String> playlistVideoIds(String playlistId) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(YoutubeApiServer.DEFAULT_DATA)),
                StandardCharsets.UTF_8));
        JSONArray playlists = data.getJSONArray("playlists");
        JSONArray videos = data.getJSONArray("videos");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < playlists.length(); i++) {
            if (playlists.getJSONObject(i).getString("id").equals(playlistId)) {
                JSONArray indices = playlists.getJSONObject(i).getJSONArray("videos");
                for (int j = 0; j < indices.length(); j++) {
                    ids.add(videos.getJSONObject(indices.getInt(j)).getString("id"));
                }
            }
        }
        return ids;
    }

    /**
     * Keeps the last list of each kind and counts failures. A null list means that callback never
     * ran, and search tips are ignored.
     */
    private static class Answers implements PlayerYoutubeApi.YoutubeCallback {
        List<PlayerChannelBean> channels;
        List<VideoBean> videos;
        List<PlayerPlaylistBean> playlists;
        int failures;

        @Override
        public void onChannelSuccessful(List<PlayerChannelBean> list) {
            channels = list;
        }

        @Override
        public void onVideoSuccessful(List<VideoBean> list) {
            videos = list;
        }

        @Override
        public void onPlaylistSuccessful(List<PlayerPlaylistBean> list) {
            playlists = list;
        }

        @Override
        public void onSearchTipSuccessful(List<String> list) {
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }
}
