/*
 * Opens the private preferences file "preferen" once, in the constructor, and keeps the handle for
 * the object's lifetime.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file.
 */
public class Preferen {

    private final SharedPreferences mPreferences;

    public Preferen(Context context) {
        mPreferences = context.getSharedPreferences("preferen", Context.MODE_PRIVATE);
    }
}
