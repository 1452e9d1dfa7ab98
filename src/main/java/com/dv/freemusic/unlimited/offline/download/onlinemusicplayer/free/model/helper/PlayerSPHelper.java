/*
 * Stores first-run flags, daily recommendation due times, playback settings, the last media type
 * and the floating player position in one private SharedPreferences file, through static getters
 * and setters. init must set sSp before any other call, or that call throws NullPointerException.
 * Every write uses apply, so it is saved in the background while a read right after already sees
 * the new value.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * The app's settings and small states, kept in SharedPreferences. init must run first (app start).
 */
public class PlayerSPHelper {
    private static final String SP_NAME = "player_settings";
    private static final String FIRST_CHOOSE_INTERESTS = "firstChooseInterests";
    private static final String FIRST_PROMPT_LOCAL_SONG = "firstPromptLocalSong";
    private static final String FIRST_CLICK_GENRES_INTERESTS = "firstClickGenresInterests";
    private static final String LATEST_RECOMMEND_ARTISTS_TIME = "latestRecommendArtistsTime";
    private static final String LATEST_RECOMMEND_PLAYLISTS_TIME = "latestRecommendPlaylistsTime";
    private static final String LATEST_RECOMMEND_VIDEOS_TIME = "latestRecommendVideosTime";
    private static final String PLAY_MODE = "playMode";
    private static final String SLEEP_TIMER_MINUTE = "sleepTimerMinute";
    private static final String SETTING_IGNORE_SONGS_LESS_THAN = "settingIgnoreSongsLessThan";
    private static final String LATEST_PLAYING_MEDIA_TYPE = "latestPlayingMediaType";
    private static final String YOUTUBE_PLAYER_POS_X = "youtubePlayerPosX";
    private static final String YOUTUBE_PLAYER_POS_Y = "youtubePlayerPosY";

    /**
     * The values stored under LATEST_PLAYING_MEDIA_TYPE; NONE is only the default when nothing has
     * been saved, since no setter writes it.
     */
    private static final int MEDIA_TYPE_NONE = 0;
    private static final int MEDIA_TYPE_MUSIC = 1;
    private static final int MEDIA_TYPE_VIDEO = 2;

    private static SharedPreferences sSp;

    public static void init(Context context) {
        // Taking the application context keeps the static field from holding an activity.
        sSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The start of the next day, when the daily recommendations are due again.
     */
    private static long nextDay() {
        // Truncates now to midnight of today in the default time zone and adds one day; e.g. at
        // 15:30 on the last day of a month it gives 00:00 on the first of the next month, in
        // milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static boolean isFirstChooseInterests() {
        // Reads true until notFirstChooseInterests stores false; the other first-time flags work
        // the same way, and nothing here sets them back to true.
        return sSp.getBoolean(FIRST_CHOOSE_INTERESTS, true);
    }

    public static void notFirstChooseInterests() {
        sSp.edit().putBoolean(FIRST_CHOOSE_INTERESTS, false).apply();
    }

    public static boolean isFirstPromptLocalSong() {
        return sSp.getBoolean(FIRST_PROMPT_LOCAL_SONG, true);
    }

    public static void notFirstPromptLocalSong() {
        sSp.edit().putBoolean(FIRST_PROMPT_LOCAL_SONG, false).apply();
    }

    public static boolean isFirstClickGenresInterests() {
        return sSp.getBoolean(FIRST_CLICK_GENRES_INTERESTS, true);
    }

    public static void notFirstClickGenresInterests() {
        sSp.edit().putBoolean(FIRST_CLICK_GENRES_INTERESTS, false).apply();
    }

    /**
     * The time from which the daily artists are due again; 0 when never recommended.
     */
    public static long getLatestRecommendArtistsTime() {
        return sSp.getLong(LATEST_RECOMMEND_ARTISTS_TIME, 0L);
    }

    public static void setLatestRecommendArtistsTime() {
        // Stores the next midnight, not the current time, so calling it twice on the same day
        // stores the same value.
        sSp.edit().putLong(LATEST_RECOMMEND_ARTISTS_TIME, nextDay()).apply();
    }

    public static long getLatestRecommendPlaylistsTime() {
        return sSp.getLong(LATEST_RECOMMEND_PLAYLISTS_TIME, 0L);
    }

    public static void setLatestRecommendPlaylistsTime() {
        sSp.edit().putLong(LATEST_RECOMMEND_PLAYLISTS_TIME, nextDay()).apply();
    }

    public static long getLatestRecommendVideosTime() {
        return sSp.getLong(LATEST_RECOMMEND_VIDEOS_TIME, 0L);
    }

    public static void setLatestRecommendVideosTime() {
        sSp.edit().putLong(LATEST_RECOMMEND_VIDEOS_TIME, nextDay()).apply();
    }

    /**
     * 0 list loop, 1 single loop, 2 random.
     */
    public static int getPlayMode() {
        // 0 until a mode has been saved.
        return sSp.getInt(PLAY_MODE, 0);
    }

    public static void setPlayMode(int playMode) {
        sSp.edit().putInt(PLAY_MODE, playMode).apply();
    }

    public static int getSleepTimerMinute() {
        // 30 minutes until a value has been saved.
        return sSp.getInt(SLEEP_TIMER_MINUTE, 30);
    }

    public static void setSleepTimerMinute(int minute) {
        sSp.edit().putInt(SLEEP_TIMER_MINUTE, minute).apply();
    }

    /**
     * True hides songs of 20 seconds or less from the local lists.
     */
    public static boolean isSettingIgnoreSongsLessThan() {
        return sSp.getBoolean(SETTING_IGNORE_SONGS_LESS_THAN, false);
    }

    public static void setSettingIgnoreSongsLessThan(boolean ignore) {
        sSp.edit().putBoolean(SETTING_IGNORE_SONGS_LESS_THAN, ignore).apply();
    }

    public static boolean isLatestPlayingMediaTypeMusic() {
        // Both media type checks are false until one of the setters has run, since the default is
        // MEDIA_TYPE_NONE.
        return sSp.getInt(LATEST_PLAYING_MEDIA_TYPE, MEDIA_TYPE_NONE) == MEDIA_TYPE_MUSIC;
    }

    public static boolean isLatestPlayingMediaTypeVideo() {
        return sSp.getInt(LATEST_PLAYING_MEDIA_TYPE, MEDIA_TYPE_NONE) == MEDIA_TYPE_VIDEO;
    }

    public static void setLatestPlayingMediaTypeMusic() {
        sSp.edit().putInt(LATEST_PLAYING_MEDIA_TYPE, MEDIA_TYPE_MUSIC).apply();
    }

    public static void setLatestPlayingMediaTypeVideo() {
        sSp.edit().putInt(LATEST_PLAYING_MEDIA_TYPE, MEDIA_TYPE_VIDEO).apply();
    }

    /**
     * Where the floating YouTube player was last dropped; -1 when never moved.
     */
    public static void setYoutubePlayerPos(int x, int y) {
        // Both coordinates go into one edit, so they are saved together.
        sSp.edit().putInt(YOUTUBE_PLAYER_POS_X, x).putInt(YOUTUBE_PLAYER_POS_Y, y).apply();
    }

    public static int getYoutubePlayerPosX() {
        return sSp.getInt(YOUTUBE_PLAYER_POS_X, -1);
    }

    public static int getYoutubePlayerPosY() {
        return sSp.getInt(YOUTUBE_PLAYER_POS_Y, -1);
    }
}
