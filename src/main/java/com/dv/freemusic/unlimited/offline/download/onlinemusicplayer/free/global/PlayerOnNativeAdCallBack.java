/*
 * Listener for native ad events whose methods all default to empty; onUnifiedNativeAdLoaded passes
 * the loaded UnifiedNativeAd to a subclass that overrides it.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class PlayerOnNativeAdCallBack {

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {    }

    public void onAdLoaded() {    }

    public void onAdFailedToLoad() {    }

    public void onAdOpened() {    }

    public void onAdClicked() {    }

    public void onAdLeftApplication() {    }

    public void onAdClosed() {    }

    public void onAdImpression() {    }
}
