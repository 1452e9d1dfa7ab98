/*
 * Lists folders in a selectable sort list, drawing each one's thumbnail, cloud marker and item
 * count. Online folders read their videoList and local ones their songList. removeDatas drops the
 * selected folders from the shown list and resets the selection kept by the base sort adapter.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;

import java.util.List;

public class PlayerRecyclerSortFolderAdapter extends PlayerBaseRecyclerSortAdapter<PlayerFolderBean> {

    public PlayerRecyclerSortFolderAdapter(@NonNull List<PlayerFolderBean> data) {
        super(R.layout.recycler_item_sort_playlist, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlayerFolderBean item) {
        super.convert(helper, item);

        // Stays null for an empty folder, and Glide then shows the ic_default_thumb_song
        // placeholder; otherwise the first entry's thumbnail is used.
        String thumbUrl = null;
        if (item.isOnline) {
            if (!item.videoList.isEmpty()) {
                thumbUrl = item.videoList.get(0).thumbUrl;
            }
        }
        else {
            if (!item.songList.isEmpty()) {
                thumbUrl = item.songList.get(0).getThumbUri().toString();
            }
        }
        Glide.with(mContext).load(thumbUrl)
                .placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));

        // setGone shows the cloud icon only when the folder is online.
        helper.setGone(R.id.iv_cloud, item.isOnline);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_count, mContext.getString(R.string.song_count,
                item.isOnline ? item.videoList.size() : item.songList.size()));
    }

    public void removeDatas(List<PlayerFolderBean> selectList) {
        for (PlayerFolderBean bean : selectList) {
            // The index is looked up again for each bean because every remove shifts the later
            // rows; beans no longer in the list are skipped.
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
