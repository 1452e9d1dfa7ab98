// Stand-in for ExpectAnim's Expectations: only the factories this app calls.
package com.github.florent37.expectanim.core;

import android.view.View;

/**
 * Factories of the states a view is expected to reach. Positions are taken from the other view
 * when the animation starts, so they follow the laid-out views.
 */
public final class Expectations {

    private Expectations() {
    }

    /**
     * One expected state: it fills in the targets of an animation of a view.
     */
    public abstract static class Expectation {
        public abstract void apply(View view, Target target);
    }

    /**
     * What one view animates to; null leaves a property as it is.
     */
    public static final class Target {
        public Float alpha;
        public Float scaleX;
        public Float scaleY;
        public Float translationX;
        public Float translationY;
        /** Visibility set when the animation starts, or null. */
        public Integer visibilityAtStart;
        /** Visibility set when the animation ends, or null. */
        public Integer visibilityAtEnd;
    }

    /**
     * VISIBLE from the start, so the view is seen while it animates.
     */
    public static Expectation visible() {
        return new Expectation() {
            @Override
            public void apply(View view, Target target) {
                target.visibilityAtStart = View.VISIBLE;
            }
        };
    }

    /**
     * INVISIBLE once the animation has ended.
     */
    public static Expectation invisible() {
        return new Expectation() {
            @Override
            public void apply(View view, Target target) {
                target.visibilityAtEnd = View.INVISIBLE;
            }
        };
    }

    public static Expectation alpha(final float alpha) {
        return new Expectation() {
            @Override
            public void apply(View view, Target target) {
                target.alpha = alpha;
            }
        };
    }

    public static Expectation scale(final float scaleX, final float scaleY) {
        return new Expectation() {
            @Override
            public void apply(View view, Target target) {
                target.scaleX = scaleX;
                target.scaleY = scaleY;
            }
        };
    }

    public static Expectation atItsOriginalScale() {
        return scale(1f, 1f);
    }

    public static Expectation atItsOriginalPosition() {
        return new Expectation() {
            @Override
            public void apply(View view, Target target) {
                target.translationX = 0f;
                target.translationY = 0f;
            }
        };
    }

    /** Top edge on the other view's top edge. */
    public static Expectation alignTop(View other) {
        return vertical(other, 0f, 0f);
    }

    /** Bottom edge on the other view's bottom edge. */
    public static Expectation alignBottom(View other) {
        return vertical(other, 1f, -1f);
    }

    /** Bottom edge on the other view's top edge. */
    public static Expectation aboveOf(View other) {
        return vertical(other, 0f, -1f);
    }

    /** Top edge on the other view's bottom edge. */
    public static Expectation belowOf(View other) {
        return vertical(other, 1f, 0f);
    }

    /**
     * Moves the view vertically so that its top lands at the other view's top plus otherHeights
     * of the other's height plus ownHeights of its own height.
     */
    private static Expectation vertical(final View other, final float otherHeights, final float ownHeights) {
        return new Expectation() {
            @Override
            public void apply(View view, Target target) {
                float top = layoutTop(other) + other.getTranslationY() + otherHeights * other.getHeight()
                        + ownHeights * view.getHeight();
                target.translationY = top - layoutTop(view);
            }
        };
    }

    /**
     * The view's laid-out top in its window, leaving out its own translation and scale.
     */
    private static float layoutTop(View view) {
        if (!(view.getParent() instanceof View)) {
            return view.getTop();
        }
        View parent = (View) view.getParent();
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        return location[1] + view.getTop() - parent.getScrollY();
    }
}
