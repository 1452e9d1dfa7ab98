/*
 * A RoundImageView subclass that draws a record-like centre over its image. After the superclass
 * draws, onDraw fills a white circle of the inside radius and strokes a 2 px white ring at the
 * middle radius, both centred in the view. The radii come from XML attributes or the setter and
 * default to 0. The middle radius can only come from XML, so instances built in code draw only the
 * filled centre. setOutsideRadius stores nothing; it only sizes the view.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class PlayerPhonogramImageView extends RoundImageView {
    private float mInsideRadius;
    private float mMiddleRadius;

    private Paint mPaint = new Paint();
    private Path mPath = new Path();

    public PlayerPhonogramImageView(Context context) {
        super(context);
    }

    public PlayerPhonogramImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerPhonogramImageView);
        mInsideRadius = typedArray.getDimension(R.styleable.PlayerPhonogramImageView_insideRadius, mInsideRadius);
        mMiddleRadius = typedArray.getDimension(R.styleable.PlayerPhonogramImageView_middleRadius, mMiddleRadius);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);

        mPaint.setAntiAlias(true);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mInsideRadius, mPaint);
        // The same Paint is reused; switching to STROKE after the fill keeps the ring as an
        // outline while the color stays white.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mMiddleRadius, mPaint);
    }

    public void setInsideRadius(float insideRadius) {
        this.mInsideRadius = insideRadius;
        invalidate();
    }

    public void setOutsideRadius(float outsideRadius) {
        // Resizes only once the view has layout params, such as after it has been added to a
        // parent.
        ViewGroup.LayoutParams layoutParam = getLayoutParams();
        if (layoutParam != null) {
            // For example, radius 40 gives an 80×80 view.
            layoutParam.height = (int) (outsideRadius * 2);
            layoutParam.width = (int) (outsideRadius * 2);
            setLayoutParams(layoutParam);
        }
    }
}
