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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.YoutubeApiServer;

public class YoutubeApiTest extends AppTestBase {

    private static final String AMBER_LANE = "UCr4yHx3hx9UziI_mb7xj-8_";
    private static final String POP_HOT_100 = "PL0tmKXPDZpAemm1za7v0fHhvjwdbT2HwD";
    private static final String AVERY_STONE_ESSENTIALS = "PLUJtqcf5xT1xmAvHjiwZRkCOCfKZfBW9G";

    private final Answers answers = new Answers();
    private final PlayerYoutubeApi api = new PlayerYoutubeApi(answers);

    @Before
    public void setUpApi() {
        PlayerYoutubeApi.sCurrentKeySerial = 0;
        PlayerYoutubeApi.sErrorTimes = 0;
    }

    @After
    public void tearDownApi() {
        api.cancelCallList();
        PlayerPlaylistLoader.getInstance().cancelAll();
    }

    @Test
    public void videoStreamsGiveBeansAndPageOnWithTheNextPageToken() throws Exception {
        api.loadNewReleaseData(false);
        waitFor(() -> answers.videos != null);
        assertEquals(20, answers.videos.size());
        VideoBean newest = answers.videos.get(0);
        assertEquals(apiBase + "thumb/" + newest.id + ".png", newest.thumbUrl);
        assertTrue(newest.title.startsWith(newest.channelTitle + " - "));
        assertEquals("CA20", api.getNextPageToken());

        List<String> playlist = playlistVideoIds(POP_HOT_100);
        api.loadPlaylistData(POP_HOT_100, false);
        List<VideoBean> page = nextVideos();
        assertEquals(playlist.subList(0, 20), ids(page));
        VideoBean first = page.get(0);
        // A playlist item names the video's own channel, not the playlist's.
        assertTrue(first.title.startsWith(first.channelTitle + " - "));
        assertEquals(apiBase + "thumb/" + first.id + ".png", first.thumbUrl);
        assertEquals("CA20", api.getNextPageToken());
        api.loadPlaylistData(POP_HOT_100, true);
        assertEquals(playlist.subList(20, 40), ids(nextVideos()));
        assertEquals("CA40", api.getNextPageToken());

        api.loadChannelVideoData(AMBER_LANE, false);
        List<VideoBean> channel = nextVideos();
        assertEquals(4, channel.size());
        for (VideoBean video : channel) {
            assertEquals("Amber Lane", video.channelTitle);
            assertTrue(video.title.startsWith("Amber Lane - "));
        }
        assertEquals("a last page leaves no token", "", api.getNextPageToken());
    }

    @Test
    public void searchesGiveChannelsVideosPlaylistsAndTips() {
        api.loadSearchChannel("Avery Stone");
        waitFor(() -> answers.channels != null);
        PlayerChannelBean channel = answers.channels.get(0);
        assertEquals("Avery Stone", channel.title);
        assertEquals("UC4SbGcow8Ew7Xov4yoQfExG", channel.channelId);
        assertEquals(apiBase + "thumb/" + channel.channelId + ".png", channel.thumbUrl);

        api.loadSearchVideo("Golden Hearts");
        waitFor(() -> answers.videos != null);
        assertEquals("rhTuvqCdmPG", answers.videos.get(0).id);
        assertEquals("Amber Lane", answers.videos.get(0).channelTitle);

        api.loadSearchPlaylist("Avery Stone Essentials");
        waitFor(() -> answers.playlists != null);
        PlayerPlaylistBean found = answers.playlists.get(0);
        assertEquals(AVERY_STONE_ESSENTIALS, found.id);
        assertEquals("8", found.itemCount);
        assertEquals("Avery Stone", found.channelTitle);

        answers.playlists = null;
        api.loadChannelPlaylistData(AMBER_LANE);
        waitFor(() -> answers.playlists != null);
        List<String> titles = new ArrayList<>();
        for (PlayerPlaylistBean playlist : answers.playlists) {
            titles.add(playlist.title + " " + playlist.itemCount);
        }
        assertEquals(Arrays.asList("Uploads from Amber Lane 4", "Amber Lane Essentials 9"), titles);

        // Typing on: the earlier tip request is dropped, only the latest text's tips arrive.
        api.loadSearchTip("pap");
        api.loadSearchTip("amber l");
        waitFor(() -> answers.tips != null);
        assertFalse(answers.tips.isEmpty());
        for (String tip : answers.tips) {
            assertTrue(tip, tip.contains("amber l"));
        }
        assertEquals(1, answers.tipAnswers);
        assertEquals(0, answers.failures);
    }

    @Test
    public void limitedKeyIsSwappedAndFailureComesOnceEveryKeyIsLimited() {
        YoutubeApiServer.failNext(429, 2);
        api.loadSearchVideo("Neon Stars");
        waitFor(() -> answers.videos != null);
        assertEquals(Arrays.asList(PlayerYoutubeApi.API_KEY), keysOf("q=Neon"));
        assertEquals(0, answers.failures);

        for (String key : PlayerYoutubeApi.API_KEY) {
            YoutubeApiServer.limitKey(key, 403);
        }
        api.loadSearchPlaylist("Sleep Anthems");
        waitFor(() -> answers.failures > 0);
        assertEquals("each key is tried once", PlayerYoutubeApi.API_KEY.length, keysOf("q=Sleep").size());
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
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse("the answer is waiting on the main thread", shadowOf(Looper.getMainLooper()).isIdle());
        api.cancelCallList();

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
        PlayerVideoDataHolder.setVideoList(new ArrayList<VideoBean>());
        PlayerPlaylistBean playlist = new PlayerPlaylistBean(AVERY_STONE_ESSENTIALS, "Avery Stone Essentials", "", "8");
        YoutubeApiServer.failNext(500, 1);
        PlayerPlaylistLoader.getInstance().playAll(playlist);
        waitFor(() -> !PlayerVideoDataHolder.getVideoList().isEmpty());
        settle();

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

    private List<VideoBean> nextVideos() {
        answers.videos = null;
        waitFor(() -> answers.videos != null);
        return answers.videos;
    }

    private static List<String> keysOf(String query) {
        return YoutubeApiServer.requests().stream().filter(r -> r.contains(query))
                .map(r -> r.replaceAll(".*[?&]key=([^&]*).*", "$1")).collect(Collectors.toList());
    }

    private static List<String> ids(List<VideoBean> videos) {
        return videos.stream().map(video -> video.id).collect(Collectors.toList());
    }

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

    private static class Answers implements PlayerYoutubeApi.YoutubeCallback {
        List<PlayerChannelBean> channels;
        List<VideoBean> videos;
        List<PlayerPlaylistBean> playlists;
        List<String> tips;
        int tipAnswers;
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
            tips = list;
            tipAnswers++;
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }
}
