// Stand-in for ExpectAnim (com.github.florent37.expectanim): only the members this app calls.
package com.github.florent37.expectanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.github.florent37.expectanim.core.Expectations;
import com.github.florent37.expectanim.listener.AnimationEndListener;
import com.github.florent37.expectanim.listener.AnimationStartListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Animates views from their current state to the expected one:
 * {@code new ExpectAnim().expect(view).toBe(visible(), alpha(1f)).toAnimation().setDuration(300)},
 * then start() as often as needed.
 */
public class ExpectAnim {

    private final List<ViewExpectation> mExpectations = new ArrayList<>();
    private final List<AnimationStartListener> mStartListeners = new ArrayList<>();
    private final List<AnimationEndListener> mEndListeners = new ArrayList<>();
    private long mDuration = 300;
    private ValueAnimator mAnimator;
    private boolean mPlaying;

    public ViewExpectation expect(View view) {
        ViewExpectation expectation = new ViewExpectation(this, view);
        mExpectations.add(expectation);
        return expectation;
    }

    public ExpectAnim setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public ExpectAnim addStartListener(AnimationStartListener listener) {
        mStartListeners.add(listener);
        return this;
    }

    public ExpectAnim addEndListener(AnimationEndListener listener) {
        mEndListeners.add(listener);
        return this;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Starts from the views' present state; a run still playing is stopped first.
     */
    public ExpectAnim start() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final int count = mExpectations.size();
        final View[] views = new View[count];
        final Expectations.Target[] targets = new Expectations.Target[count];
        final float[][] from = new float[count][];
        for (int i = 0; i < count; i++) {
            ViewExpectation expectation = mExpectations.get(i);
            views[i] = expectation.mView;
            targets[i] = new Expectations.Target();
            for (Expectations.Expectation e : expectation.mExpectations) {
                e.apply(views[i], targets[i]);
            }
            View v = views[i];
            // Only alpha, scale and translation are read and animated in this stub, whereas the
            // ExpectAnim library also animates other properties, such as rotation, from the
            // expectations it is given.
            from[i] = new float[]{v.getAlpha(), v.getScaleX(), v.getScaleY(), v.getTranslationX(), v.getTranslationY()};
        }

        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                for (int i = 0; i < count; i++) {
                    View v = views[i];
                    Expectations.Target t = targets[i];
                    if (t.alpha != null) v.setAlpha(between(from[i][0], t.alpha, f));
                    if (t.scaleX != null) v.setScaleX(between(from[i][1], t.scaleX, f));
                    if (t.scaleY != null) v.setScaleY(between(from[i][2], t.scaleY, f));
                    if (t.translationX != null) v.setTranslationX(between(from[i][3], t.translationX, f));
                    if (t.translationY != null) v.setTranslationY(between(from[i][4], t.translationY, f));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                for (int i = 0; i < count; i++) {
                    if (targets[i].visibilityAtStart != null) {
                        views[i].setVisibility(targets[i].visibilityAtStart);
                    }
                }
                for (AnimationStartListener listener : new ArrayList<>(mStartListeners)) {
                    listener.onAnimationStart(ExpectAnim.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                    mPlaying = false;
                }
                if (mCancelled) {
                    return;
                }
                for (int i = 0; i < count; i++) {
                    if (targets[i].visibilityAtEnd != null) {
                        views[i].setVisibility(targets[i].visibilityAtEnd);
                    }
                }
                for (AnimationEndListener listener : new ArrayList<>(mEndListeners)) {
                    listener.onAnimationEnd(ExpectAnim.this);
                }
            }
        });
        mAnimator = animator;
        mPlaying = true;
        animator.start();
        return this;
    }

    private static float between(float from, float to, float fraction) {
        return fraction >= 1f ? to : from + (to - from) * fraction;
    }

    /**
     * The expected state of one view, built with toBe() and closed with toAnimation().
     */
    public static class ViewExpectation {
        private final ExpectAnim mExpectAnim;
        private final View mView;
        private final List<Expectations.Expectation> mExpectations = new ArrayList<>();

        ViewExpectation(ExpectAnim expectAnim, View view) {
            mExpectAnim = expectAnim;
            mView = view;
        }

        public ViewExpectation toBe(Expectations.Expectation... expectations) {
            mExpectations.addAll(Arrays.asList(expectations));
            return this;
        }

        public ExpectAnim toAnimation() {
            return mExpectAnim;
        }
    }
}
