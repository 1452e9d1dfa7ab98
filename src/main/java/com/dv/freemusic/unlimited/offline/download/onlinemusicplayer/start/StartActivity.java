/*
 * Routes each launch: onCreate opens the interests screen while
 * PlayerSPHelper.isFirstChooseInterests() is true, otherwise the main screen, and then finishes.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ChooseInterestsActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.MainActivity;

/**
 * The launcher: the music-taste screen on the first run, else the main screen.
 */
public class StartActivity extends Activity {

    public static AdsClass adsClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PlayerSPHelper.isFirstChooseInterests()) {
            startActivity(new Intent(this, ChooseInterestsActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing drops this routing screen from the back stack, so Back from the opened screen
        // does not return here.
        finish();
    }
}
