package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks a view slightly while it is pressed. The event is never consumed, so click listeners
 * still fire.
 */
public class MusicOnTouchScaleListener implements View.OnTouchListener {
    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION = 100;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                break;
        }
        return false;
    }
}
