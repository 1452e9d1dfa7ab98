// Stand-in for Google Mobile Ads UnifiedNativeAd (ad service not rebuilt): only the members this app calls.
package com.google.android.gms.ads.formats;

/**
 * A loaded native ad: the texts an ad template shows. The stand-in service never delivers one.
 */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    /** Stars out of 5, or null when the ad has no rating. */
    public abstract Double getStarRating();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
