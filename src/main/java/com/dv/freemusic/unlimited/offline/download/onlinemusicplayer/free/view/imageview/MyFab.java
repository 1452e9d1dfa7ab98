package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.github.florent37.expectanim.listener.AnimationEndListener;
import com.github.florent37.expectanim.listener.AnimationStartListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FloatingActionButton that hides and shows itself with 150 ms scale animations built with
 * ExpectAnim. Both animations are created in onFinishInflate, so collapse(), expand() and
 * isPlaying() depend on inflation having run. collapse() runs only while the button is visible,
 * and expand() only while it is not. Both skip the call while either animation is playing, so a
 * request made mid-animation is dropped rather than queued.
 */
public class MyFab extends FloatingActionButton {
    private ExpectAnim mAnimCollapse;
    private ExpectAnim mAnimExpand;

    public MyFab(Context context) {
        super(context);
    }

    public MyFab(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public MyFab(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    private boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    private boolean isPlaying() {
        // True while either animation runs; both guards below use it so the two animations never
        // overlap.
        return mAnimCollapse.isPlaying() || mAnimExpand.isPlaying();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Shrinks to scale 0 while fading out. The end listener then sets INVISIBLE so that
        // isVisible() reports false and a later expand() is allowed.
        mAnimCollapse = new ExpectAnim().expect(this)
                .toBe(Expectations.invisible(), Expectations.scale(0f, 0f))
                .toAnimation()
                .setDuration(150)
                .addEndListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(ExpectAnim expectAnim) {
                        setVisibility(INVISIBLE);
                    }
                });
        // Sets VISIBLE as soon as the animation starts so the button can be seen while it grows
        // back to its original scale.
        mAnimExpand = new ExpectAnim().expect(this)
                .toBe(Expectations.visible(), Expectations.atItsOriginalScale())
                .toAnimation()
                .setDuration(150)
                .addStartListener(new AnimationStartListener() {
                    @Override
                    public void onAnimationStart(ExpectAnim animation) {
                        setVisibility(VISIBLE);
                    }
                });
    }

    public void collapse() {
        if (isVisible() && !isPlaying()) {
            mAnimCollapse.start();
        }
    }

    public void expand() {
        if (!isVisible() && !isPlaying()) {
            mAnimExpand.start();
        }
    }
}
