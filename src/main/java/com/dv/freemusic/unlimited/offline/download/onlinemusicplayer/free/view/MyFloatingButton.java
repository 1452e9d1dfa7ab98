/*
 * Floating button that shrinks to invisible and grows back with 150 ms scale animations. Both
 * animations are built in onFinishInflate, so collapse and expand only work on an instance
 * inflated from XML. Each call is ignored while either animation runs, or when the button is
 * already in the target visibility state, which keeps the two animations from overlapping.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicOnTouchScaleListener;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.github.florent37.expectanim.listener.AnimationEndListener;
import com.github.florent37.expectanim.listener.AnimationStartListener;

public class MyFloatingButton extends FrameLayout {
  private ExpectAnim mAnimCollapse;
  private ExpectAnim mAnimExpand;

  public MyFloatingButton(Context context) {
    super(context);
  }
  public MyFloatingButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  public MyFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  /**
   * True while either animation runs; collapse and expand refuse to start another one then.
   */
  private boolean isPlaying() {
    return mAnimCollapse.isPlaying() || mAnimExpand.isPlaying();
  }
  private boolean isVisible() {
    return getVisibility() == VISIBLE;
  }
  public void collapse() {
    if (isVisible() && !isPlaying()) {
      mAnimCollapse.start();
    }
  }
  public void expand() {
    // Any state other than VISIBLE, whether INVISIBLE or GONE, counts as collapsed.
    if (!isVisible() && !isPlaying()) {
      mAnimExpand.start();
    }
  }
  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    setOnTouchListener(new MusicOnTouchScaleListener());
    mAnimCollapse = new ExpectAnim()
        .expect(MyFloatingButton.this)
        .toBe(Expectations.invisible(), Expectations.scale(0, 0))
        .toAnimation()
        .setDuration(150)
        .addEndListener(new AnimationEndListener() {
          @Override
          public void onAnimationEnd(ExpectAnim expectAnim) {
            // Visibility changes only after the shrink ends. isVisible stays true during the
            // shrink, so the isPlaying check is what blocks a second collapse.
            MyFloatingButton.this.setVisibility(View.INVISIBLE);
          }
        });
    mAnimExpand = new ExpectAnim()
        .expect(MyFloatingButton.this)
        .toBe(Expectations.visible(), Expectations.atItsOriginalScale())
        .toAnimation()
        .setDuration(150)
        .addStartListener(new AnimationStartListener() {
          @Override
          public void onAnimationStart(ExpectAnim expectAnim) {
            // Made visible before the grow starts so the scale-up can be seen; from then on
            // isVisible is true and further expand calls are ignored.
            MyFloatingButton.this.setVisibility(View.VISIBLE);
          }
            });
  }
}
