// Stand-in for Google Mobile Ads AdRequest (ad service not rebuilt): only the members this app calls.
package com.google.android.gms.ads;

/**
 * An ad request. The stand-in service answers every request with ERROR_CODE_NO_FILL.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
