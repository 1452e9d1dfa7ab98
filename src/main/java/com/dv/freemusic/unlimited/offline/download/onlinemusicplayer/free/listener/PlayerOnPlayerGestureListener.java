/*
 * Lets the user drag a floating player window owned by a service around the screen, and drop it on
 * a delete target to quit. onTouch passes every event to a GestureDetector. Its inner listener
 * records the window's start position on down, moves the window by the raw finger offset on scroll
 * while showing the delete area, and opens an activity on double tap. On release, onTouch hides
 * the delete area. It then either quits the service when the player overlaps the delete icon, or
 * saves the position and schedules the controls to collapse. The down-position fields are state
 * shared between onDown and each later scroll.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player.YoutubePlayerLayout;

public class PlayerOnPlayerGestureListener implements View.OnTouchListener {

    /**
     * Window x/y saved in onDown. Scroll offsets are measured from the first down event, so they
     * must be added to this start position and not to the current one, or the window would run
     * ahead of the finger.
     */
    public float mDownWindowX, mDownWindowY;
    public YoutubeService mService;
    public WindowManager.LayoutParams mPlayerParams;
    public YoutubePlayerLayout mPlayerLayout;
    public View mDeleteLayout;
    public ToggleImageView mIvBg;
    private ImageView mIvDelete;
    private WindowManager mWindowManager;
    private GestureDetector mGestureDetector;
    /**
     * When false, onTouch returns false at once and the detector sees no events.
     */
    private boolean mEnabled = true;

    public PlayerOnPlayerGestureListener(YoutubeService service,
                                         WindowManager.LayoutParams params,
                                         YoutubePlayerLayout layout,
                                         View deleteLayout) {
        mService = service;
        mPlayerParams = params;
        mPlayerLayout = layout;
        mDeleteLayout = deleteLayout;
        mIvBg = mDeleteLayout.findViewById(R.id.iv_bg);
        mIvDelete = mDeleteLayout.findViewById(R.id.iv_delete);
        // Used to move the player window by rewriting its LayoutParams.
        mWindowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        mGestureDetector = new GestureDetector(mService, new PlayerGestureListener());
    }

    /**
     * True when the delete icon's on-screen rectangle fully contains or partly overlaps the
     * player's. intersect changes rectToDelete in place, which does not matter because that rect
     * is local.
     */
    public boolean checkToDeletePlayer() {
        Rect rect = getRectInScreen(mPlayerLayout);
        Rect rectToDelete = getRectInScreen(mIvDelete);
        return rectToDelete.contains(rect) || rectToDelete.intersect(rect);
    }

    /**
     * Builds a view's rectangle in screen coordinates from its top-left location and measured
     * size, so views in different windows can be compared.
     */
    private Rect getRectInScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
    }

    /**
     * The offset is added to the start position, then clamped so the player stays fully on screen.
     * For example, with screen width 1080, player width 200, start x 900 and offset +150, the sum
     * is 1050 and is clamped to rightEdge 880. With start 50 and offset -100, the result is
     * clamped to 0.
     */
    public void updatePlayerWindowManagerPosition(float offsetX, float offsetY) {
        int newPosX = (int) (offsetX + mDownWindowX);
        int newPosY = (int) (offsetY + mDownWindowY);
        int rightEdge = PlayerQMUIDisplayHelper.getRealScreenSize(mService)[0] - mPlayerLayout.getWidth();
        int bottomEdge = PlayerQMUIDisplayHelper.getRealScreenSize(mService)[1] - mPlayerLayout.getHeight();

        newPosX = Math.min(Math.max(newPosX, 0), rightEdge);
        newPosY = Math.min(Math.max(newPosY, 0), bottomEdge);

        mPlayerParams.x = newPosX;
        mPlayerParams.y = newPosY;

        mWindowManager.updateViewLayout(mPlayerLayout, mPlayerParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mEnabled) return false;

        // Release is handled here because SimpleOnGestureListener has no callback for every
        // finger-up, such as the end of a scroll.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mDeleteLayout.setVisibility(View.GONE);

            // Overlap with the delete icon at release decides between quitting the service and
            // keeping the player.
            boolean shouldDelete = checkToDeletePlayer();
            if (shouldDelete) {
                mService.quit();
            } else {
                // Persists the final clamped window position through PlayerSPHelper.
                PlayerSPHelper.setYoutubePlayerPos(mPlayerParams.x, mPlayerParams.y);
                mPlayerLayout.postToCollapseFunctions();
            }
        }

        // The up event is still passed on, so double taps are recognised.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Hides the delete area when disabling, so it cannot stay visible mid-drag.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        if (!mEnabled) {
            mDeleteLayout.setVisibility(View.GONE);
        }
    }

    class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mService.startLatestActivity();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            mDownWindowX = mPlayerParams.x;
            mDownWindowY = mPlayerParams.y;
            mPlayerLayout.cancelToCollapseFunctions();
            mPlayerLayout.expandFunctions();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mDeleteLayout.setVisibility(View.VISIBLE);
            boolean shouldDelete = checkToDeletePlayer();
            if (shouldDelete && !mIvBg.isChecked()) {
                mIvBg.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            mIvBg.setChecked(shouldDelete);
            if (e1 != null && e2 != null) {
                updatePlayerWindowManagerPosition(
                        e2.getRawX() - e1.getRawX(),
                        e2.getRawY() - e1.getRawY()
                );
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
