// Stand-in for the com.dl7.tag TagView: a plain tag label with the members this app calls.
package com.dl7.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tag of a TagLayout: a rounded label, outlined when normal and filled when checked.
 */
public class TagView extends TextView {

    /** tagMode of a normal tag. */
    public static final int TAG_MODE_NORMAL = 0;
    /** tagMode of a checked tag. */
    public static final int TAG_MODE_CHECK = 1;

    private static final int CHECKED_COLOR = Color.parseColor("#FF3F51");
    private static final int OUTLINE_COLOR = Color.parseColor("#9E9E9E");

    private boolean mChecked;
    private int mDefaultTextColor;

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int h = dp(12);
        int v = dp(6);
        setPadding(h, v, h, v);
        mDefaultTextColor = getCurrentTextColor();
        updateLook();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        updateLook();
    }

    public int getTagMode() {
        return mChecked ? TAG_MODE_CHECK : TAG_MODE_NORMAL;
    }

    private void updateLook() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        background.setStroke(dp(1), mChecked ? CHECKED_COLOR : OUTLINE_COLOR);
        background.setColor(mChecked ? CHECKED_COLOR : Color.TRANSPARENT);
        setBackground(background);
        setTextColor(mChecked ? Color.WHITE : mDefaultTextColor);
    }

    public interface OnTagClickListener {
        /**
         * @param tagMode TAG_MODE_CHECK for a checked tag, else TAG_MODE_NORMAL
         */
        void onTagClick(int position, String text, int tagMode);
    }
}
