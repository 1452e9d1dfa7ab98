package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ArtistActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ChartActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.GenresThemeActivity;

import org.junit.Test;

/**
 * Job 20: the screens ask for their interstitial, banner and native ads; the ad stand-in never
 * fills, so every ad place stays hidden and the screens go on working.
 */
public class AdsJobTest extends AppTestBase {

    @Test
    public void unfilledAdsLeaveTheirPlacesHidden() {
        ArtistActivity artists = start(ArtistActivity.class);
        ViewGroup banner = artists.findViewById(R.id.adsLayout);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());

        ChartActivity charts = start(ChartActivity.class);
        assertEquals(View.GONE, charts.findViewById(R.id.googleNativeAdsView).getVisibility());

        GenresThemeActivity themes = start(GenresThemeActivity.class);
        assertEquals(View.GONE, themes.findViewById(R.id.adsLayout).getVisibility());
        assertFalse(themes.isFinishing());
    }
}
