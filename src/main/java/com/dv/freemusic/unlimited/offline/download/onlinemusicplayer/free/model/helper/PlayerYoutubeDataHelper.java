/*
 * Reads a bundled JSON asset and turns its sections into beans for the online browsing screens. It
 * also has two helpers that hand a video to other apps through intents. Every getter goes through
 * data(), which caches the asset text in a static field but parses it again on each call, so the
 * JSON tree and the beans built from it are new every time. Genres, themes, banners and charts all
 * use playlists() for their playlist arrays. The "artists" section is read in two ways: getArtist
 * builds beans from it, and getChannelPlaylistId scans it for one id.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerArtistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChartBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The YouTube data shipped with the app (assets/youtube_data.json): genres, themes, banners,
 * charts, artists and search suggestions. Every call builds new beans and lists, so callers may
 * change them freely. Also opens and shares videos.
 */
public class PlayerYoutubeDataHelper {
    private static final String DATA_FILE = "youtube_data.json";
    private static final String WATCH_URL = "https://www.youtube.com/watch?v=";

    /**
     * Raw asset text, filled on the first successful call to data() and kept for the life of the
     * process; if that read throws, it stays null and the next call tries again.
     */
    private static String sData;

    /**
     * Synchronized so two threads cannot fill the cache at once; an unreadable asset and malformed
     * JSON both surface as IllegalStateException, so callers handle no checked exception.
     */
    private static synchronized JSONObject data(Context context) {
        try {
            if (sData == null) {
                try (InputStream in = context.getAssets().open(DATA_FILE)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    // Decoded only after the whole stream is copied, so a multi-byte UTF-8
                    // character split across two 8192-byte reads still decodes whole.
                    sData = out.toString("UTF-8");
                }
            }
            // A fresh parse on each call means no caller can change what later callers see.
            return new JSONObject(sData);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE, e);
        }
    }

    /**
     * Each array entry becomes one playlist bean; "itemCount" is read as a string, and a missing
     * key comes through optString as an empty string.
     */
    private static ArrayList<PlayerPlaylistBean> playlists(JSONArray array) {
        ArrayList<PlayerPlaylistBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            list.add(new PlayerPlaylistBean(o.optString("id"), o.optString("title"),
                    o.optString("thumbUrl"), o.optString("itemCount")));
        }
        return list;
    }

    private static List<PlayerGenresBean> genres(Context context, String key) {
        JSONArray array = data(context).optJSONArray(key);
        List<PlayerGenresBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            PlayerGenresBean bean = new PlayerGenresBean(o.optString("id"), o.optString("title"));
            // Each genre or theme carries its own playlists, built from its nested "playlists"
            // array.
            bean.genresList = playlists(o.optJSONArray("playlists"));
            list.add(bean);
        }
        return list;
    }

    public static List<PlayerGenresBean> getGenresList(Context context) {
        return genres(context, "genres");
    }

    public static List<PlayerGenresBean> getThemeList(Context context) {
        return genres(context, "themes");
    }

    public static List<PlayerPlaylistBean> getBannerList(Context context) {
        return playlists(data(context).optJSONArray("banners"));
    }

    /**
     * Both lists under "charts" use the same playlist layout, so both go through playlists().
     */
    public static PlayerChartBean getChart(Context context) {
        JSONObject o = data(context).optJSONObject("charts");
        PlayerChartBean chart = new PlayerChartBean();
        chart.charts = playlists(o.optJSONArray("charts"));
        chart.tracks = playlists(o.optJSONArray("tracks"));
        return chart;
    }

    public static List<String> getSearchRecommendList(Context context) {
        JSONArray array = data(context).optJSONArray("searchRecommend");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * All artists, and the hot ones among them.
     */
    public static PlayerArtistBean getArtist(Context context) {
        JSONObject o = data(context).optJSONObject("artists");
        PlayerArtistBean artist = new PlayerArtistBean();
        JSONArray artists = o.optJSONArray("artists");
        for (int i = 0; i < artists.length(); i++) {
            JSONObject a = artists.optJSONObject(i);
            // Artists keep the JSON array order, which is also the order the hot lookup below
            // searches.
            artist.artists.add(new PlayerChannelBean(a.optString("channelId"), a.optString("title"), a.optString("thumbUrl")));
        }
        JSONArray hots = o.optJSONArray("hots");
        for (int i = 0; i < hots.length(); i++) {
            // The probe bean holds only the hot entry's channel id, so indexOf finds a match only
            // if PlayerChannelBean.equals compares that id; a hot id with no matching artist is
            // skipped.
            int index = artist.artists.indexOf(new PlayerChannelBean(hots.optString(i), null, null));
            if (index != -1) {
                PlayerChannelBean hot = artist.artists.get(index);
                // A new bean rather than the one in artists, so changing a hot entry leaves the
                // full list untouched.
                artist.hots.add(new PlayerChannelBean(hot.channelId, hot.title, hot.thumbUrl));
            }
        }
        return artist;
    }

    /**
     * The playlist that stands for the artist's channel, or "" when none is known.
     */
    public static String getChannelPlaylistId(Context context, String channelId) {
        JSONArray artists = data(context).optJSONObject("artists").optJSONArray("artists");
        for (int i = 0; i < artists.length(); i++) {
            JSONObject a = artists.optJSONObject(i);
            // The first match wins; with duplicate channel ids, later entries are never reached.
            if (a.optString("channelId").equals(channelId)) {
                return a.optString("playlistId");
            }
        }
        return "";
    }

    /**
     * Opens the video's watch page in the YouTube app or a browser.
     */
    public static void linkToYoutube(Context context, VideoBean video) {
        if (video == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WATCH_URL + video.id));
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the video's title and watch link through the share chooser.
     */
    public static void shareVideo(Context context, VideoBean video) {
        if (video == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, video.title);
        intent.putExtra(Intent.EXTRA_TEXT, video.title + "\n" + WATCH_URL + video.id);
        // A null title gives the chooser no heading; the flag goes on the chooser intent because
        // that is the one started.
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
