package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out in full inside a scrolling parent: it leaves vertical scrolling to the
 * parent and never takes focus, so loading data does not make the parent jump to it.
 */
public class FixedRecyclerView extends RecyclerView {

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    /**
     * Takes linear and grid layout managers.
     */
    public void setLinearLayoutManager(LinearLayoutManager layoutManager) {
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
    }
}
