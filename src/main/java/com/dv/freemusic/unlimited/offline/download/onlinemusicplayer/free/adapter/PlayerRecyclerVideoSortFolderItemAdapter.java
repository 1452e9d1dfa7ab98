/*
 * Shows the videos inside one folder in a selectable sort list, passing the folder's videoList as
 * the adapter's data. checkToUpdateData toggles a single video's row, while removeDatas toggles
 * each selected video in the database and broadcasts an "updateFavoriteVideoInFolder" event
 * carrying the folder and the video.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayerRecyclerVideoSortFolderItemAdapter extends PlayerBaseRecyclerSortAdapter<VideoBean> {

    private PlayerFolderBean mFolderBean;

    public PlayerRecyclerVideoSortFolderItemAdapter(@NonNull PlayerFolderBean folderBean) {
        super(R.layout.recycler_item_sort_folder_item, folderBean.videoList);
        mFolderBean = folderBean;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_channel_title, item.channelTitle);
    }

    /**
     * Acts as a toggle: a video not in the list is inserted at the top, and one already present is
     * removed from both the rows and the selection.
     */
    public void checkToUpdateData(VideoBean video) {
        int position = mData.indexOf(video);
        if (position == -1) {
            addData(0, video);
        }
        else {
            getSelectList().remove(video);
            remove(position);
            notifySelectChanged();
        }
    }

    public void removeDatas(List<VideoBean> selectList) {
        for (VideoBean bean : selectList) {
            int idx = mData.indexOf(bean);
            if (idx != -1) {
                // Rows are not removed here; the loop only toggles the database entry and posts
                // the event for each selected video still in the list.
                PlayerDBHelper.toggleVideoInFolder(mContext, mFolderBean, bean);
                EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteVideoInFolder", new Object[]{mFolderBean, bean}));
            }
        }
        getSelectList().clear();
        notifyItemRangeChanged(0, getItemCount());
        notifySelectChanged();
    }
}
