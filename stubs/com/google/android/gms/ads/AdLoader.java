// Stand-in for Google Mobile Ads AdLoader (ad service not rebuilt): native loads never fill, no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads. Every load fails with no fill, so the native-ad listener is never called.
 */
public final class AdLoader {
    private final AdListener mAdListener;

    private AdLoader(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Asks for up to count ads; the listener hears one failure.
     */
    public void loadAds(AdRequest request, int count) {
        NoFill.report(mAdListener);
    }

    public static final class Builder {
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mAdListener);
        }
    }
}
