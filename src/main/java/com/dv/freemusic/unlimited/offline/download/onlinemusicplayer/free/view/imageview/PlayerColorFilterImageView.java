/*
 * An ImageView that applies the colorFilter XML attribute as a tint.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class PlayerColorFilterImageView extends AppCompatImageView {
    public PlayerColorFilterImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerColorFilterImageView);
        // Transparent stands for "attribute absent", so an explicitly transparent filter is
        // treated the same as none and is not applied.
        int colorFilter = typedArray.getColor(R.styleable.PlayerColorFilterImageView_colorFilter, Color.TRANSPARENT);
        typedArray.recycle();

        if (colorFilter != Color.TRANSPARENT) {
            setColorFilter(colorFilter);
        }

    }
}
