// Part of the Google Mobile Ads stand-in (ad service not rebuilt): ads never fill and no network is used.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Ends a load: the stand-in has no ads, so every load fails with no fill, reported on the main
 * thread like a real answer.
 */
final class NoFill {
    private NoFill() {
    }

    static void report(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
