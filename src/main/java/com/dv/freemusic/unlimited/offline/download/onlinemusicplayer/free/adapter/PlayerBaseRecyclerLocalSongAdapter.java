/*
 * Ties the EventBus subscription to the adapter's attachment: it registers on attach and
 * unregisters on detach. While subscribed, onDeleteSongFile receives every PlayerMsgBean posted,
 * ignores all but "deleteSongFile", and drops the matching row if this list holds it.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Base of the local song lists. While attached to a RecyclerView it removes the row of a song whose
 * file was deleted ("deleteSongFile"), before the screens that refresh on the same event.
 */
public abstract class PlayerBaseRecyclerLocalSongAdapter extends BaseQuickAdapter<LocalSongBean, BaseViewHolder> {

    public PlayerBaseRecyclerLocalSongAdapter(int layoutResId, List<LocalSongBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // EventBus throws when one object registers twice, so a second attach skips registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it edits the list the RecyclerView shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onDeleteSongFile(PlayerMsgBean msgBean) {
        if (msgBean.msg.equals("deleteSongFile")) {
            // indexOf uses LocalSongBean.equals, so the payload only needs the same song id, not
            // the same object; -1 means this list does not hold it.
            int index = mData.indexOf(msgBean.obj);
            if (index != -1) {
                // BaseQuickAdapter.remove takes the entry out of mData and notifies only that
                // row's removal.
                remove(index);
            }
        }
    }
}
