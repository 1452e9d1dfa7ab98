package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the header of the group at the top of the list into a StickyHeadContainer. Header rows are
 * the rows whose view type is stickyHeadViewType. The pinned header is a row made and bound by the
 * list's own adapter, and the next header pushes it up as it arrives.
 */
public class MusicStickyItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadContainer mContainer;
    private final int mStickyHeadViewType;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ViewHolder mHeadHolder;
    private int mStickyPosition = RecyclerView.NO_POSITION;

    public MusicStickyItemDecoration(StickyHeadContainer container, int stickyHeadViewType) {
        mContainer = container;
        mStickyHeadViewType = stickyHeadViewType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int firstPos = parent.getChildCount() > 0
                ? parent.getChildAdapterPosition(parent.getChildAt(0)) : RecyclerView.NO_POSITION;
        int headPos = RecyclerView.NO_POSITION;
        if (adapter != null) {
            for (int i = Math.min(firstPos, adapter.getItemCount() - 1); i >= 0; i--) {
                if (adapter.getItemViewType(i) == mStickyHeadViewType) {
                    headPos = i;
                    break;
                }
            }
        }
        if (headPos == RecyclerView.NO_POSITION) {
            mStickyPosition = RecyclerView.NO_POSITION;
            mContainer.setVisibility(View.GONE);
            return;
        }

        if (adapter != mAdapter) {
            mAdapter = adapter;
            mHeadHolder = adapter.createViewHolder(mContainer, mStickyHeadViewType);
            mContainer.setHeadView(mHeadHolder.itemView);
            mStickyPosition = RecyclerView.NO_POSITION;
        }
        if (headPos != mStickyPosition) {
            mStickyPosition = headPos;
            adapter.bindViewHolder(mHeadHolder, headPos);
            mContainer.onDataChange(headPos);
        }

        // The next visible header pushes the pinned one up once it reaches its bottom edge.
        int headHeight = mHeadHolder.itemView.getHeight();
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == mStickyHeadViewType) {
                offset = Math.min(child.getTop() - headHeight, 0);
                break;
            }
        }
        mContainer.scrollChild(offset);
        mContainer.setVisibility(View.VISIBLE);
    }
}
