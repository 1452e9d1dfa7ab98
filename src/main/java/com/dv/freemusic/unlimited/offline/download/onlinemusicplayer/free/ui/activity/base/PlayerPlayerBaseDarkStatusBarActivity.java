/*
 * Sets the status bar to light mode right after creation and reports a dark status-bar theme. Its
 * layout id of 0 and empty init leave content setup to subclasses.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import android.os.Bundle;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicQMUIStatusBarHelper;

public class PlayerPlayerBaseDarkStatusBarActivity extends BaseSlidingPlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the activity's window is already set up.
        MusicQMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public boolean isDarkStatusBarTheme() {
        return true;
    }

    @Override
    public int contentLayoutResId() {
        return 0;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
