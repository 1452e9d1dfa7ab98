package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network;

/**
 * Ad preferences; only the type is used.
 */
public class PrefrenceADS {
}
