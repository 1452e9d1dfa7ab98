/*
 * Fills a container with a banner ad of the requested size and keeps the container hidden until
 * the banner has loaded. If loading fails, the container stays hidden.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerAdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Ads_Management {

    /**
     * Puts a banner of the given size into layout. The layout stays hidden until an ad has loaded.
     */
    public static void loadgooglenativeAdsFragment(Activity activity, final LinearLayout layout, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(PlayerAdConfig.MUSIC_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });
        // Hidden and emptied before the new banner is added, so an earlier banner in the container
        // is replaced and nothing shows before onAdLoaded.
        layout.setVisibility(View.GONE);
        layout.removeAllViews();
        layout.addView(adView);
        // The listener is attached before loading starts, so the loaded event cannot be missed.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
