// Stand-in for the YouTube Data API v3 and the search-suggestion service: a loopback HTTP server answering the endpoints PlayerYoutubeApi calls from youtube_standin.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Entry point: {@link #start(int)} (0 picks a free port) loads stubs/standin/youtube_standin.json
 * from the working directory, serves on 127.0.0.1 and returns the base URL "http://127.0.0.1:port/".
 * It also sets the system properties the app reads: youtube.api.base = base + "youtube/v3/" and
 * youtube.suggest.url = base + "complete/search". {@link #failNext(int, int)} and
 * {@link #limitKey(String, int)} make API requests answer 403 or 429, to show key rotation.
 * Manual run: java -cp target/classes:android-all.jar standin.YoutubeApiServer [port].
 *
 * Endpoints: youtube/v3/search (type video|channel|playlist, q, channelId, order=date),
 * youtube/v3/videos (chart=mostPopular or id=...), youtube/v3/playlistItems (playlistId),
 * youtube/v3/playlists (channelId or id=...), all paged by maxResults and pageToken;
 * complete/search (q, answers ["q",[suggestions]]); thumb/ID.png (a solid-colour placeholder).
 */
public class YoutubeApiServer {

    public static final String DEFAULT_DATA = "stubs/standin/youtube_standin.json";

    private static HttpServer sServer;
    private static String sBase;

    private static final List<JSONObject> sChannels = new ArrayList<>();
    private static final List<JSONObject> sVideos = new ArrayList<>();
    private static final List<JSONObject> sPlaylists = new ArrayList<>();
    private static final Map<String, JSONObject> sById = new HashMap<>();

    private static int sFailCode;
    private static int sFailTimes;
    private static final Map<String, Integer> sLimitedKeys = new HashMap<>();
    private static final List<String> sRequests = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        System.out.println("YouTube stand-in at " + start(port) + " (youtube.api.base="
                + System.getProperty("youtube.api.base") + ", youtube.suggest.url="
                + System.getProperty("youtube.suggest.url") + ")");
    }

    /**
     * Starts once; later calls return the running server's base URL.
     */
    public static synchronized String start(int port) throws IOException {
        if (sServer != null) {
            return sBase;
        }
        load(new String(Files.readAllBytes(new File(DEFAULT_DATA).toPath()), StandardCharsets.UTF_8));
        System.setProperty("java.awt.headless", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", YoutubeApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "youtube-standin");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        sServer = server;
        sBase = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("youtube.api.base", sBase + "youtube/v3/");
        System.setProperty("youtube.suggest.url", sBase + "complete/search");
        return sBase;
    }

    /**
     * The next `times` API requests answer `code` (403 quotaExceeded or 429 rateLimitExceeded).
     */
    public static synchronized void failNext(int code, int times) {
        sFailCode = code;
        sFailTimes = times;
    }

    /**
     * Every API request made with this key answers `code` until reset().
     */
    public static synchronized void limitKey(String key, int code) {
        sLimitedKeys.put(key, code);
    }

    public static synchronized void reset() {
        sFailTimes = 0;
        sLimitedKeys.clear();
        sRequests.clear();
    }

    /**
     * Path and query of each request received so far, oldest first.
     */
    public static synchronized List<String> requests() {
        return new ArrayList<>(sRequests);
    }

    private static synchronized void load(String json) {
        sChannels.clear();
        sVideos.clear();
        sPlaylists.clear();
        sById.clear();
        try {
            JSONObject data = new JSONObject(json);
            JSONArray channels = data.getJSONArray("channels");
            for (int i = 0; i < channels.length(); i++) {
                sChannels.add(index(channels.getJSONObject(i)));
            }
            JSONArray videos = data.getJSONArray("videos");
            for (int i = 0; i < videos.length(); i++) {
                sVideos.add(index(videos.getJSONObject(i)));
            }
            JSONArray playlists = data.getJSONArray("playlists");
            for (int i = 0; i < playlists.length(); i++) {
                sPlaylists.add(index(playlists.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad stand-in data", e);
        }
    }

    private static JSONObject index(JSONObject item) throws JSONException {
        sById.put(item.getString("id"), item);
        return item;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        int code = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            if (path.startsWith("/thumb/") && path.endsWith(".png")) {
                type = "image/png";
                body = thumb(path.substring(7, path.length() - 4));
            } else if (path.equals("/complete/search")) {
                body = suggest(query.get("q")).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/youtube/v3/")) {
                int limited = limited(query.get("key"), path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
                JSONObject answer;
                if (limited != 0) {
                    code = limited;
                    answer = error(code, limited == 429 ? "rateLimitExceeded" : "quotaExceeded",
                            "The request cannot be completed because you have exceeded your quota.");
                } else {
                    answer = api(path.substring(12), query);
                    code = answer.has("error") ? answer.getJSONObject("error").getInt("code") : 200;
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                body = error(404, "notFound", "Not Found").toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException | RuntimeException e) {
            code = 500;
            body = error(500, "backendError", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized int limited(String key, String request) {
        // Every /youtube/v3/ request is logged here. While failNext has uses left, it answers with
        // that code whatever the key, so failNext(403, 2) makes the next two API requests fail and
        // the third go on to the per-key check. The real API has no such switch.
        sRequests.add(request);
        if (sFailTimes > 0) {
            sFailTimes--;
            return sFailCode;
        }
        Integer code = key == null ? null : sLimitedKeys.get(key);
        return code == null ? 0 : code;
    }

    private static JSONObject api(String endpoint, Map<String, String> q) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        String kind;
        switch (endpoint) {
            case "search": {
                // A missing type searches videos only, whereas the real API then searches videos,
                // channels and playlists together.
                String type = q.containsKey("type") ? q.get("type") : "video";
                List<JSONObject> pool = type.equals("channel") ? sChannels : type.equals("playlist") ? sPlaylists : sVideos;
                kind = "youtube#searchListResponse";
                List<String> words = words(q.get("q"));
                final Map<JSONObject, Integer> scores = new HashMap<>();
                for (JSONObject item : pool) {
                    String channelId = q.get("channelId");
                    if (channelId != null && !channelId.equals(channelOf(item).getString("id"))) {
                        continue;
                    }
                    // Relevance here is the number of distinct query words found among the words
                    // of the title, plus the channel's title for a video. For q "blue sky", a
                    // video titled "Blue Moon" from a channel whose title has neither word scores
                    // 1 and is kept, while one matching neither word is dropped. An empty q keeps
                    // every item with score 0.
                    List<String> text = words(item.getString("title") + (pool == sVideos ? " " + channelOf(item).getString("title") : ""));
                    int score = 0;
                    for (String word : words) {
                        if (text.contains(word)) {
                            score++;
                        }
                    }
                    if (words.isEmpty() || score > 0) {
                        scores.put(item, score);
                        found.add(item);
                    }
                }
                if ("date".equals(q.get("order"))) {
                    sortByDate(found);
                } else {
                    Collections.sort(found, (a, b) -> scores.get(b) - scores.get(a));
                }
                break;
            }
            case "videos":
                kind = "youtube#videoListResponse";
                if ("mostPopular".equals(q.get("chart"))) {
                    // Every stand-in video is a music video (category 10); the chart lists the newest first.
                    String category = q.get("videoCategoryId");
                    if (category == null || category.equals("10")) {
                        found.addAll(sVideos);
                        sortByDate(found);
                    }
                } else if (q.containsKey("id")) {
                    found.addAll(byIds(q.get("id"), sVideos));
                } else {
                    return error(400, "missingRequiredParameter", "No filter selected. Expected one of: chart, id");
                }
                break;
            case "playlistItems": {
                kind = "youtube#playlistItemListResponse";
                JSONObject playlist = sById.get(q.get("playlistId"));
                if (playlist == null || !sPlaylists.contains(playlist)) {
                    return error(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
                }
                JSONArray items = playlist.getJSONArray("videos");
                for (int i = 0; i < items.length(); i++) {
                    found.add(sVideos.get(items.getInt(i)));
                }
                break;
            }
            case "playlists":
                kind = "youtube#playlistListResponse";
                if (q.containsKey("channelId")) {
                    for (JSONObject playlist : sPlaylists) {
                        if (channelOf(playlist).getString("id").equals(q.get("channelId"))) {
                            found.add(playlist);
                        }
                    }
                } else if (q.containsKey("id")) {
                    found.addAll(byIds(q.get("id"), sPlaylists));
                } else {
                    return error(400, "missingRequiredParameter", "No filter selected. Expected one of: channelId, id, mine");
                }
                break;
            default:
                return error(404, "notFound", "Not Found");
        }
        return page(endpoint, kind, found, q);
    }

    private static JSONObject page(String endpoint, String kind, List<JSONObject> found, Map<String, String> q) throws JSONException {
        int max = q.containsKey("maxResults") ? Integer.parseInt(q.get("maxResults")) : 5;
        max = Math.max(0, Math.min(50, max));
        int offset = 0;
        String token = q.get("pageToken");
        if (token != null && !token.isEmpty()) {
            // Page tokens here are "CA" plus the offset of the page's first item, unlike the
            // opaque tokens of the real API. With maxResults 5 the second page is CA5, and an
            // offset equal to the total is accepted and gives an empty page.
            if (!token.matches("CA\\d+") || Integer.parseInt(token.substring(2)) > found.size()) {
                return error(400, "invalidPageToken", "The request specifies an invalid page token.");
            }
            offset = Integer.parseInt(token.substring(2));
        }
        int end = Math.min(found.size(), offset + max);
        boolean contentDetails = q.containsKey("part") && q.get("part").contains("contentDetails");
        JSONArray items = new JSONArray();
        for (int i = offset; i < end; i++) {
            items.put(resource(endpoint, q.get("playlistId"), found.get(i), i, contentDetails));
        }
        JSONObject answer = new JSONObject().put("kind", kind).put("etag", Integer.toHexString(items.toString().hashCode()));
        if (end < found.size()) {
            answer.put("nextPageToken", "CA" + end);
        }
        if (offset > 0) {
            // The previous token steps back by the current maxResults, clamped at 0, so offset 3
            // with max 5 gives CA0.
            answer.put("prevPageToken", "CA" + Math.max(0, offset - max));
        }
        if (q.containsKey("regionCode")) {
            answer.put("regionCode", q.get("regionCode"));
        }
        answer.put("pageInfo", new JSONObject().put("totalResults", found.size()).put("resultsPerPage", max));
        return answer.put("items", items);
    }

    private static JSONObject resource(String endpoint, String playlistId, JSONObject item, int position, boolean contentDetails)
            throws JSONException {
        String id = item.getString("id");
        String kind = item.has("videos") ? "playlist" : item.has("channel") ? "video" : "channel";
        JSONObject owner = channelOf(item);
        // The description is always empty, and publishedAt falls back to a fixed default when the
        // data has no published value, whereas the real API returns the item's own text and date.
        JSONObject snippet = new JSONObject()
                .put("publishedAt", item.optString("published", "2020-01-01T00:00:00Z"))
                .put("channelId", owner.getString("id"))
                .put("title", item.getString("title"))
                .put("description", "")
                .put("thumbnails", thumbnails(id, kind.equals("channel")))
                .put("channelTitle", owner.getString("title"));
        JSONObject resource = new JSONObject().put("kind", "youtube#" + kind).put("etag", Integer.toHexString(id.hashCode()));
        switch (endpoint) {
            case "search":
                resource.put("kind", "youtube#searchResult")
                        .put("id", new JSONObject().put("kind", "youtube#" + kind).put(kind + "Id", id));
                snippet.put("liveBroadcastContent", "none");
                break;
            case "playlistItems": {
                JSONObject playlistOwner = channelOf(sById.get(playlistId));
                resource.put("kind", "youtube#playlistItem").put("id", playlistId + "." + position);
                snippet.put("channelId", playlistOwner.getString("id"))
                        .put("channelTitle", playlistOwner.getString("title"))
                        .put("playlistId", playlistId)
                        .put("position", position)
                        .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", id))
                        .put("videoOwnerChannelTitle", owner.getString("title"))
                        .put("videoOwnerChannelId", owner.getString("id"));
                break;
            }
            default:
                resource.put("id", id);
                if (kind.equals("video")) {
                    snippet.put("categoryId", "10");
                }
                // Only playlists get contentDetails, holding just their item count. Videos
                // requested with part=contentDetails get none here, while the real API returns
                // fields such as their duration.
                if (kind.equals("playlist") && contentDetails) {
                    resource.put("contentDetails", new JSONObject().put("itemCount", item.getJSONArray("videos").length()));
                }
        }
        return resource.put("snippet", snippet);
    }

    private static JSONObject thumbnails(String id, boolean square) throws JSONException {
        // All three sizes share one URL, so the listed width and height do not match the served
        // image. That image is 240x240 for a channel and 320x180 for anything else, including an
        // unknown id.
        String url = sBase + "thumb/" + id + ".png";
        JSONObject thumbnails = new JSONObject();
        String[] names = {"default", "medium", "high"};
        int[] widths = square ? new int[]{88, 240, 800} : new int[]{120, 320, 480};
        int[] heights = square ? widths : new int[]{90, 180, 360};
        for (int i = 0; i < names.length; i++) {
            thumbnails.put(names[i], new JSONObject().put("url", url).put("width", widths[i]).put("height", heights[i]));
        }
        return thumbnails;
    }

    /**
     * Suggestions drawn from the titles: those starting with the text first, then those with a
     * word starting with it; at most 10.
     */
    private static JSONArray suggest(String text) throws JSONException {
        String q = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        Set<String> first = new LinkedHashSet<>();
        Set<String> then = new LinkedHashSet<>();
        if (!q.isEmpty()) {
            for (List<JSONObject> pool : Arrays.asList(sVideos, sChannels, sPlaylists)) {
                for (JSONObject item : pool) {
                    String title = item.getString("title").replaceAll("\\s*\\(.*\\)", "").toLowerCase(Locale.ROOT);
                    if (title.startsWith(q)) {
                        first.add(title);
                    } else if ((" " + title).contains(" " + q)) {
                        then.add(title);
                    }
                }
            }
        }
        JSONArray list = new JSONArray();
        for (String title : first) {
            if (list.length() < 10) {
                list.put(title);
            }
        }
        for (String title : then) {
            if (list.length() < 10) {
                list.put(title);
            }
        }
        return new JSONArray().put(text == null ? "" : text).put(list);
    }

    /**
     * A solid placeholder whose colour follows the id.
     */
    private static byte[] thumb(String id) throws IOException {
        JSONObject item = sById.get(id);
        boolean square = item != null && !item.has("channel") && !item.has("videos");
        BufferedImage image = new BufferedImage(square ? 240 : 320, square ? 240 : 180, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONObject channelOf(JSONObject item) throws JSONException {
        return item.has("channel") ? sChannels.get(item.getInt("channel")) : item;
    }

    private static List<JSONObject> byIds(String ids, List<JSONObject> pool) {
        List<JSONObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject item = sById.get(id);
            if (item != null && pool.contains(item)) {
                found.add(item);
            }
        }
        return found;
    }

    private static void sortByDate(List<JSONObject> list) {
        Collections.sort(list, Comparator.comparing((JSONObject item) -> item.optString("published")).reversed());
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!word.isEmpty() && !words.contains(word)) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    private static JSONObject error(int code, String reason, String message) {
        try {
            JSONObject detail = new JSONObject().put("message", message).put("reason", reason)
                    .put("domain", code == 403 ? "youtube.quota" : code == 429 ? "usageLimits" : "global");
            return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)
                    .put("errors", new JSONArray().put(detail)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }
}
