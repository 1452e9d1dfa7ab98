/*
 * Stores app lists in a SnappyDB key-value store, one key per list. Each read or write opens and
 * closes the database itself, and a SnappydbException is printed and swallowed. Readers return a
 * new ArrayList, which is empty when the key is absent or the read fails. Mutators read a list,
 * change it in memory and write the whole array back. Playlist and video recommendations rotate
 * through three pools: new items are merged into a waiting pool, and each recommendNew call takes
 * a batch from waiting and tops it up from a shuffled already-shown pool. That call also moves the
 * previous batch into the already pool.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerRecommendLoader;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 数据库的所有读写操作都直接对数据库进行。
 */
public class PlayerDBHelper {

    /**
     * Each constant is the key under which one whole list is stored as a single array.
     */
    private static final String TABLE_MUSIC_LATEST_PLAYING_QUEUE = "musicLatestPlayingQueue";
    private static final String TABLE_VIDEO_LATEST_PLAYING_QUEUE = "videoLatestPlayingQueue";
    private static final String TABLE_LATEST_RECOMMEND_PLAYLISTS = "latestRecommendPlaylists";
    private static final String TABLE_WAITING_RECOMMEND_PLAYLISTS = "waitingRecommendPlaylists";
    private static final String TABLE_ALREADY_RECOMMEND_PLAYLISTS = "alreadyRecommendPlaylists";
    private static final String TABLE_LATEST_RECOMMEND_VIDEOS = "latestRecommendVideos";
    private static final String TABLE_WAITING_RECOMMEND_VIDEOS = "waitingRecommendVideos";
    private static final String TABLE_ALREADY_RECOMMEND_VIDEOS = "alreadyRecommendVideos";
    private static final String TABLE_LATEST_RECOMMEND_ARTISTS = "latestRecommendArtists";
    private static final String TABLE_GENRES_INTERESTS = "genresInterests";
    private static final String TABLE_THEME_INTERESTS = "themeInterests";
    private static final String TABLE_FOLDER = "folder";
    private static final String TABLE_CHANNEL = "channel";
    private static final String TABLE_PLAYLIST = "playlist";
    private static final String TABLE_RECENT_VIDEO = "recentVideo";
    private static final String TABLE_VIDEO_PLAYED_TIMES = "videoPlayedTimes";
    private static final String TABLE_SEARCH_HISTORY = "searchHistory";

    /**
     * Removes from the argument, by equals, every item already in the latest, waiting or already
     * pools, prepends what is left to waiting, and shuffles the whole waiting list. The caller's
     * list is changed in place. For example, if the argument is [A,B,C] and B is in a pool,
     * waiting becomes a shuffle of the old waiting plus A and C.
     */
    public static void addNewPlaylistsToWaiting(Context context, List<PlayerPlaylistBean> latestPlaylist) {
        List<PlayerPlaylistBean> latestRecommendPlaylists = queryLatestRecommendPlaylists(context);
        List<PlayerPlaylistBean> waitingRecommendPlaylists = queryWaitingRecommendPlaylists(context);
        List<PlayerPlaylistBean> alreadyRecommendPlaylists = queryAlreadyRecommendPlaylists(context);
        latestPlaylist.removeAll(latestRecommendPlaylists);
        latestPlaylist.removeAll(waitingRecommendPlaylists);
        latestPlaylist.removeAll(alreadyRecommendPlaylists);
        Collections.shuffle(latestPlaylist);
        waitingRecommendPlaylists.addAll(0, latestPlaylist);
        Collections.shuffle(waitingRecommendPlaylists);
        updateWaitingRecommendPlaylists(context, waitingRecommendPlaylists);
    }

    /**
     * Same merge as addNewPlaylistsToWaiting, for videos; the caller's list is changed too.
     */
    public static void addNewVideosToWaiting(Context context, List<VideoBean> latestVideo) {
        List<VideoBean> latestRecommendVideos = queryLatestRecommendVideos(context);
        List<VideoBean> waitingRecommendVideos = queryWaitingRecommendVideos(context);
        List<VideoBean> alreadyRecommendVideos = queryAlreadyRecommendVideos(context);
        latestVideo.removeAll(latestRecommendVideos);
        latestVideo.removeAll(waitingRecommendVideos);
        latestVideo.removeAll(alreadyRecommendVideos);
        Collections.shuffle(latestVideo);
        waitingRecommendVideos.addAll(0, latestVideo);
        Collections.shuffle(waitingRecommendVideos);
        updateWaitingRecommendVideos(context, waitingRecommendVideos);
    }

    /**
     * Moves content to the front, first removing an earlier copy so the entry appears once; the
     * list is not capped here.
     */
    public static void addSearchHistory(Context context, String content) {
        List<String> searchHistory = querySearchHistory(context);
        searchHistory.remove(content);
        searchHistory.add(0, content);
        updateSearchHistory(context, searchHistory);
    }

    /**
     * Clears the history by storing an empty array, so the key stays present.
     */
    public static void deleteAllSearchHistory(Context context) {
        updateSearchHistory(context, new ArrayList<>());
    }

    /**
     * Passes false to getDefaultFolder for the song folder; the video variants pass true.
     */
    public static boolean isSongInDefaultFolder(Context context, LocalSongBean song) {
        return isSongInFolder(context, PlayerFolderBean.getDefaultFolder(context, false), song);
    }

    /**
     * Checks the stored folder equal to folderBean, not the passed bean. If the folder is not
     * stored, the result is false even when the passed bean's own list holds the song.
     */
    public static boolean isSongInFolder(Context context, PlayerFolderBean folderBean, LocalSongBean song) {
        List<PlayerFolderBean> folderBeanList = queryFolders(context);
        int index = folderBeanList.indexOf(folderBean);
        return index != -1 && folderBeanList.get(index).songList.contains(song);
    }

    public static boolean isVideoInDefaultFolder(Context context, VideoBean video) {
        return isVideoInFolder(context, PlayerFolderBean.getDefaultFolder(context, true), video);
    }

    /**
     * Same lookup as isSongInFolder, checking the stored folder's videoList.
     */
    public static boolean isVideoInFolder(Context context, PlayerFolderBean folderBean, VideoBean video) {
        List<PlayerFolderBean> folderBeanList = queryFolders(context);
        int index = folderBeanList.indexOf(folderBean);
        return index != -1 && folderBeanList.get(index).videoList.contains(video);
    }

    /**
     * The already pool holds playlists shown before; recommendNewPlaylists draws from it when
     * waiting runs short.
     */
    private static List<PlayerPlaylistBean> queryAlreadyRecommendPlaylists(Context context) {
        return queryDatas(context, TABLE_ALREADY_RECOMMEND_PLAYLISTS, PlayerPlaylistBean.class);
    }

    private static List<VideoBean> queryAlreadyRecommendVideos(Context context) {
        return queryDatas(context, TABLE_ALREADY_RECOMMEND_VIDEOS, VideoBean.class);
    }

    public static List<PlayerChannelBean> queryChannels(Context context) {
        return queryDatas(context, TABLE_CHANNEL, PlayerChannelBean.class);
    }

    /**
     * Generic reader: it returns an empty list when the key does not exist or a SnappydbException
     * occurs, and the finally block closes the DB even if the read throws.
     */
    private static <T> List<T> queryDatas(Context context, String table, Class<T> tClass) {
        List<T> list = new ArrayList<>();
        try {
            DB db = DBFactory.open(context);
            try {
                if (db.exists(table)) {
                    // getObjectArray rebuilds the stored array as tClass instances. Arrays.asList
                    // is fixed-size, so its items are copied into the ArrayList to let callers add
                    // and remove.
                    list.addAll(Arrays.asList(db.getObjectArray(table, tClass)));
                }
            } finally {
                db.close();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the stored folder equal to a new PlayerFolderBean(name, video). When none matches,
     * it returns that new bean, which is not written to the DB.
     */
    public static PlayerFolderBean queryFolder(Context context, String name, boolean video) {
        PlayerFolderBean folderBean = new PlayerFolderBean(name, video);
        List<PlayerFolderBean> folderBeanList = queryFolders(context);
        int index = folderBeanList.indexOf(folderBean);
        return index != -1 ? folderBeanList.get(index) : folderBean;
    }

    public static List<PlayerFolderBean> queryFolders(Context context) {
        return queryDatas(context, TABLE_FOLDER, PlayerFolderBean.class);
    }

    public static List<PlayerGenresBean> queryGenresInterests(Context context) {
        return queryDatas(context, TABLE_GENRES_INTERESTS, PlayerGenresBean.class);

    }

    public static List<PlayerChannelBean> queryLatestRecommendArtists(Context context) {
        return queryDatas(context, TABLE_LATEST_RECOMMEND_ARTISTS, PlayerChannelBean.class);
    }

    public static List<PlayerPlaylistBean> queryLatestRecommendPlaylists(Context context) {
        return queryDatas(context, TABLE_LATEST_RECOMMEND_PLAYLISTS, PlayerPlaylistBean.class);
    }

    public static List<VideoBean> queryLatestRecommendVideos(Context context) {
        return queryDatas(context, TABLE_LATEST_RECOMMEND_VIDEOS, VideoBean.class);
    }

    public static List<LocalSongBean> queryMusicLatestPlayingQueue(Context context) {
        return queryDatas(context, TABLE_MUSIC_LATEST_PLAYING_QUEUE, LocalSongBean.class);
    }

    public static List<PlayerPlaylistBean> queryPlaylists(Context context) {
        return queryDatas(context, TABLE_PLAYLIST, PlayerPlaylistBean.class);
    }

    public static List<VideoBean> queryRecentVideos(Context context) {
        return queryDatas(context, TABLE_RECENT_VIDEO, VideoBean.class);
    }

    /**
     * Strings are read with getArray rather than getObjectArray, matching the typed String[] that
     * updateSearchHistory writes.
     */
    public static List<String> querySearchHistory(Context context) {
        List<String> list = new ArrayList<>();
        try {
            DB db = DBFactory.open(context);
            try {
                if (db.exists(TABLE_SEARCH_HISTORY)) {
                    list.addAll(Arrays.asList(db.getArray(TABLE_SEARCH_HISTORY, String.class)));
                }
            } finally {
                db.close();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<PlayerGenresBean> queryThemeInterests(Context context) {
        return queryDatas(context, TABLE_THEME_INTERESTS, PlayerGenresBean.class);
    }

    public static List<VideoBean> queryVideoLatestPlayingQueue(Context context) {
        return queryDatas(context, TABLE_VIDEO_LATEST_PLAYING_QUEUE, VideoBean.class);
    }

    public static List<VideoBean> queryVideoPlayedTimes(Context context) {
        return queryDatas(context, TABLE_VIDEO_PLAYED_TIMES, VideoBean.class);
    }

    /**
     * The waiting pool is kept shuffled by addNewPlaylistsToWaiting, so taking its first items
     * gives a random pick.
     */
    private static List<PlayerPlaylistBean> queryWaitingRecommendPlaylists(Context context) {
        return queryDatas(context, TABLE_WAITING_RECOMMEND_PLAYLISTS, PlayerPlaylistBean.class);
    }

    private static List<VideoBean> queryWaitingRecommendVideos(Context context) {
        return queryDatas(context, TABLE_WAITING_RECOMMEND_VIDEOS, VideoBean.class);
    }

    /**
     * Picks up to 8 random hot artists from PlayerYoutubeDataHelper, skipping those shown last
     * time, and saves the pick as the new latest list. For example, 20 hots with 8 in latest leave
     * 12, which are shuffled and the first 8 taken; if only 5 are left, all 5 are returned.
     */
    public static List<PlayerChannelBean> recommendNewArtists(Context context) {
        List<PlayerChannelBean> list = new ArrayList<>();

        List<PlayerChannelBean> latestRecommendData = queryLatestRecommendArtists(context);

        List<PlayerChannelBean> hots = PlayerYoutubeDataHelper.getArtist(context).hots;
        hots.removeAll(latestRecommendData);
        Collections.shuffle(hots);
        list.addAll(hots.subList(0, Math.min(hots.size(), 8)));
        updateLatestRecommendArtists(context, list);
        return list;
    }

    /**
     * Builds a batch of up to 6. The first items of waiting are taken and removed from it. If
     * fewer than 6 were found, the shortfall comes from a shuffled already pool and is removed
     * from that pool. The previous latest batch is then appended to already, so it can come back
     * in a later top-up. For example, with waiting 4 and already 10, the batch is the 4 waiting
     * items plus 2 random already items, and already keeps 8 plus the old latest.
     */
    public static List<PlayerPlaylistBean> recommendNewPlaylists(Context context) {
        List<PlayerPlaylistBean> list = new ArrayList<>();

        List<PlayerPlaylistBean> waiting = queryWaitingRecommendPlaylists(context);
        List<PlayerPlaylistBean> already = queryAlreadyRecommendPlaylists(context);

        list.addAll(waiting.subList(0, Math.min(waiting.size(), 6)));
        waiting.removeAll(list);
        // The already pool is used only when waiting could not fill the batch.
        if (list.size() < 6) {
            Collections.shuffle(already);
            list.addAll(already.subList(0, Math.min(already.size(), 6 - list.size())));
            already.removeAll(list);
        }
        // The old latest batch is read here before updateLatestRecommendPlaylists overwrites it;
        // moving this line after that call would lose the old batch.
        already.addAll(queryLatestRecommendPlaylists(context));
        updateLatestRecommendPlaylists(context, list);
        updateWaitingRecommendPlaylists(context, waiting);
        updateAlreadyRecommendPlaylists(context, already);
        return list;
    }

    /**
     * Same rotation as recommendNewPlaylists, with a batch size of 20.
     */
    public static List<VideoBean> recommendNewVideos(Context context) {
        List<VideoBean> list = new ArrayList<>();

        List<VideoBean> waiting = queryWaitingRecommendVideos(context);
        List<VideoBean> already = queryAlreadyRecommendVideos(context);

        list.addAll(waiting.subList(0, Math.min(waiting.size(), 20)));
        waiting.removeAll(list);
        if (list.size() < 20) {
            Collections.shuffle(already);
            list.addAll(already.subList(0, Math.min(already.size(), 20 - list.size())));
            already.removeAll(list);
        }
        already.addAll(queryLatestRecommendVideos(context));
        updateLatestRecommendVideos(context, list);
        updateWaitingRecommendVideos(context, waiting);
        updateAlreadyRecommendVideos(context, already);
        return list;
    }

    /**
     * Moves the video to the front of the recent list, keeping the stored bean if present and
     * inserting the passed one if not, then trims to 100 entries. When the video is already first
     * (idx 0), nothing is written. For example, with a full list of 100 and the video absent, it
     * is added at 0 and the 101st entry is dropped.
     */
    public static void recordNewRecentVideos(Context context, VideoBean video) {
        List<VideoBean> list = queryRecentVideos(context);
        int idx = list.indexOf(video);
        if (idx != 0) {
            VideoBean toAdd = idx != -1 ? list.remove(idx) : video;
            list.add(0, toAdd);
            // subList is only a view, but updateDatas copies it at once through toArray.
            updateRecentVideos(context, list.size() > 100 ? list.subList(0, 100) : list);
        }
    }

    /**
     * Increments the stored bean's playedTimes, or gives the passed bean (the caller's object) a
     * count of 1 and adds it. It then sorts all videos by count, highest first, and saves. Returns
     * the number of distinct videos tracked, not this video's count.
     */
    public static int recordNewVideoPlayedTimes(Context context, VideoBean video) {
        List<VideoBean> list = queryVideoPlayedTimes(context);
        int i = list.indexOf(video);
        if (i != -1) {
            list.get(i).playedTimes += 1;
        } else {
            video.playedTimes = 1;
            list.add(video);
        }
        Collections.sort(list, new Comparator<VideoBean>() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public final int compare(VideoBean video, VideoBean other) {
                // Arguments are reversed for descending order; Long.compare avoids the overflow
                // that subtracting counts could cause.
                return Long.compare(other.playedTimes, video.playedTimes);
            }
        });
        updateVideoPlayedTimes(context, list);
        return list.size();
    }

    /**
     * Removes the first equal song from each stored folder's songList and writes all folders back,
     * even if nothing changed.
     */
    public static void removeSongFromAllFolders(Context context, LocalSongBean song) {
        List<PlayerFolderBean> folderBeanList = queryFolders(context);
        for (PlayerFolderBean folderBean : folderBeanList) {
            folderBean.songList.remove(song);
        }
        updateFolders(context, folderBeanList);
    }

    /**
     * Does nothing when the folder is not stored; otherwise it replaces the stored bean's name and
     * saves all folders.
     */
    public static void renameFolder(Context context, PlayerFolderBean folder, String newName) {
        List<PlayerFolderBean> folderBeanList = queryFolders(context);
        int index = folderBeanList.indexOf(folder);
        if (index != -1) {
            folderBeanList.get(index).name = newName;
            updateFolders(context, folderBeanList);
        }
    }

    public static boolean toggleSongInDefaultFolder(Context context, LocalSongBean song) {
        return toggleSongInFolder(context, PlayerFolderBean.getDefaultFolder(context, false), song);
    }

    /**
     * Returns true only when the song was added, at the front. Returns false when it was removed,
     * or when the folder is not stored, in which case nothing is written.
     */
    public static boolean toggleSongInFolder(Context context, PlayerFolderBean folder, LocalSongBean song) {
        boolean collected = false;
        List<PlayerFolderBean> folderBeanList = queryFolders(context);
        int index = folderBeanList.indexOf(folder);
        if (index != -1) {
            List<LocalSongBean> songList = folderBeanList.get(index).songList;
            if (songList.contains(song)) {
                songList.remove(song);
            } else {
                collected = true;
                songList.add(0, song);
            }
            updateFolders(context, folderBeanList);
        }
        return collected;
    }

    public static boolean toggleVideoInDefaultFolder(Context context, VideoBean videoBean) {
        return toggleVideoInFolder(context, PlayerFolderBean.getDefaultFolder(context, true), videoBean);
    }

    /**
     * Same toggle for videos; adding also asks PlayerRecommendLoader to load videos similar to
     * video.id.
     */
    public static boolean toggleVideoInFolder(Context context, PlayerFolderBean folder, VideoBean video) {
        boolean collected = false;
        List<PlayerFolderBean> folderBeanList = queryFolders(context);
        int index = folderBeanList.indexOf(folder);
        if (index != -1) {
            List<VideoBean> videoList = folderBeanList.get(index).videoList;
            if (videoList.contains(video)) {
                videoList.remove(video);
            } else {
                collected = true;
                videoList.add(0, video);
                PlayerRecommendLoader.getInstance().loadSimilarVideos(video.id);
            }
            updateFolders(context, folderBeanList);
        }
        return collected;
    }

    private static void updateAlreadyRecommendPlaylists(Context context, List<PlayerPlaylistBean> list) {
        updateDatas(context, TABLE_ALREADY_RECOMMEND_PLAYLISTS, list);
    }

    private static void updateAlreadyRecommendVideos(Context context, List<VideoBean> list) {
        updateDatas(context, TABLE_ALREADY_RECOMMEND_VIDEOS, list);
    }

    public static void updateChannels(Context context, List<PlayerChannelBean> list) {
        updateDatas(context, TABLE_CHANNEL, list);
    }

    /**
     * Writes the list as an Object[] under the key, replacing the stored array. An empty list
     * stores an empty array rather than deleting the key.
     */
    private static <T> void updateDatas(Context context, String table, List<T> list) {
        try {
            DB db = DBFactory.open(context);
            try {
                db.put(table, list.toArray());
            } finally {
                db.close();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public static void updateFolders(Context context, List<PlayerFolderBean> list) {
        updateDatas(context, TABLE_FOLDER, list);
    }

    public static void updateGenresInterests(Context context, List<PlayerGenresBean> list) {
        updateDatas(context, TABLE_GENRES_INTERESTS, list);
    }

    private static void updateLatestRecommendArtists(Context context, List<PlayerChannelBean> list) {
        updateDatas(context, TABLE_LATEST_RECOMMEND_ARTISTS, list);
    }

    private static void updateLatestRecommendPlaylists(Context context, List<PlayerPlaylistBean> list) {
        updateDatas(context, TABLE_LATEST_RECOMMEND_PLAYLISTS, list);
    }

    private static void updateLatestRecommendVideos(Context context, List<VideoBean> list) {
        updateDatas(context, TABLE_LATEST_RECOMMEND_VIDEOS, list);
    }

    public static void updateMusicLatestPlayingQueue(Context context, List<LocalSongBean> list) {
        updateDatas(context, TABLE_MUSIC_LATEST_PLAYING_QUEUE, list);
    }

    public static void updatePlaylists(Context context, List<PlayerPlaylistBean> list) {
        updateDatas(context, TABLE_PLAYLIST, list);
    }

    private static void updateRecentVideos(Context context, List<VideoBean> list) {
        updateDatas(context, TABLE_RECENT_VIDEO, list);
    }

    /**
     * Writes a typed String[] rather than Object[] so that querySearchHistory can read it with
     * getArray(..., String.class).
     */
    private static void updateSearchHistory(Context context, List<String> list) {
        try {
            DB db = DBFactory.open(context);
            try {
                db.put(TABLE_SEARCH_HISTORY, list.toArray(new String[0]));
            } finally {
                db.close();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public static void updateThemeInterests(Context context, List<PlayerGenresBean> list) {
        updateDatas(context, TABLE_THEME_INTERESTS, list);
    }

    public static void updateVideoLatestPlayingQueue(Context context, List<VideoBean> list) {
        updateDatas(context, TABLE_VIDEO_LATEST_PLAYING_QUEUE, list);
    }

    private static void updateVideoPlayedTimes(Context context, List<VideoBean> list) {
        updateDatas(context, TABLE_VIDEO_PLAYED_TIMES, list);
    }

    private static void updateWaitingRecommendPlaylists(Context context, List<PlayerPlaylistBean> list) {
        updateDatas(context, TABLE_WAITING_RECOMMEND_PLAYLISTS, list);
    }

    private static void updateWaitingRecommendVideos(Context context, List<VideoBean> list) {
        updateDatas(context, TABLE_WAITING_RECOMMEND_VIDEOS, list);
    }

}
