// Stand-in for Google Mobile Ads AdListener (ad service not rebuilt): only the members this app calls.
package com.google.android.gms.ads;

/**
 * Ad events, delivered on the main thread. Every event defaults to doing nothing.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
