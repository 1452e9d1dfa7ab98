/*
 * Controls a function panel under a cover view: it slides up behind the cover to collapse and back
 * below it to expand, each over 300 ms, and collapses by itself 1.5 seconds after
 * resetFunctionsState. Separately, hideFunctions takes the panel out of the layout by forcing its
 * height to 0, and showFunctions restores the height read at inflation. Collapsed (invisible) and
 * hidden (height 0) are independent states, checked by isFunctionVisible and isFunctionHidden
 * respectively.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.github.florent37.expectanim.ExpectAnim;

import static com.github.florent37.expectanim.core.Expectations.alignBottom;
import static com.github.florent37.expectanim.core.Expectations.atItsOriginalPosition;
import static com.github.florent37.expectanim.core.Expectations.belowOf;
import static com.github.florent37.expectanim.core.Expectations.invisible;
import static com.github.florent37.expectanim.core.Expectations.visible;

public class YoutubePlayerLayout extends FrameLayout {

  @BindView(R.id.cover_view)
  View mCoverView;
  @BindView(R.id.layout_function)
  ViewGroup mFunctionLayout;

  /**
   * Panel height taken from the inflated layout params; put back by showFunctions after
   * hideFunctions sets it to 0.
   */
  private int mFunctionHeight;
  private ExpectAnim mAnimExpand;
  private ExpectAnim mAnimFastExpand;
  private ExpectAnim mAnimCollapse;

  private Runnable mRunnableCollapse = new Runnable() {
    @Override
    public void run() {
      collapseFunctions();
    }
  };

  public YoutubePlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  private boolean isFunctionHidden() {
    return mFunctionLayout.getLayoutParams().height == 0;
  }

  private boolean isFunctionVisible() {
    return mFunctionLayout.getVisibility() == View.VISIBLE;
  }

  /**
   * Leaves out mAnimFastExpand, so its 1 ms run does not block expand or collapse.
   */
  private boolean isPlaying() {
    return mAnimCollapse.isPlaying() || mAnimExpand.isPlaying();
  }

  public void cancelToCollapseFunctions() {
    removeCallbacks(mRunnableCollapse);
  }

  public void collapseFunctions() {
    if (!isPlaying() && isFunctionVisible()) {
      mAnimCollapse.start();
    }
  }

  public void expandFunctions() {
    if (!isPlaying() && !isFunctionVisible()) {
      mAnimExpand.start();
    }
  }

  public void hideFunctions() {
    if (!isFunctionHidden()) {
      cancelToCollapseFunctions();
      // The layout params are changed in place, so requestLayout is needed for the new height to
      // take effect.
      mFunctionLayout.getLayoutParams().height = 0;
      mFunctionLayout.requestLayout();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Removes a pending auto-collapse so it does not run once the view is detached.
    cancelToCollapseFunctions();
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);

    // Read right after binding and before any hideFunctions call can zero it, so it holds the
    // height the layout was inflated with.
    mFunctionHeight = mFunctionLayout.getLayoutParams().height;
    mAnimCollapse = new ExpectAnim()
            .expect(mFunctionLayout)
            .toBe(invisible(), alignBottom(mCoverView))
            .toAnimation()
            .setDuration(300);
    mAnimExpand = new ExpectAnim()
            .expect(mFunctionLayout)
            .toBe(visible(), belowOf(mCoverView))
            .toAnimation()
            .setDuration(300);
    // Snaps the panel to visible at its unmoved position, which undoes a collapse offset before
    // the panel is shown again.
    mAnimFastExpand = new ExpectAnim()
            .expect(mFunctionLayout)
            .toBe(visible(), atItsOriginalPosition())
            .toAnimation()
            .setDuration(1);
  }

  public void postToCollapseFunctions() {
    postDelayed(mRunnableCollapse, 1500);
  }

  /**
   * Cancelling first keeps only one pending collapse, so repeated calls push it to 1.5 seconds
   * after the latest call.
   */
  public void resetFunctionsState() {
    cancelToCollapseFunctions();
    expandFunctions();
    postToCollapseFunctions();
  }

  public void showFunctions() {
    if (isFunctionHidden()) {
      mFunctionLayout.getLayoutParams().height = mFunctionHeight;
      mAnimFastExpand.start();
      resetFunctionsState();
    }
  }
}
