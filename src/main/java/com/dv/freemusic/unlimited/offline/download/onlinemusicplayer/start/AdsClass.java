package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.start;

import android.app.Activity;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;

/**
 * Shows fullscreen ads over the activity it was made with.
 */
public class AdsClass {

    private final Activity mActivity;

    public AdsClass(Activity activity) {
        mActivity = activity;
    }

    public void showFacebbokFullscreenAds() {
        AdsClassnewOne.ShowADS(mActivity);
    }
}
