// Stand-in for Google Mobile Ads InterstitialAd (ad service not rebuilt): never fills, no network.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A fullscreen ad. Loads always fail with no fill, so show() is never reached and does nothing.
 */
public final class InterstitialAd {
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(mAdListener);
    }

    public void show() {
    }
}
