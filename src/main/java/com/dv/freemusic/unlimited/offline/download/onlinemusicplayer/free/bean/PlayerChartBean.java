package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import java.util.ArrayList;

/**
 * The bundled chart playlists and top-track playlists.
 */
public class PlayerChartBean {
    public ArrayList<PlayerPlaylistBean> charts = new ArrayList<>();
    public ArrayList<PlayerPlaylistBean> tracks = new ArrayList<>();
}
