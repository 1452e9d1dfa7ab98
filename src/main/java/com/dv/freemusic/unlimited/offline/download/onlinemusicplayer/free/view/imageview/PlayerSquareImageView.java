/*
 * A RoundImageView subclass that measures itself square by reusing the width measure spec for the
 * height.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

public class PlayerSquareImageView extends RoundImageView {
    public PlayerSquareImageView(Context context) {
        super(context);
    }

    public PlayerSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact width of 300 px also yields an exact height of 300 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
