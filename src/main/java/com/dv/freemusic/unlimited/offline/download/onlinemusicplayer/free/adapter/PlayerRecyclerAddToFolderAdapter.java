/*
 * Binds each PlayerFolderBean to a row in the add-to-folder list, showing a thumbnail, the folder
 * name and an item count. Online folders take their thumbnail and count from videoList, and local
 * folders take them from songList.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;

import java.util.List;

public class PlayerRecyclerAddToFolderAdapter extends BaseQuickAdapter<PlayerFolderBean, BaseViewHolder> {

    public PlayerRecyclerAddToFolderAdapter(@NonNull List<PlayerFolderBean> data) {
        super(R.layout.recycler_item_add_to_folder, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final PlayerFolderBean folderBean) {
        // Stays null for an empty folder, so Glide gets a null model and only the placeholder
        // drawable shows.
        String imageUrl = null;
        if (folderBean.isOnline) {
            if (!folderBean.videoList.isEmpty()) {
                imageUrl = folderBean.videoList.get(0).thumbUrl;
            }
        } else {
            if (!folderBean.songList.isEmpty()) {
                imageUrl = folderBean.songList.get(0).getThumbUri().toString();
            }
        }
        Glide.with(mContext).load(imageUrl).placeholder(R.drawable.ic_default_thumb_song).priority(Priority.LOW).into((ImageView) holder.getView(R.id.iv_thumb));

        holder.setText(R.id.tv_name, folderBean.name);
        // The count matches the list that supplied the thumbnail. For example, an online folder
        // with 4 videos gets 4 even if songList holds more.
        holder.setText(R.id.tv_count, mContext.getString(R.string.song_count, folderBean.isOnline ? folderBean.videoList.size() : folderBean.songList.size()));
    }
}
