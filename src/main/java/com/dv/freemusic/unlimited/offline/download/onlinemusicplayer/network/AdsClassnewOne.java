/*
 * Loads one fullscreen ad each time ShowADS is called and shows it when loading finishes, unless
 * the activity is finishing by then.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network;

import android.app.Activity;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerAdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsClassnewOne {

    /**
     * Requests a fullscreen ad and shows it once loaded, unless the activity is finishing by then.
     */
    public static void ShowADS(final Activity activity) {
        // A new ad object is built on every call; nothing is cached between calls.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(PlayerAdConfig.MUSIC_INTERSTITIAL);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Loading is asynchronous, so the activity may have begun finishing by the time
                // this runs; in that case the ad is not shown.
                if (!activity.isFinishing()) {
                    interstitialAd.show();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
