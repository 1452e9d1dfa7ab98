/*
 * Wraps the Google Mobile Ads AdLoader so that callers request native ads with a key and a count,
 * then receive the results through PlayerOnNativeAdCallBack. Each call builds a new loader on
 * PlayerMyApp's context and forwards each unified native ad, and the load's success or failure, to
 * the callback before starting the load.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class PlayerNativeAdSdk {

    /**
     * Requests up to count native ads for the ad unit key. Each ad that loads, and the load's
     * outcome, reach callBack on the main thread.
     */
    public static void loadNativeAd(String key, int count, final PlayerOnNativeAdCallBack callBack) {
        // The key is used as the loader's ad unit id.
        AdLoader adLoader = new AdLoader.Builder(PlayerMyApp.getContext(), key)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        callBack.onUnifiedNativeAdLoaded(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        callBack.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is dropped; the callback learns only that loading failed.
                        callBack.onAdFailedToLoad();
                    }
                })
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }
}
