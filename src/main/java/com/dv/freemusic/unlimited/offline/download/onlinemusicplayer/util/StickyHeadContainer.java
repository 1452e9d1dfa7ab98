package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the header view pinned over the top of a list. MusicStickyItemDecoration fills it, moves it
 * and reports which header it shows through the DataCallback.
 */
public class StickyHeadContainer extends FrameLayout {
    private DataCallback mDataCallback;

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * Replaces whatever the container holds with the given header view.
     */
    public void setHeadView(View headView) {
        removeAllViews();
        addView(headView);
    }

    /**
     * Called with the adapter position of the header row now pinned.
     */
    public void onDataChange(int pos) {
        if (mDataCallback != null) {
            mDataCallback.onDataChange(pos);
        }
    }

    /**
     * Moves the header up by -offset pixels, as the next header pushes it out; 0 puts it back.
     */
    public void scrollChild(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    public interface DataCallback {
        void onDataChange(int pos);
    }
}
