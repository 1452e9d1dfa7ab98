/*
 * Backs the play-queue list. Each row shows a title and an artist, and the current song is tinted
 * and marked with an animated playing icon. Tapping a row replays the queue from that row through
 * PlayerMusicService. reset fills the list from PlayerMusicDataHolder, and moveData reorders it in
 * place, so it is a working copy that can differ from the holder's list until the next reset.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;

import java.util.ArrayList;

public class PlayerRecyclerLocalSongQueueAdapter extends PlayerBaseRecyclerLocalSongAdapter {
    /**
     * Used only to open the song options sheet. It may be null, which the click handler checks.
     */
    public BaseSlidingPlayerActivity mActivity;

    public PlayerRecyclerLocalSongQueueAdapter(BaseSlidingPlayerActivity activity) {
        super(R.layout.recycler_item_queue, new ArrayList<>());
        mActivity = activity;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LocalSongBean localSongBean) {
        // equals against the holder's current song decides the highlight, so no row matches when
        // there is no current song.
        boolean isSelected = localSongBean.equals(PlayerMusicDataHolder.getCurrentSong());
        baseViewHolder.setText(R.id.tv_title, localSongBean.title);
        baseViewHolder.setTextColor(R.id.tv_title, Color.parseColor(isSelected ? "#FF3F51" : "#ffffff"));
        baseViewHolder.setText(R.id.tv_channel_title, localSongBean.artistName);

        ImageView imageView = baseViewHolder.getView(R.id.iv_playing);
        Glide.with(mContext).asGif().load(R.drawable.ic_queue_playing).into(imageView);
        // The gif is loaded on every row but is visible only on the selected one and GONE
        // elsewhere.
        baseViewHolder.setGone(R.id.iv_playing, isSelected);

        baseViewHolder.getView(R.id.iv_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is checked for null and destruction before use, because a row can
                // be clicked while the screen is closing.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    mActivity.showSongOptions(localSongBean, true);
                }
            }
        });

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A copy of the list is passed, so later edits to this adapter's data do not
                // change what the service received. The index has header rows removed.
                PlayerMusicService.showSongs(mContext, new ArrayList<>(mData), baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    /**
     * Moves an item by first inserting the same reference at the target, then removing the old
     * slot. From 1 to 3 in [A,B,C,D]: add gives [A,B,C,B,D], remove(1) gives [A,C,B,D], and this
     * is notified as a move from 1 to 2. From 3 to 1: add gives [A,D,B,C,D], remove(4) gives
     * [A,D,B,C], notified as 3 to 1.
     */
    public void moveData(int fromPosition, int toPosition) {
        mData.add(toPosition, mData.get(fromPosition));
        mData.remove(fromPosition >= toPosition ? (fromPosition + 1) : (fromPosition));
        notifyItemMoved(fromPosition, fromPosition >= toPosition ? (toPosition) : (toPosition - 1));
    }

    /**
     * Rebuilds the list from the holder's current song list, which drops any local reordering.
     */
    public void reset() {
        mData.clear();
        mData.addAll(PlayerMusicDataHolder.getSongList());
        notifyDataSetChanged();
    }
}
