/*
 * Drives the overlay controls of a video player in two modes: a portrait layout that fades as a
 * whole, and a fullscreen layout whose top bar slides above this view, whose middle fades and
 * whose bottom bar slides below it. Each show/hide pair is an ExpectAnim built once in
 * onFinishInflate, so every other method relies on inflation and binding having finished first.
 * Showing a layout, or toggling one into view, calls resetControllerState, which arms a single
 * delayed task that hides whichever layout is still on screen after three seconds. A lock toggle
 * blanks the fullscreen bar backgrounds and every control except the lock icon itself.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.github.florent37.expectanim.ExpectAnim;

import static com.github.florent37.expectanim.core.Expectations.aboveOf;
import static com.github.florent37.expectanim.core.Expectations.alignBottom;
import static com.github.florent37.expectanim.core.Expectations.alignTop;
import static com.github.florent37.expectanim.core.Expectations.alpha;
import static com.github.florent37.expectanim.core.Expectations.belowOf;
import static com.github.florent37.expectanim.core.Expectations.invisible;
import static com.github.florent37.expectanim.core.Expectations.visible;

public class YoutubePlayerControllerLayout extends FrameLayout {

  @BindView(R.id.iv_lock)
  ToggleImageView mIvLock;
  @BindView(R.id.layout_bottom)
  ViewGroup mLayoutBottom;
  @BindView(R.id.layout_fullscreen)
  ViewGroup mLayoutFullscreen;
  @BindView(R.id.layout_middle)
  ViewGroup mLayoutMiddle;
  @BindView(R.id.layout_portrait)
  ViewGroup mLayoutPortrait;
  @BindView(R.id.layout_top)
  ViewGroup mLayoutTop;

  /**
   * The middle pair's isPlaying state is the fullscreen busy flag, and the portrait pair is the
   * portrait one; the top and bottom pairs are started alongside the middle pair.
   */
  private ExpectAnim mAnimShowPortrait;
  private ExpectAnim mAnimHidePortrait;
  private ExpectAnim mAnimShowTop;
  private ExpectAnim mAnimHideTop;
  private ExpectAnim mAnimShowMiddle;
  private ExpectAnim mAnimHideMiddle;
  private ExpectAnim mAnimShowBottom;
  private ExpectAnim mAnimHideBottom;

  /**
   * Portrait wins when both layouts are on screen and opaque; since it only toggles, a layout that
   * is already faded out or GONE is left alone.
   */
  private Runnable mRunnableHide = new Runnable() {
    @Override
    public void run() {
      if (!isPortraitGone() && !isPortraitHidden()) {
        togglePortrait();
      } else if (!isFullscreenGone() && !isFullscreenHidden()) {
        toggleFullscreen();
      }
    }
  };

  public YoutubePlayerControllerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean isFullscreenGone() {
    return mLayoutFullscreen.getVisibility() == View.GONE;
  }

  /**
   * Fullscreen "hidden" is read from the middle layout's alpha, not from mLayoutFullscreen,
   * because the hide animation fades the middle to 0 while the container itself stays VISIBLE.
   */
  public boolean isFullscreenHidden() {
    return mLayoutMiddle.getAlpha() == 0;
  }

  private boolean isFullscreenPlaying() {
    return mAnimShowMiddle.isPlaying() || mAnimHideMiddle.isPlaying();
  }

  public boolean isPortraitGone() {
    return mLayoutPortrait.getVisibility() == View.GONE;
  }

  public boolean isPortraitHidden() {
    return mLayoutPortrait.getAlpha() == 0;
  }

  private boolean isPortraitPlaying() {
    return mAnimShowPortrait.isPlaying() || mAnimHidePortrait.isPlaying();
  }

  /**
   * Skips the lock icon so that a locked screen still offers a way to unlock.
   */
  private void setChildVisibility(ViewGroup layout, int visibility) {
    for (int i = 0; i < layout.getChildCount(); i++) {
      View view = layout.getChildAt(i);
      if (view != mIvLock) {
        view.setVisibility(visibility);
      }
    }
  }

  public void cancelToHideController() {
    removeCallbacks(mRunnableHide);
  }

  /**
   * Unlocks first, so the children and bar backgrounds are restored before the container goes
   * GONE, and drops any pending auto-hide.
   */
  public void hideFullscreen() {
    if (!isFullscreenGone()) {
      if (mIvLock.isChecked()) {
        toggleLockState();
      }
      cancelToHideController();
      mLayoutFullscreen.setVisibility(View.GONE);
    }
  }

  public void hidePortrait() {
    if (!isPortraitGone()) {
      cancelToHideController();
      mLayoutPortrait.setVisibility(View.GONE);
    }
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Binding must come before the animations below, since each one captures a bound view; all of
    // them run for 300 ms.
    ButterKnife.bind(this);

    mAnimShowPortrait = new ExpectAnim()
            .expect(mLayoutPortrait)
            .toBe(visible(), alpha(1f))
            .toAnimation()
            .setDuration(300);
    mAnimHidePortrait = new ExpectAnim()
            .expect(mLayoutPortrait)
            .toBe(invisible(), alpha(0f))
            .toAnimation()
            .setDuration(300);

    mAnimShowTop = new ExpectAnim()
            .expect(mLayoutTop)
            .toBe(visible(), alignTop(this))
            .toAnimation()
            .setDuration(300);
    mAnimHideTop = new ExpectAnim()
            .expect(mLayoutTop)
            .toBe(invisible(), aboveOf(this))
            .toAnimation()
            .setDuration(300);

    mAnimShowMiddle = new ExpectAnim()
            .expect(mLayoutMiddle)
            .toBe(visible(), alpha(1f))
            .toAnimation()
            .setDuration(300);
    mAnimHideMiddle = new ExpectAnim()
            .expect(mLayoutMiddle)
            .toBe(invisible(), alpha(0f))
            .toAnimation()
            .setDuration(300);

    mAnimShowBottom = new ExpectAnim()
            .expect(mLayoutBottom)
            .toBe(visible(), alignBottom(this))
            .toAnimation()
            .setDuration(300);
    mAnimHideBottom = new ExpectAnim()
            .expect(mLayoutBottom)
            .toBe(invisible(), belowOf(this))
            .toAnimation()
            .setDuration(300);
  }

  /**
   * Adds another pending run without removing earlier ones; resetControllerState is the path that
   * keeps only one.
   */
  public void postToHideController() {
    postDelayed(mRunnableHide, 3000);
  }

  public void resetControllerState() {
    cancelToHideController();
    postToHideController();
  }

  public void showFullscreen() {
    if (isFullscreenGone()) {
      mLayoutFullscreen.setVisibility(View.VISIBLE);
      // The layout may have been faded out before it was made GONE, so it is faded back in to be
      // usable right away.
      if (isFullscreenHidden()) {
        toggleFullscreen();
      }
      if (mIvLock.isChecked()) {
        toggleLockState();
      }
      resetControllerState();
    }
  }

  public void showPortrait() {
    if (isPortraitGone()) {
      mLayoutPortrait.setVisibility(View.VISIBLE);
      if (isPortraitHidden()) {
        mAnimShowPortrait.start();
      }
      resetControllerState();
    }
  }

  public void toggleFullscreen() {
    // Ignores taps while the fullscreen layout is GONE or a fullscreen animation is running, so a
    // fade in progress is not interrupted by the opposite one.
    if (!isFullscreenGone() && !isFullscreenPlaying()) {
      if (isFullscreenHidden()) {
        mAnimShowTop.start();
        mAnimShowMiddle.start();
        mAnimShowBottom.start();
        // Only the show branch rearms the timer; after hiding there is nothing left to auto-hide.
        resetControllerState();
      } else {
        mAnimHideTop.start();
        mAnimHideMiddle.start();
        mAnimHideBottom.start();
      }
    }
  }

  public void toggleLockState() {
    // Example: unchecked icon gives locked=true, so the top and bottom backgrounds become
    // TRANSPARENT and every child of top, middle and bottom except mIvLock turns INVISIBLE; a
    // second call restores the #73000000 tint and VISIBLE.
    boolean locked = !mIvLock.isChecked();
    mIvLock.setChecked(locked);

    @ColorInt int color = locked ? Color.TRANSPARENT : Color.parseColor("#73000000");
    int visibility = locked ? View.INVISIBLE : View.VISIBLE;
    mLayoutTop.setBackgroundColor(color);
    mLayoutBottom.setBackgroundColor(color);
    setChildVisibility(mLayoutTop, visibility);
    setChildVisibility(mLayoutMiddle, visibility);
    setChildVisibility(mLayoutBottom, visibility);
  }

  public void togglePortrait() {
    // Same guard as toggleFullscreen: no effect while the portrait layout is GONE or mid-fade.
    if (!isPortraitGone() && !isPortraitPlaying()) {
      if (isPortraitHidden()) {
        mAnimShowPortrait.start();
        resetControllerState();
      } else {
        mAnimHidePortrait.start();
      }
    }
  }
}
