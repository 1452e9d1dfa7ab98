/*
 * Listener for banner ad events in which every method is an empty default, so a subclass overrides
 * only the events it needs.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global;

public abstract class PlayerOnBannerAdsCallBack {

    public void onAdLoaded() {    }

    public void onAdFailedToLoad() {    }

    public void onAdOpened() {    }

    public void onAdClicked() {    }

    public void onAdLeftApplication() {    }

    public void onAdClosed() {    }

    public void onAdImpression() {    }
}
