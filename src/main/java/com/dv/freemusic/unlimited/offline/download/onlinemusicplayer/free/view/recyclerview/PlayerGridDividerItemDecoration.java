package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid (or a one-span list) whose items all span one cell. horizontalEdge and
 * verticalEdge are the outer margins at the left/right and top/bottom ends, used only with
 * includeEdge; horizontalSpace and verticalSpace are the gaps between neighbouring items. Across
 * the spans every item keeps the same size, e.g. 3 columns with 6 px edges and 6 px gaps give each
 * item 8 px in total.
 */
public class PlayerGridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final boolean mVertical;
    private final int mHorizontalEdge;
    private final int mVerticalEdge;
    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final boolean mIncludeEdge;

    /**
     * @param orientation 0 horizontal, 1 vertical, as in RecyclerView
     */
    public PlayerGridDividerItemDecoration(int spanCount, int orientation, int horizontalEdge, int verticalEdge,
                                           int horizontalSpace, int verticalSpace, boolean includeEdge) {
        mSpanCount = Math.max(spanCount, 1);
        mVertical = orientation == RecyclerView.VERTICAL;
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = state.getItemCount();
        int span = position % mSpanCount;
        int line = position / mSpanCount;
        boolean lastLine = line == (itemCount - 1) / mSpanCount;

        if (mVertical) {
            // Columns share the width; rows stack.
            int[] across = spread(span, mHorizontalEdge, mHorizontalSpace);
            outRect.left = across[0];
            outRect.right = across[1];
            outRect.top = line > 0 ? mVerticalSpace : (mIncludeEdge ? mVerticalEdge : 0);
            outRect.bottom = lastLine && mIncludeEdge ? mVerticalEdge : 0;
        } else {
            // Rows share the height; columns line up side by side.
            int[] across = spread(span, mVerticalEdge, mVerticalSpace);
            outRect.top = across[0];
            outRect.bottom = across[1];
            outRect.left = line > 0 ? mHorizontalSpace : (mIncludeEdge ? mHorizontalEdge : 0);
            outRect.right = lastLine && mIncludeEdge ? mHorizontalEdge : 0;
        }
    }

    /**
     * The start and end offsets of the item at index span across the spans, so that gaps are
     * exactly space and every item loses the same total.
     */
    private int[] spread(int span, int edge, int space) {
        int outerEdge = mIncludeEdge ? edge : 0;
        float perItem = (2f * outerEdge + (mSpanCount - 1) * space) / mSpanCount;
        float start = outerEdge + span * space - span * perItem;
        return new int[]{Math.round(start), Math.round(perItem - start)};
    }
}
