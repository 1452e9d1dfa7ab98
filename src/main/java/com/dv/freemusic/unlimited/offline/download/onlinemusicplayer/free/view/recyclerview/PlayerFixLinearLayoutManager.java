package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException a
 * RecyclerView throws when its data changes during a layout pass; the next layout catches up.
 */
public class PlayerFixLinearLayoutManager extends LinearLayoutManager {

    public PlayerFixLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("PlayerFixLinearLayout", e);
        }
    }
}
