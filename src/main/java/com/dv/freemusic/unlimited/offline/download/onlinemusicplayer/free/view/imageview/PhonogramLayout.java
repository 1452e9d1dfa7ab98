/*
 * Shows a row of overlapping round thumbnails, one PlayerPhonogramImageView per video. Two radii
 * come from XML attributes and default to 0. setVideoList rebuilds all children on each call.
 * Every image after the first gets a negative start margin of one outside radius, so it overlaps
 * the previous one by half its diameter. The layout then sets its own width to fit the overlapped
 * row.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;

import java.util.Collections;
import java.util.List;

public class PhonogramLayout extends LinearLayout {
    private float mImageOutsideRadius;
    private float mImageInsideRadius;

    public PhonogramLayout(Context context) {
        this(context, null);
    }

    public PhonogramLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhonogramLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhonogramLayout);
        // Each radius stays 0 when its attribute is absent.
        mImageOutsideRadius = typedArray.getDimension(R.styleable.PhonogramLayout_imageOutsideRadius, mImageOutsideRadius);
        mImageInsideRadius = typedArray.getDimension(R.styleable.PhonogramLayout_imageInsideRadius, mImageInsideRadius);

        typedArray.recycle();
    }

    public void setVideoList(List<VideoBean> list) {
        removeAllViews();
        // Reverses the caller's list in place, so the caller sees the changed order, and the first
        // video ends up drawn last.
        Collections.reverse(list);
        for (int i = 0; i < list.size(); i++) {
            VideoBean item = list.get(i);
            PlayerPhonogramImageView imageView = new PlayerPhonogramImageView(getContext());
            // The view is added first because addView gives it layout params. setOutsideRadius
            // resizes only when params exist, and the margin cast below depends on them.
            addView(imageView);
            imageView.setOutsideRadius(mImageOutsideRadius);
            imageView.setInsideRadius(mImageInsideRadius);
            if (i > 0) {
                ((LinearLayout.LayoutParams) imageView.getLayoutParams()).setMarginStart((int) -mImageOutsideRadius);
            }
            // Thumbnails are center-cropped, requested at 640×640, and show a placeholder color
            // while loading.
            Glide.with(getContext()).load(item.thumbUrl).centerCrop().placeholder(R.color.color_video_placeholder).override(640, 640).into(imageView);
        }
        ViewGroup.LayoutParams layoutParam = getLayoutParams();
        // For example, 3 videos with radius 40 px are each 80 px wide and start at 0, 40 and 80,
        // so the last one ends at 160 = (3+1)×40. An empty list leaves a width of one radius.
        layoutParam.width = (int) ((list.size() + 1) * mImageOutsideRadius);
        setLayoutParams(layoutParam);
    }
}
