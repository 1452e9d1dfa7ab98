/*
 * Lists the songs of one folder for sorting and selection, on top of
 * PlayerBaseRecyclerSortAdapter. Rows follow outside changes in two ways: checkToUpdateData
 * toggles a single song in or out, and a deleteSongFile event removes a deleted song. The adapter
 * listens on EventBus only while attached to a RecyclerView. removeDatas writes removals to the
 * database and broadcasts them instead of editing rows itself.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerRecyclerLocalSortFolderItemAdapter extends PlayerBaseRecyclerSortAdapter<LocalSongBean> {

    /**
     * Kept so removeDatas can tell PlayerDBHelper and event listeners which folder the songs
     * belong to.
     */
    private PlayerFolderBean mFolderBean;

    public PlayerRecyclerLocalSortFolderItemAdapter(@NonNull PlayerFolderBean data) {
        // The folder's songList becomes the adapter's data.
        super(R.layout.recycler_item_sort_folder_item, data.songList);

        mFolderBean = data;
    }

    /**
     * Toggles one song: a song not in the list is inserted at the top, and a song already there is
     * removed. Membership uses equals through indexOf.
     */
    public void checkToUpdateData(LocalSongBean item) {
        int index = mData.indexOf(item);
        if (index == -1) {
            //数据不存在
            addData(0, item);
        } else {
            //删除数据
            getSelectList().remove(item);
            remove(index);
            notifySelectChanged();
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LocalSongBean localSongBean) {
        super.convert(baseViewHolder, localSongBean);
        baseViewHolder.setText(R.id.tv_title, localSongBean.title);
        baseViewHolder.setText(R.id.tv_channel_title, localSongBean.artistName);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with unregister on detach, so events reach the adapter only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes adapter data. Only the deleteSongFile message is
     * handled, and for it event.obj must be a LocalSongBean; other messages pass through the
     * switch untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(PlayerMsgBean event) {
        switch (event.msg) {
            case "deleteSongFile":
                LocalSongBean localSongBean = (LocalSongBean) event.obj;
                int index = mData.indexOf(localSongBean);
                if (index != -1) {
                    //删除数据
                    getSelectList().remove(localSongBean);
                    remove(index);
                    notifySelectChanged();
                }
                break;
        }
    }

    /**
     * For each song that is in the list, this toggles it in the folder through PlayerDBHelper and
     * posts updateFavoriteSongInFolder with the folder and the song; songs not listed are skipped.
     * Rows are not removed here. The selection is cleared and every row is rebound.
     */
    public void removeDatas(List<LocalSongBean> songs) {
        for (LocalSongBean localSongBean : songs) {
            if (mData.indexOf(localSongBean) != -1) {
                PlayerDBHelper.toggleSongInFolder(mContext, mFolderBean, localSongBean);
                EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteSongInFolder", new Object[]{mFolderBean, localSongBean}));
            }
        }
        getSelectList().clear();
        notifyItemRangeChanged(0, getItemCount());
        notifySelectChanged();
    }
}
