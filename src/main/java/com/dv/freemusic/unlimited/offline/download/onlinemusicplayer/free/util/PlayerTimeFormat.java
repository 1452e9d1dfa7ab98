package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util;

import java.util.Locale;

/**
 * Formats media times for display.
 */
public class PlayerTimeFormat {

    /**
     * "m:ss" below an hour and "h:mm:ss" from an hour on, e.g. 65000 gives "1:05" and 3725000
     * gives "1:02:05". Negative times count as 0.
     */
    public static String durationFormat(long ms) {
        long totalSeconds = Math.max(ms, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
