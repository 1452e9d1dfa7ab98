/*
 * Shows the video play queue and highlights the entry equal to PlayerVideoDataHolder's current
 * video with a red title and an animated playing icon. A row tap passes a copy of the queue and
 * the tapped index to YoutubeService.showVideos, while the options button defers to the host
 * activity. moveData reorders rows for drags, and reset reloads everything from
 * PlayerVideoDataHolder.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;

import java.util.ArrayList;

public class PlayerRecyclerVideoQueueAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    /**
     * Null when built with the no-argument constructor; option taps then do nothing.
     */
    public BaseSlidingPlayerActivity mActivity;

    public PlayerRecyclerVideoQueueAdapter() {
        this(null);
    }

    public PlayerRecyclerVideoQueueAdapter(BaseSlidingPlayerActivity activity) {
        super(R.layout.recycler_item_queue, new ArrayList<>());
        mActivity = activity;
    }

    @Override
    public void convert(final BaseViewHolder helper, final VideoBean item) {
        // Worked out on each bind, so the highlight only moves once the adapter is notified.
        boolean isCurrent = item.equals(PlayerVideoDataHolder.getCurrentVideo());

        helper.setText(R.id.tv_title, item.title);
        helper.setTextColor(R.id.tv_title, Color.parseColor(isCurrent ? "#FF3F51" : "#ffffff"));
        helper.setText(R.id.tv_channel_title, item.channelTitle);

        Glide.with(mContext).asGif()
                .load(R.drawable.ic_queue_playing)
                .into((ImageView) helper.getView(R.id.iv_playing));
        helper.setGone(R.id.iv_playing, isCurrent);
        helper.getView(R.id.iv_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    mActivity.showVideoOptions(item, true);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracting the header count turns the layout position into an index into mData.
                YoutubeService.showVideos(mContext, new ArrayList<>(mData), helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    public void moveData(int fromPosition, int toPosition) {
        // Inserts a copy at toPosition, then removes the original, which sits one later if the
        // insert came before it. E.g. [A,B,C,D] moving 3 to 1: the add gives [A,D,B,C,D] and
        // removing index 4 gives [A,D,B,C]; moving 1 to 3 gives [A,C,B,D] with B at 2, the
        // targetPosition reported.
        mData.add(toPosition, mData.get(fromPosition));
        mData.remove(fromPosition >= toPosition ? fromPosition + 1 : fromPosition);

        int targetPosition = fromPosition < toPosition ? toPosition - 1 : toPosition;

        notifyItemMoved(fromPosition, targetPosition);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void reset() {
        mData.clear();
        mData.addAll(PlayerVideoDataHolder.getVideoList());
        notifyDataSetChanged();
    }
}
