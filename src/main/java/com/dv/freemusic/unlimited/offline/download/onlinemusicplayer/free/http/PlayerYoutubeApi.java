/*
 * Builds YouTube Data API requests for videos, playlists, channels and search, sends them through
 * the shared PlayerOkHttp client, parses the JSON answers into beans and hands them to the one
 * YoutubeCallback on the main thread. Each list request is an ApiCall kept in mCallList until its
 * delivery runs, so cancelCallList can stop every pending one. The suggestion request is tracked
 * apart in mTipCall, so a new keystroke cancels only it. Keyed calls read the API key at send time
 * from the static key array and index, which every instance shares. Video-stream pages store their
 * nextPageToken, and a later load with next=true sends it back to continue the same list.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerMyApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Client of the YouTube Data API v3 and of the search-suggestion service. Results reach the
 * callback on the main thread. The API base URL and the suggestion URL are read from the system
 * properties "youtube.api.base" and "youtube.suggest.url", defaulting to the real services.
 */
public class PlayerYoutubeApi {

    /**
     * Read once when the class loads; a placeholder one-element array stands in when there is no
     * context or the resource array is empty, so the array is never empty and the modulo in
     * onResponse never divides by zero.
     */
    public static String[] API_KEY = loadApiKeys();
    /**
     * Index into API_KEY used by every keyed send; static, so a key switch made by one instance
     * applies to all of them.
     */
    public static int sCurrentKeySerial;
    /**
     * Counts key switches made in onResponse.
     */
    public static int sErrorTimes;

    private static final String DEFAULT_API_BASE = "https://www.googleapis.com/youtube/v3/";
    private static final String DEFAULT_SUGGEST_URL = "https://suggestqueries.google.com/complete/search";
    /**
     * maxResults for one page of a video stream, one search, and all the playlists of a channel in
     * a single answer.
     */
    private static final int PAGE_SIZE = 20;
    private static final int SEARCH_SIZE = 20;
    private static final int CHANNEL_PLAYLIST_SIZE = 50;

    private final YoutubeCallback mCallback;
    /**
     * Requests whose results are not yet delivered; it is also the lock that guards mTipCall.
     */
    private final List<ApiCall> mCallList = new ArrayList<>();
    /**
     * Kept out of mCallList, so cancelCallList leaves the suggestion request alone and
     * cancelTipCall stops only it.
     */
    private ApiCall mTipCall;
    /**
     * Written on the main thread by deliverVideos and read by page on the caller's thread, hence
     * volatile; empty means the next load starts at the first page.
     */
    private volatile String mNextPageToken = "";

    public interface YoutubeCallback {
        void onChannelSuccessful(List<PlayerChannelBean> list);

        void onVideoSuccessful(List<VideoBean> list);

        void onPlaylistSuccessful(List<PlayerPlaylistBean> list);

        void onSearchTipSuccessful(List<String> list);

        void onFailure();
    }

    public PlayerYoutubeApi(YoutubeCallback callback) {
        mCallback = callback;
    }

    private static String[] loadApiKeys() {
        Context context = PlayerMyApp.getContext();
        String[] keys = context == null ? null : context.getResources().getStringArray(R.array.youtube_api_keys);
        return keys == null || keys.length == 0 ? new String[]{""} : keys;
    }

    /**
     * The token of the next page of the video list (playlist items, channel videos, new releases);
     * empty when there is none.
     */
    public String getNextPageToken() {
        return mNextPageToken;
    }

    /**
     * Marks each pending call cancelled so a late answer delivers nothing; a chained second
     * request sits in the list in place of the first, so it is stopped too.
     */
    public void cancelCallList() {
        synchronized (mCallList) {
            for (ApiCall call : mCallList) {
                call.cancel();
            }
            mCallList.clear();
        }
    }

    public void cancelTipCall() {
        synchronized (mCallList) {
            if (mTipCall != null) {
                mTipCall.cancel();
                mTipCall = null;
            }
        }
    }

    /**
     * Most popular videos of category 10 in the user's region; here each item's id field is the
     * video id itself.
     */
    public void loadNewReleaseData(boolean next) {
        HttpUrl.Builder url = api("videos").addQueryParameter("part", "snippet")
                .addQueryParameter("chart", "mostPopular")
                .addQueryParameter("videoCategoryId", "10")
                .addQueryParameter("maxResults", String.valueOf(PAGE_SIZE));
        region(url);
        // With next=false no token is sent and the first page comes back; its token then replaces
        // the stored one.
        page(url, next);
        start(new VideoPageCall(url.build()) {
            @Override
            String videoId(JSONObject item) {
                return item.optString("id");
            }
        });
    }

    public void loadPlaylistData(String playlistId, boolean next) {
        HttpUrl.Builder url = api("playlistItems").addQueryParameter("part", "snippet")
                .addQueryParameter("playlistId", playlistId)
                .addQueryParameter("maxResults", String.valueOf(PAGE_SIZE));
        page(url, next);
        start(new VideoPageCall(url.build()) {
            @Override
            String videoId(JSONObject item) {
                // The video id sits in snippet.resourceId; an item without resourceId gives an
                // empty id.
                JSONObject resource = item.optJSONObject("snippet").optJSONObject("resourceId");
                return resource == null ? "" : resource.optString("videoId");
            }
        });
    }

    public void loadChannelVideoData(String channelId, boolean next) {
        // Newest first; search results nest the video id in an id object, unlike the videos
        // endpoint.
        HttpUrl.Builder url = api("search").addQueryParameter("part", "snippet")
                .addQueryParameter("channelId", channelId)
                .addQueryParameter("type", "video")
                .addQueryParameter("order", "date")
                .addQueryParameter("maxResults", String.valueOf(PAGE_SIZE));
        page(url, next);
        start(new VideoPageCall(url.build()) {
            @Override
            String videoId(JSONObject item) {
                return item.optJSONObject("id").optString("videoId");
            }
        });
    }

    /**
     * The playlists of a channel, in one answer. It leaves the video page token alone.
     */
    public void loadChannelPlaylistData(String channelId) {
        HttpUrl url = api("playlists").addQueryParameter("part", "snippet,contentDetails")
                .addQueryParameter("channelId", channelId)
                .addQueryParameter("maxResults", String.valueOf(CHANNEL_PLAYLIST_SIZE))
                .build();
        start(new PlaylistsCall(url));
    }

    /**
     * Related-video search is gone from the API, so this looks up the video's title and searches
     * videos by it, leaving the video itself out.
     */
    public void loadSimilarVideos(final String videoId) {
        HttpUrl url = api("videos").addQueryParameter("part", "snippet")
                .addQueryParameter("id", videoId)
                .build();
        start(new ApiCall(url, true) {
            @Override
            void onJson(String body) throws JSONException {
                JSONArray items = new JSONObject(body).optJSONArray("items");
                if (items == null || items.length() == 0) {
                    // An unknown id delivers an empty list instead of a failure.
                    deliverVideos(this, new ArrayList<VideoBean>(), null);
                    return;
                }
                String title = items.getJSONObject(0).getJSONObject("snippet").optString("title");
                // Chained with then, so cancelCallList still reaches the title search after the
                // first call is done.
                then(new ApiCall(searchUrl("video", title).build(), true) {
                    @Override
                    void onJson(String body) throws JSONException {
                        List<VideoBean> videos = new ArrayList<>();
                        for (VideoBean video : parseSearchVideos(new JSONObject(body))) {
                            // Drops the source video, which a title search usually finds as well.
                            if (!videoId.equals(video.id)) {
                                videos.add(video);
                            }
                        }
                        // A null token keeps these results from replacing the page token of the
                        // video stream.
                        deliverVideos(this, videos, null);
                    }
                });
            }
        });
    }

    public void loadSearchTip(String text) {
        // Cancelling first means only the newest text can deliver suggestions; empty text just
        // stops the pending one.
        cancelTipCall();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Unkeyed: the answer is a JSON array whose second element lists the suggestions, e.g.
        // ["abc", ["abc one", "abc two"]] delivers both strings.
        HttpUrl url = HttpUrl.get(System.getProperty("youtube.suggest.url", DEFAULT_SUGGEST_URL)).newBuilder()
                .addQueryParameter("client", "firefox")
                .addQueryParameter("ds", "yt")
                .addQueryParameter("q", text)
                .build();
        ApiCall call = new ApiCall(url, false) {
            @Override
            void onJson(String body) throws JSONException {
                JSONArray tips = new JSONArray(body).getJSONArray(1);
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < tips.length(); i++) {
                    list.add(tips.getString(i));
                }
                post(this, new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onSearchTipSuccessful(list);
                    }
                });
            }
        };
        // post clears mTipCall only while it still holds the delivering call, so an older answer
        // cannot clear this one.
        synchronized (mCallList) {
            mTipCall = call;
        }
        // Registered before sending, so a cancel that comes at once already finds it.
        call.send();
    }

    public void loadSearchChannel(String text) {
        start(new ApiCall(searchUrl("channel", text).build(), true) {
            @Override
            void onJson(String body) throws JSONException {
                JSONArray items = new JSONObject(body).getJSONArray("items");
                final List<PlayerChannelBean> list = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    JSONObject snippet = item.getJSONObject("snippet");
                    // A channel without thumbnails gets an empty thumbnail url from thumbUrl.
                    list.add(new PlayerChannelBean(item.getJSONObject("id").optString("channelId"),
                            snippet.optString("title"), thumbUrl(snippet)));
                }
                post(this, new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onChannelSuccessful(list);
                    }
                });
            }
        });
    }

    public void loadSearchVideo(String text) {
        start(new ApiCall(searchUrl("video", text).build(), true) {
            @Override
            void onJson(String body) throws JSONException {
                // A null token, so a search never changes the stream's page token.
                deliverVideos(this, parseSearchVideos(new JSONObject(body)), null);
            }
        });
    }

    /**
     * A playlist search gives no item counts, so the found ids are looked up once more.
     */
    public void loadSearchPlaylist(String text) {
        start(new ApiCall(searchUrl("playlist", text).build(), true) {
            @Override
            void onJson(String body) throws JSONException {
                JSONArray items = new JSONObject(body).getJSONArray("items");
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < items.length(); i++) {
                    // Joins the ids with commas, e.g. three hits give "a,b,c", so one playlists
                    // request covers them all.
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(items.getJSONObject(i).getJSONObject("id").optString("playlistId"));
                }
                // No hits deliver an empty list without a second request.
                if (ids.length() == 0) {
                    final List<PlayerPlaylistBean> empty = new ArrayList<>();
                    post(this, new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onPlaylistSuccessful(empty);
                        }
                    });
                    return;
                }
                then(new PlaylistsCall(api("playlists").addQueryParameter("part", "snippet,contentDetails")
                        .addQueryParameter("id", ids.toString())
                        .addQueryParameter("maxResults", String.valueOf(SEARCH_SIZE))
                        .build()));
            }
        });
    }

    private HttpUrl.Builder searchUrl(String type, String text) {
        HttpUrl.Builder url = api("search").addQueryParameter("part", "snippet")
                .addQueryParameter("type", type)
                .addQueryParameter("q", text)
                .addQueryParameter("maxResults", String.valueOf(SEARCH_SIZE));
        region(url);
        return url;
    }

    private static HttpUrl.Builder api(String endpoint) {
        String base = System.getProperty("youtube.api.base", DEFAULT_API_BASE);
        return HttpUrl.get(base.endsWith("/") ? base : base + "/").newBuilder().addPathSegment(endpoint);
    }

    private static void region(HttpUrl.Builder url) {
        // Added only when a region code is known; otherwise the API picks its default.
        if (!TextUtils.isEmpty(PlayerMyApp.sRegionCode)) {
            url.addQueryParameter("regionCode", PlayerMyApp.sRegionCode);
        }
    }

    private void page(HttpUrl.Builder url, boolean next) {
        // An empty stored token sends no pageToken even for next=true, so the API returns the
        // first page.
        if (next && !TextUtils.isEmpty(mNextPageToken)) {
            url.addQueryParameter("pageToken", mNextPageToken);
        }
    }

    private static String thumbUrl(JSONObject snippet) {
        JSONObject thumbnails = snippet.optJSONObject("thumbnails");
        if (thumbnails == null) {
            return "";
        }
        // Prefers medium, then high, then default; none of them gives an empty url.
        JSONObject thumb = thumbnails.optJSONObject("medium");
        if (thumb == null) {
            thumb = thumbnails.optJSONObject("high");
        }
        if (thumb == null) {
            thumb = thumbnails.optJSONObject("default");
        }
        return thumb == null ? "" : thumb.optString("url");
    }

    private static List<VideoBean> parseSearchVideos(JSONObject json) throws JSONException {
        // getJSONArray throws when items is missing, and onResponse turns that into onFailure.
        JSONArray items = json.getJSONArray("items");
        List<VideoBean> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject snippet = item.getJSONObject("snippet");
            list.add(new VideoBean(item.getJSONObject("id").optString("videoId"), snippet.optString("title"),
                    snippet.optString("channelTitle"), thumbUrl(snippet)));
        }
        return list;
    }

    private void start(ApiCall call) {
        synchronized (mCallList) {
            // Added before send, so a cancel during the request still finds the call.
            mCallList.add(call);
        }
        call.send();
    }

    private void finish(ApiCall call) {
        synchronized (mCallList) {
            mCallList.remove(call);
        }
    }

    /**
     * Runs the delivery on the main thread, unless the call was cancelled in the meantime.
     */
    private void post(final ApiCall call, final Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread, so a cancel made there before this runs suppresses
                // the delivery; finish removes the call from the list.
                if (!call.mCanceled) {
                    finish(call);
                    synchronized (mCallList) {
                        if (mTipCall == call) {
                            mTipCall = null;
                        }
                    }
                    delivery.run();
                }
            }
        });
    }

    /**
     * A non-null pageToken belongs to the video stream and becomes the next page token.
     */
    private void deliverVideos(ApiCall call, final List<VideoBean> list, final String pageToken) {
        post(call, new Runnable() {
            @Override
            public void run() {
                // Null marks search results, which leave the stored token unchanged.
                if (pageToken != null) {
                    mNextPageToken = pageToken;
                }
                mCallback.onVideoSuccessful(list);
            }
        });
    }

    /**
     * One request, sent again with the next key while the keys last when the answer is 403 or 429.
     */
    private abstract class ApiCall implements Callback {
        private final HttpUrl mUrl;
        private final boolean mKeyed;
        /**
         * Set by send and read by cancel, possibly on different threads.
         */
        private volatile Call mCall;
        /**
         * Set by cancel and read on OkHttp's threads and the main thread.
         */
        volatile boolean mCanceled;

        ApiCall(HttpUrl url, boolean keyed) {
            mUrl = url;
            mKeyed = keyed;
        }

        abstract void onJson(String body) throws JSONException;

        void send() {
            // The key is read at each send, so a retry after a key switch carries the new key;
            // setQueryParameter replaces any key already in the url.
            HttpUrl url = mKeyed ? mUrl.newBuilder().setQueryParameter("key", API_KEY[sCurrentKeySerial]).build() : mUrl;
            // The returned Call is kept so cancel can stop the request in flight.
            mCall = PlayerOkHttp.getInstance().connect(url.toString(), this);
        }

        /**
         * Hands over to a second request, which stays cancellable with the others.
         */
        void then(ApiCall next) {
            synchronized (mCallList) {
                // Checked under the lock cancelCallList holds, so a cancelled call never sends its
                // follow-up; otherwise next takes this call's place in the list.
                if (mCanceled) {
                    return;
                }
                mCallList.remove(this);
                mCallList.add(next);
            }
            next.send();
        }

        void cancel() {
            // Set before cancelling the Call, so any callback that cancellation triggers already
            // sees the flag.
            mCanceled = true;
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        void fail() {
            // Goes through post, so a cancelled call reports no failure either.
            post(this, new Runnable() {
                @Override
                public void run() {
                    mCallback.onFailure();
                }
            });
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Cancelled calls and errors not counted as network problems end silently, only
            // leaving the list.
            if (!mCanceled && PlayerOkHttp.isNetworkProblem(e)) {
                fail();
            } else {
                finish(this);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                if (mKeyed && PlayerOkHttp.isQuotaLimited(response)) {
                    // Once every key is limited the caller gets onFailure instead of another
                    // retry.
                    if (PlayerOkHttp.allKeyQuotaLimited()) {
                        fail();
                    } else if (!mCanceled) {
                        sErrorTimes++;
                        // Wraps around, e.g. with three keys index 2 becomes 0.
                        sCurrentKeySerial = (sCurrentKeySerial + 1) % API_KEY.length;
                        // The same object is sent again, so it keeps its place in mCallList and
                        // its delivery.
                        send();
                    }
                } else if (!response.isSuccessful()) {
                    fail();
                } else {
                    // Reads the whole body; an IOException while reading goes to onFailure.
                    onJson(response.body().string());
                }
            } catch (IOException e) {
                onFailure(call, e);
            } catch (JSONException | RuntimeException e) {
                fail();
            } finally {
                // Closed in every branch, including the retry, which uses a new Call.
                response.close();
            }
        }
    }

    /**
     * A page of the video stream: its nextPageToken becomes the instance's.
     */
    private abstract class VideoPageCall extends ApiCall {
        VideoPageCall(HttpUrl url) {
            super(url, true);
        }

        /**
         * Each endpoint keeps the video id in a different place, so each load supplies its own
         * lookup.
         */
        abstract String videoId(JSONObject item);

        @Override
        void onJson(String body) throws JSONException {
            JSONObject json = new JSONObject(body);
            JSONArray items = json.getJSONArray("items");
            List<VideoBean> list = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                // Deleted and private playlist entries come without thumbnails.
                if (snippet.optJSONObject("thumbnails") == null) {
                    continue;
                }
                // Prefers videoOwnerChannelTitle and falls back to channelTitle when it is absent.
                String channelTitle = snippet.optString("videoOwnerChannelTitle", snippet.optString("channelTitle"));
                list.add(new VideoBean(videoId(item), snippet.optString("title"), channelTitle, thumbUrl(snippet)));
            }
            // A last page has no nextPageToken, so "" is stored and the next load with next=true
            // starts over at page one.
            deliverVideos(this, list, json.optString("nextPageToken", ""));
        }
    }

    /**
     * Playlists with their item counts (part=snippet,contentDetails).
     */
    private class PlaylistsCall extends ApiCall {
        PlaylistsCall(HttpUrl url) {
            super(url, true);
        }

        @Override
        void onJson(String body) throws JSONException {
            JSONArray items = new JSONObject(body).getJSONArray("items");
            final List<PlayerPlaylistBean> list = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                JSONObject details = item.optJSONObject("contentDetails");
                list.add(new PlayerPlaylistBean(item.optString("id"), snippet.optString("title"),
                        thumbUrl(snippet), String.valueOf(details == null ? 0 : details.optInt("itemCount"))));
            }
            post(this, new Runnable() {
                @Override
                public void run() {
                    mCallback.onPlaylistSuccessful(list);
                }
            });
        }
    }
}
