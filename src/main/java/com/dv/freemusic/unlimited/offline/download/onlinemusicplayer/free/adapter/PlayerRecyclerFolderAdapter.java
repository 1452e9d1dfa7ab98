/*
 * Binds each PlayerFolderBean to a folder row that shows a thumbnail, a cloud mark for online
 * folders, an item count in brackets and a play-all button. Tapping the row opens
 * YoutubeFolderActivity for online folders or LocalFolderActivity for local ones, passing the
 * folder name and the online flag. The options button is reported through the adapter's
 * child-click listener.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalFolderActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.YoutubeFolderActivity;

import java.util.List;

public class PlayerRecyclerFolderAdapter extends BaseQuickAdapter<PlayerFolderBean, BaseViewHolder> {

    public PlayerRecyclerFolderAdapter(@NonNull List<PlayerFolderBean> data) {
        super(R.layout.recycler_item_folder, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final PlayerFolderBean folderBean) {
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

        // setGone shows the view when its second argument is true, so the cloud icon appears only
        // on online folders.
        holder.setGone(R.id.iv_cloud, folderBean.isOnline);
        holder.setText(R.id.tv_name, folderBean.name);
        // A local folder with 7 songs shows "(7)".
        holder.setText(R.id.tv_count, "(" + (folderBean.isOnline ? folderBean.videoList.size() : folderBean.songList.size()) + ")");

        // Play-all is visible only when the folder's active list has at least one item.
        holder.setGone(R.id.iv_play_all, folderBean.isOnline ? !folderBean.videoList.isEmpty() : !folderBean.songList.isEmpty());
        holder.getView(R.id.iv_play_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerFolderBean.playAll(mContext, folderBean);
            }
        });

        // Registers iv_options with the base adapter's item-child click handling instead of a
        // direct listener.
        holder.addOnClickListener(R.id.iv_options);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The destination activity reads FOLDER_NAME and IS_FOLDER_ONLINE to find the
                // folder again.
                Intent intent = new Intent(mContext, folderBean.isOnline ? YoutubeFolderActivity.class : LocalFolderActivity.class);
                intent.putExtra("FOLDER_NAME", folderBean.name);
                intent.putExtra("IS_FOLDER_ONLINE", folderBean.isOnline);
                mContext.startActivity(intent);
            }
        });
    }
}
