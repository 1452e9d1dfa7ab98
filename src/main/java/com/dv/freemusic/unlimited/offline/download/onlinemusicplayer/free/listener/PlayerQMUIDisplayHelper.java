package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Display sizes for the floating player window.
 */
public class PlayerQMUIDisplayHelper {

    /**
     * The whole display, system bars included, as {width, height} in pixels.
     */
    public static int[] getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }
}
