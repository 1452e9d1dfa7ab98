/*
 * Callback reporting selection progress and whether all items are selected.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener;

public interface PlayerOnSelectChangedListener {
    void onSelectChanged(boolean selectFinished, boolean selectAll);
}
