/*
 * Frame layout that scales its measured width, height or both by how the screen compares with a
 * 360×640 dp baseline, configured through XML attributes. Each measure pass recomputes the ratios
 * from the current usable screen size and clamps them to optional bounds. It then either scales
 * one axis while keeping the parent-given aspect ratio (relative mode), or scales each enabled
 * axis separately. Children are then forced to exactly the measured size minus padding.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;

public class PlayerAutoFitLayout extends FrameLayout {
    /**
     * Values of the relative attribute. NONE is the default and uses per-axis scaling only.
     */
    private static final int NONE = 0;
    private static final int RELATIVE_TO_WIDTH = 1;
    private static final int RELATIVE_TO_HEIGHT = 2;

    /**
     * Shorter screen side in dp divided by 360, and longer side divided by 640, both after
     * clamping.
     */
    private float mWidthRatio;
    private float mHeightRatio;
    private boolean mScaleWidth;
    private boolean mScaleHeight;
    /**
     * Optional clamp bounds; 0, the default, means unset.
     */
    private float mMaxRatio;
    private float mMinRatio;
    private int mRelative;

    public PlayerAutoFitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PlayerAutoFitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlayerAutoFitLayout);
        mScaleWidth = ta.getBoolean(R.styleable.PlayerAutoFitLayout_scaleWidth, false);
        mScaleHeight = ta.getBoolean(R.styleable.PlayerAutoFitLayout_scaleHeight, false);
        mRelative = ta.getInt(R.styleable.PlayerAutoFitLayout_relative, NONE);
        mMaxRatio = ta.getFloat(R.styleable.PlayerAutoFitLayout_maxRatio, 0.0f);
        mMinRatio = ta.getFloat(R.styleable.PlayerAutoFitLayout_minRatio, 0.0f);
        ta.recycle();
    }

    /**
     * Clamps the ratio into [mMinRatio, mMaxRatio]; each bound applies only if it is positive and
     * only while max ≥ min. With max 1.2 and min 0.8, 1.5 becomes 1.2 and 0.6 becomes 0.8. With
     * only min 0.9 set, max is 0, which is less than min, so neither clamp applies.
     */
    private float balanceRatio(float ratio) {
        if (0 < mMaxRatio && mMaxRatio >= mMinRatio) ratio = Math.min(ratio, mMaxRatio);
        if (0 < mMinRatio && mMaxRatio >= mMinRatio) ratio = Math.max(ratio, mMinRatio);
        return ratio;
    }
    private void resetRatio() {
        Point screenSize = PlayerUIUtils.getAppUsableScreenSize(getContext());
        // Uses the minimum and maximum of the screen sides so the ratios don't swap with
        // orientation; for example, a 1080×1920 px screen at density 3 is 360×640 dp, which gives
        // 1.0 for both.
        mWidthRatio = balanceRatio(PlayerUIUtils.px2dp(getContext(), Math.min(screenSize.x, screenSize.y)) / 360.0f);
        mHeightRatio = balanceRatio(PlayerUIUtils.px2dp(getContext(), Math.max(screenSize.x, screenSize.y)) / 640.0f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on each pass so that a rotation or window resize is picked up.
        resetRatio();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Handle {@mRelative}
        int measuredWidth = -1;
        // -1 marks a size that is not yet resolved; the relative modes fill in both sizes only
        // when the parent fixes both dimensions.
        int measuredHeight = -1;
        switch (mRelative) {
            case RELATIVE_TO_WIDTH:
                if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                    // Keeps the parent-given shape: for 300×150 px and mWidthRatio 1.2, width
                    // becomes 360 and height becomes 360 × 0.5 = 180. Adding 0.5 before the int
                    // cast rounds to the nearest integer.
                    float ratio = heightSize / 1f / widthSize;
                    measuredWidth = (int)(widthSize * mWidthRatio + 0.5f);
                    measuredHeight = (int)(measuredWidth * ratio + 0.5f);
                }
                break;
            case RELATIVE_TO_HEIGHT:
                if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                    // Same approach, anchored on height: 200×400 with mHeightRatio 0.9 gives
                    // height 360 and width 180.
                    float ratio = widthSize / 1f / heightSize;
                    measuredHeight = (int)(heightSize * mHeightRatio + 0.5f);
                    measuredWidth = (int)(measuredHeight * ratio + 0.5f);
                }
                break;
            case NONE:
                break;
            default:
                break;
        }
        // Fallback for NONE or for specs that are not both EXACTLY. Each axis scales only if its
        // spec is EXACTLY and its scale flag is set; otherwise it takes the default size.
        if (measuredWidth == -1 || measuredHeight == -1) {
            if (widthMode == MeasureSpec.EXACTLY && mScaleWidth) {
                measuredWidth = (int)(widthSize * mWidthRatio + 0.5f);
            } else {
                measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            }

            if (heightMode == MeasureSpec.EXACTLY && mScaleHeight) {
                measuredHeight = (int)(heightSize * mHeightRatio + 0.5f);
            } else {
                measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
        // Children get EXACTLY specs for the padded area, so their own layout params don't affect
        // their size.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(measuredHeight - getPaddingBottom() - getPaddingTop(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }
}
