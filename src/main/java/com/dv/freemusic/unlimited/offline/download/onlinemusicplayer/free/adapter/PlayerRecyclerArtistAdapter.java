/*
 * Binds PlayerChannelBean items to artist rows and opens ArtistDetailActivity when a row is
 * tapped. The layout is chosen by the caller, so the same binding serves several row designs. A
 * blurred copy of the thumbnail is drawn only when the layout has an iv_blur view.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ArtistDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayerRecyclerArtistAdapter extends BaseQuickAdapter<PlayerChannelBean, BaseViewHolder> {

    public PlayerRecyclerArtistAdapter(@LayoutRes int layoutResId) {
        // Starts with an empty mutable list so clear and later additions have a list to work on.
        this(layoutResId, new ArrayList<PlayerChannelBean>());
    }

    public PlayerRecyclerArtistAdapter(@LayoutRes int layoutResId, @NonNull List<PlayerChannelBean> data) {
        super(layoutResId, data);
    }

    public void clear() {
        // Empties the shared list in place and refreshes every row, since all positions change at
        // once.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, final PlayerChannelBean channelBean) {
        Glide.with(mContext).load(channelBean.thumbUrl)
                .placeholder(R.drawable.ic_default_thumb_artist).priority(Priority.LOW).into((ImageView) holder.getView(R.id.iv_thumb));
        ImageView ivBlur = holder.getView(R.id.iv_blur);
        // Layouts without iv_blur return null here, and the blur load is skipped for them.
        if (ivBlur != null) {
            Glide.with(mContext)
                    .load(channelBean.thumbUrl)
                    .transform(new BlurTransformation(mContext)).into(ivBlur);
        }
        holder.setText(R.id.tv_name, channelBean.title);
        // The listener is set again on each bind, so a recycled view always opens the artist now
        // shown, not the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ArtistDetailActivity.class);
                // The bean travels under the "CHANNEL_BEAN" key that ArtistDetailActivity must
                // read.
                intent.putExtra("CHANNEL_BEAN", channelBean);
                mContext.startActivity(intent);
            }
        });
    }
}
