package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerOnSelectChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the sort screens' lists: rows can be dragged (BaseItemDraggableAdapter) and selected.
 * Tapping a row toggles its selection, shown by the row's cb_select mark; every change is reported
 * to the PlayerOnSelectChangedListener.
 */
public class PlayerBaseRecyclerSortAdapter<T> extends BaseItemDraggableAdapter<T, BaseViewHolder> {
    private final List<T> mSelectList = new ArrayList<>();
    private PlayerOnSelectChangedListener mOnSelectChangedListener;

    public PlayerBaseRecyclerSortAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final T item) {
        ((Checkable) helper.getView(R.id.cb_select)).setChecked(mSelectList.contains(item));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mSelectList.remove(item)) {
                    mSelectList.add(item);
                }
                if (helper.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    notifyItemChanged(helper.getAdapterPosition());
                }
                notifySelectChanged();
            }
        });
    }

    /**
     * The live selection; callers may change it and then call notifySelectChanged.
     */
    public List<T> getSelectList() {
        return mSelectList;
    }

    public void selectAll() {
        mSelectList.clear();
        mSelectList.addAll(mData);
        notifyDataSetChanged();
        notifySelectChanged();
    }

    public void deselectAll() {
        mSelectList.clear();
        notifyDataSetChanged();
        notifySelectChanged();
    }

    /**
     * Reports whether anything is selected and whether every row is.
     */
    public void notifySelectChanged() {
        if (mOnSelectChangedListener != null) {
            mOnSelectChangedListener.onSelectChanged(!mSelectList.isEmpty(),
                    !mData.isEmpty() && mSelectList.containsAll(mData));
        }
    }

    /**
     * The listener is told the current state at once.
     */
    public void setOnSelectChangedListener(PlayerOnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
        notifySelectChanged();
    }
}
