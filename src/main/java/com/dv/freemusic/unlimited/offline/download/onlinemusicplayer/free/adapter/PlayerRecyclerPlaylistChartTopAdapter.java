/*
 * Shows top-track chart playlists, with each thumbnail chosen from the row's position rather than
 * from the playlist bean.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;

import java.util.List;

public class PlayerRecyclerPlaylistChartTopAdapter extends RecyclerPlaylistAdapter {

    public PlayerRecyclerPlaylistChartTopAdapter(@NonNull List<PlayerPlaylistBean> data) {
        super(R.layout.recycler_item_playlist_chart_top_tracks, data);
    }

    @Override
    public Object getThumb(BaseViewHolder holder, PlayerPlaylistBean playlistBean) {
        // Position 2 resolves img_chart_top_tracks_2. getIdentifier returns 0 when no such
        // drawable exists, and that 0 is returned as the thumbnail.
        int index = holder.getLayoutPosition();
        return mContext.getResources().getIdentifier("img_chart_top_tracks_" + index, "drawable", mContext.getPackageName());
    }
}
