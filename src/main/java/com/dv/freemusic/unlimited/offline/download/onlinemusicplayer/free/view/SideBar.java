/*
 * Draws a column of index labels, each in an equal-height row, and turns touches on that column
 * into label choices. setLetters supplies the labels and clears the highlight. onDraw sizes,
 * colours and centres each label. onTouchEvent maps the finger's y position to a row, highlights
 * it through setChoosePos, shows the label in the optional TextView and reports it to the optional
 * listener. Touches are ignored until setTouchable(true) is called and while there are no labels;
 * when the finger lifts, only the TextView is hidden and the highlight stays.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical index of letters beside a list. Touching or sliding over it reports the letter under
 * the finger and shows it in the given TextView. A "letter" may be a whole word such as "Hot".
 */
public class SideBar extends View {
    /**
     * Colour of every label that is not highlighted.
     */
    private static final int COLOR_NORMAL = Color.GRAY;
    /**
     * Colour of the highlighted label, which is also drawn in fake bold.
     */
    private static final int COLOR_CHOSEN = Color.rgb(0xFF, 0x40, 0x81);

    /**
     * Starts empty, so drawing and touch handling both return early until setLetters supplies
     * labels.
     */
    private String[] mLetters = new String[0];
    /**
     * Index into mLetters of the highlighted label; -1 means none.
     */
    private int mChoosePos = -1;
    /**
     * False by default, so touches are not consumed until setTouchable(true) is called.
     */
    private boolean mTouchable;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12sp converted to pixels for this display, the largest size any label is drawn at.
     */
    private final float mMaxTextSize;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // With CENTER alignment the x passed to drawText is the middle of the text, which lets
        // onDraw centre each label in the content width.
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(String[] letters) {
        mLetters = letters;
        // Cleared because an old index may point past the end of the new array or at a different
        // label.
        mChoosePos = -1;
        invalidate();
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * Highlights the letter at this index; -1 highlights none.
     */
    public void setChoosePos(int choosePos) {
        // Redraws only on a real change; touch handling calls this on every press, often with the
        // current index.
        if (mChoosePos != choosePos) {
            mChoosePos = choosePos;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.length == 0) {
            return;
        }
        // Rows split the whole view height, padding included; e.g. 540 px and 27 labels give 20 px
        // rows, so the size becomes min(12sp, 16 px).
        float rowHeight = (float) getHeight() / mLetters.length;
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < mLetters.length; i++) {
            String letter = mLetters[i];
            // Long words shrink to fit the bar's width and their row's height.
            mPaint.setTextSize(Math.min(mMaxTextSize, rowHeight * 0.8f));
            float textWidth = mPaint.measureText(letter);
            // Text width grows roughly in proportion to size, so scaling by maxWidth / textWidth
            // makes the label just fit; e.g. 40 px wide at size 16 in a 20 px bar becomes size 8.
            // The textWidth > 0 test keeps an empty label from dividing by zero.
            if (textWidth > maxWidth && textWidth > 0) {
                mPaint.setTextSize(mPaint.getTextSize() * maxWidth / textWidth);
            }
            mPaint.setColor(i == mChoosePos ? COLOR_CHOSEN : COLOR_NORMAL);
            mPaint.setFakeBoldText(i == mChoosePos);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // The ascent is negative and the descent positive, so their mean is the offset from
            // the baseline to the middle of the glyphs; subtracting it centres the text in its
            // row. E.g. row 2 of 20 px rows, ascent -15, descent 4: 40 + 10 + 5.5 = baseline 55.5.
            float baseline = rowHeight * i + rowHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letter, getPaddingLeft() + maxWidth / 2, baseline, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the press means the view does not take the gesture, so it gets no
        // later move or up events either.
        if (!mTouchable || mLetters.length == 0) {
            return false;
        }
        // Scales y to a row; e.g. y = 100 in a 540 px bar with 27 labels gives 5. A finger dragged
        // above or below the view gives y outside the height, which the next line clamps to the
        // first or last row.
        int index = (int) (event.getY() / getHeight() * mLetters.length);
        index = Math.max(0, Math.min(index, mLetters.length - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A press always reports, even on the already highlighted label, but a move
                // reports only when the row changes, so a slow drag notifies once per label.
                if (index != mChoosePos || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    setChoosePos(index);
                    if (mTextDialog != null) {
                        mTextDialog.setText(mLetters[index]);
                        mTextDialog.setVisibility(VISIBLE);
                    }
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(mLetters[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the pop-up text is hidden; mChoosePos keeps the last label highlighted.
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(GONE);
                }
                return true;
        }
        return true;
    }

    /**
     * Receives the label text itself, so a whole word such as "Hot" arrives unchanged.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
