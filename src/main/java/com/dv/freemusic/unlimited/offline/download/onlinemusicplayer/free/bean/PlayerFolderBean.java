package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import android.content.Context;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A user folder of videos (isOnline) or of local songs. Equal by name and kind, whatever the lists
 * hold. The first two stored folders are the default ones: videos first, then songs.
 */
public class PlayerFolderBean {
    public String name;
    public boolean isOnline;
    public ArrayList<LocalSongBean> songList = new ArrayList<>();
    public ArrayList<VideoBean> videoList = new ArrayList<>();

    public PlayerFolderBean() {
    }

    public PlayerFolderBean(String name, boolean isOnline) {
        this.name = name;
        this.isOnline = isOnline;
    }

    /**
     * The stored default folder of the kind, created with its twin when no folder is stored yet.
     */
    public static PlayerFolderBean getDefaultFolder(Context context, boolean isOnline) {
        List<PlayerFolderBean> folders = PlayerDBHelper.queryFolders(context);
        if (folders.isEmpty()) {
            folders.add(new PlayerFolderBean(context.getString(R.string.default_folder_videos), true));
            folders.add(new PlayerFolderBean(context.getString(R.string.default_folder_songs), false));
            PlayerDBHelper.updateFolders(context, folders);
        }
        return folders.get(isOnline ? 0 : 1);
    }

    public static boolean isDefaultFolder(Context context, PlayerFolderBean folder) {
        return folder != null && folder.equals(getDefaultFolder(context, folder.isOnline));
    }

    /**
     * Plays the folder from its first item: videos in the YouTube player, songs in the music player.
     */
    public static void playAll(Context context, PlayerFolderBean folder) {
        if (folder.isOnline) {
            YoutubeService.showVideos(context, new ArrayList<>(folder.videoList), 0);
        } else {
            PlayerMusicService.showSongs(context, new ArrayList<>(folder.songList), 0);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerFolderBean)) {
            return false;
        }
        PlayerFolderBean other = (PlayerFolderBean) o;
        return isOnline == other.isOnline && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, isOnline);
    }
}
