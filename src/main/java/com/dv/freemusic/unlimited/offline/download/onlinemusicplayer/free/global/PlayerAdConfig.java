/*
 * Groups the string keys for the native, banner and interstitial placements as compile-time
 * constants.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global;

/**
 * Ad unit keys, one per ad placement.
 */
public class PlayerAdConfig {
    public static final String MUSIC_NATIVE_IN_LIST = "music_native_in_list";
    public static final String MUSIC_NATIVE_IN_PAGE = "music_native_in_page";
    public static final String MUSIC_BANNER = "music_banner";
    public static final String MUSIC_INTERSTITIAL = "music_interstitial";
}
