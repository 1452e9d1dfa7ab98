// Stand-in for Google Mobile Ads AdSize (ad service not rebuilt): only the members this app calls.
package com.google.android.gms.ads;

/**
 * The size of a banner. The stand-in's banners never fill, so it holds no dimensions.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
