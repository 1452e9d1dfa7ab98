/*
 * Holds a flag that subclasses update as their header scrolls, and returns it from
 * mustStatusBarBlackText.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

abstract public class PlayerBaseCoordinatorActivity extends BaseSlidingPlayerActivity {

    public boolean mMustStatusBarBlackText = false;

    @Override
    public boolean mustStatusBarBlackText() {
        return mMustStatusBarBlackText;
    }
}
