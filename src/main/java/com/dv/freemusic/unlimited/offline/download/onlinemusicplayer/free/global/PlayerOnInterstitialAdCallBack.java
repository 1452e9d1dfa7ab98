/*
 * Listener for interstitial ad events: subclasses must implement createNewInterstitialAd, which
 * receives an InterstitialAd, while every other event defaults to doing nothing.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global;

import com.google.android.gms.ads.InterstitialAd;

public abstract class PlayerOnInterstitialAdCallBack {
    public abstract void createNewInterstitialAd(InterstitialAd interstitialAd);

    public void onAdLoaded() {    }

    public void onAdFailedToLoad() {    }

    public void onAdOpened() {    }

    public void onAdClicked() {    }

    public void onAdLeftApplication() {    }

    public void onAdClosed() {    }

    public void onAdImpression() {    }
}
