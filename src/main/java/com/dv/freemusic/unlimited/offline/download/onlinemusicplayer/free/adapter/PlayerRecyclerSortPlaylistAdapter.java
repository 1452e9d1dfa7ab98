/*
 * Shows playlists in the selectable sort list with thumbnail, title and item count, and removes
 * selected playlists on request.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;

import java.util.List;

public class PlayerRecyclerSortPlaylistAdapter extends PlayerBaseRecyclerSortAdapter<PlayerPlaylistBean> {

    public PlayerRecyclerSortPlaylistAdapter(@NonNull List<PlayerPlaylistBean> data) {
        super(R.layout.recycler_item_sort_playlist, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlayerPlaylistBean item) {
        super.convert(helper, item);
        Glide.with(mContext).load(item.thumbUrl)
                .placeholder(R.drawable.ic_default_thumb_playlist)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_name, item.title);
        // itemCount is kept as text; a null or non-numeric value makes parseInt throw
        // NumberFormatException while the row is bound.
        int itemCount = Integer.parseInt(item.itemCount);
        helper.setText(R.id.tv_count, mContext.getString(R.string.song_count, itemCount));
    }

    /**
     * Removes each selected playlist still in the list, finding its index afresh after earlier
     * removals, then clears the selection and rebinds all remaining rows.
     */
    public void removeDatas(List<PlayerPlaylistBean> selectList) {
        for (PlayerPlaylistBean bean : selectList) {
            int idx = mData.indexOf(bean);
            if (idx != -1) {
                remove(idx);
            }
        }
        getSelectList().clear();
        notifyItemRangeChanged(0, getItemCount());
        notifySelectChanged();
    }
}
