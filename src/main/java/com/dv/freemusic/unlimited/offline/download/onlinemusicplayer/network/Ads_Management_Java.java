/*
 * Requests one native ad and places it in a frame at a fixed height in dp. The frame is hidden
 * first and shown only once an ad has arrived and been attached. An ad that arrives after the
 * activity is destroyed is released instead of shown.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerAdConfig;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.NativeAdTemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Ads_Management_Java {

    /**
     * Loads one native ad into frame, heightDp tall. The frame stays hidden until an ad has loaded.
     */
    public static void refreshAd(final Activity activity, final FrameLayout frame, final int heightDp) {
        // Hidden at once, so an earlier ad or empty space is not shown while the request is
        // pending.
        frame.setVisibility(View.GONE);
        AdLoader adLoader = new AdLoader.Builder(activity, PlayerAdConfig.MUSIC_NATIVE_IN_PAGE)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The callback can run after the activity is gone; the ad is destroyed so
                        // it is not left holding resources.
                        if (activity.isDestroyed()) {
                            unifiedNativeAd.destroy();
                            return;
                        }
                        NativeAdTemplateView adView = new NativeAdTemplateView(activity);
                        adView.setNativeAd(unifiedNativeAd);
                        // Converts dp to pixels for this screen, e.g. 100 dp at density 2.0 gives
                        // 200 px.
                        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                                activity.getResources().getDisplayMetrics()));
                        // Removes any earlier ad so the frame holds only the new one.
                        frame.removeAllViews();
                        frame.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                        frame.setVisibility(View.VISIBLE);
                    }
                })
                .build();
        // Asks for exactly one ad, so the listener is called at most once per refresh.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }
}
