/*
 * RecyclerView asks getItemViewType first, which reads the entity's item type. It then calls
 * onCreateViewHolder with that type to inflate the subclass's layout, and onBindViewHolder, which
 * hands bindData the same type, the position and the entity's payload.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over sticky-head entities: each row's view type is its entity's item type, and
 * subclasses give a layout per type and bind the entity's data.
 */
public abstract class MusicRecyclerViewAdapter<D, E extends MusicStickyHeadEntity<D>> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * The caller's list itself, not a copy; the view changes only once the adapter is notified.
     */
    protected List<E> mData;

    public MusicRecyclerViewAdapter(List<E> data) {
        mData = data;
    }

    public List<E> getData() {
        return mData;
    }

    public abstract int getItemLayoutId(int type);

    public abstract void bindData(RecyclerViewHolder holder, int type, int position, D data);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, getItemViewType(position), position, mData.get(position).getData());
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never asks the other methods for a
        // position.
        return mData == null ? 0 : mData.size();
    }
}
