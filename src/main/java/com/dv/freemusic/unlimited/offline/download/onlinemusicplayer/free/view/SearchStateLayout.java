/*
 * A single inflated state view is swapped in and out of this frame. The three public show methods
 * each pick a layout and share one private show, and hide clears and collapses the frame.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

/**
 * Covers the search results with one state at a time: loading, no results or no network.
 */
public class SearchStateLayout extends FrameLayout {

    public SearchStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        show(R.layout.layout_loading);
    }

    public void showEmpty() {
        show(R.layout.layout_empty_media);
    }

    public void showNoNetwork() {
        show(R.layout.layout_no_network_pull);
    }

    public void hide() {
        removeAllViews();
        setVisibility(GONE);
    }

    private void show(int layoutResId) {
        // Removing first keeps at most one state view, and each call inflates a fresh copy instead
        // of reusing the last one.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        setVisibility(VISIBLE);
    }
}
