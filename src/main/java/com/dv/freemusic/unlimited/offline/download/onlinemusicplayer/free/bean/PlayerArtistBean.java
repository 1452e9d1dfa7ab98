package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import java.util.ArrayList;

/**
 * The bundled artists: the hot ones, and all of them.
 */
public class PlayerArtistBean {
    public ArrayList<PlayerChannelBean> hots = new ArrayList<>();
    public ArrayList<PlayerChannelBean> artists = new ArrayList<>();
}
