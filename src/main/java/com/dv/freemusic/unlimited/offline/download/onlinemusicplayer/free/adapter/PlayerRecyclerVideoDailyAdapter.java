/*
 * Lists daily videos using RecyclerVideoAdapter's binding unchanged with the
 * recycler_item_video_daily layout; convert only delegates to the parent, so all row content comes
 * from RecyclerVideoAdapter.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;

import java.util.List;

public class PlayerRecyclerVideoDailyAdapter extends RecyclerVideoAdapter {

    public PlayerRecyclerVideoDailyAdapter(@NonNull List<VideoBean> data) {
        super(R.layout.recycler_item_video_daily, data, false);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoBean item) {
        super.convert(helper, item);
    }
}
