/*
 * Shows chart playlists, choosing each row's thumbnail from its layout position rather than from
 * the playlist data.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;

import java.util.List;

public class PlayerRecyclerPlaylistChartAdapter extends RecyclerPlaylistAdapter {

    public PlayerRecyclerPlaylistChartAdapter(@NonNull List<PlayerPlaylistBean> data) {
        super(R.layout.recycler_item_playlist_chart, data);
    }

    @Override
    public Object getThumb(BaseViewHolder holder, PlayerPlaylistBean playlistBean) {
        // Layout position 0 gives img_chart_0, and 1 gives img_chart_1. The result is the drawable
        // id, or 0 when no drawable has that name.
        int index = holder.getLayoutPosition();
        return mContext.getResources().getIdentifier("img_chart_" + index, "drawable", mContext.getPackageName());
    }
}
