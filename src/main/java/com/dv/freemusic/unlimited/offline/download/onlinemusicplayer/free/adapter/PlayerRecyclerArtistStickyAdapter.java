/*
 * Shows artists grouped under sticky headers, where view type 1 is an artist row and type 2 is a
 * header. At construction it records each header's adapter position and the order of header names,
 * so callers can jump to a header by its text. These lookups are built once from the initial data
 * and are not rebuilt afterwards. The class needs KitKat because it uses android.util.ArrayMap.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ArtistDetailActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicRecyclerViewAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicStickyHeadEntity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class PlayerRecyclerArtistStickyAdapter extends MusicRecyclerViewAdapter<PlayerChannelBean, MusicStickyHeadEntity<PlayerChannelBean>> {

    public Context mContext;

    /**
     * Maps a header name to its adapter position; a repeated name keeps the later position.
     */
    private Map<String, Integer> mHeadPosMap = new ArrayMap<>();
    /**
     * Header names in list order; a repeated name appears more than once.
     */
    private List<String> mStickyNameList = new ArrayList<>();

    public PlayerRecyclerArtistStickyAdapter(Context context, @NonNull List<MusicStickyHeadEntity<PlayerChannelBean>> datas) {
        super(datas);
        mContext = context;
        initHeadPosition(datas);
    }

    private void initHeadPosition(List<MusicStickyHeadEntity<PlayerChannelBean>> datas) {
        for (MusicStickyHeadEntity<PlayerChannelBean> entity : datas) {
            // Type 1 is content, everything else is a sticky header
            if (entity.getItemType() != 1) {
                String name = entity.getStickyHeadName();
                mHeadPosMap.put(name, datas.indexOf(entity));
                mStickyNameList.add(name);
            }
        }
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int type, int position, final PlayerChannelBean channelBean) {
        switch (holder.getItemViewType()) {
            case 2: // header
                // The header text comes from the entity at this position, because channelBean is
                // an artist and does not carry the header name.
                holder.setText(R.id.tv_sticky_header, getData().get(position).getStickyHeadName());
                break;
            case 1: // content
                Glide.with(mContext).load(channelBean.thumbUrl)
                        .placeholder(R.drawable.ic_default_thumb_artist).priority(Priority.LOW).into((ImageView) holder.getView(R.id.iv_thumb));
                Glide.with(mContext).load(channelBean.thumbUrl)
                        .placeholder(R.drawable.ic_default_thumb_artist_blur).priority(Priority.LOW).into(holder.getImageView(R.id.iv_blur));

                holder.setText(R.id.tv_name, channelBean.title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ArtistDetailActivity.class);
                        intent.putExtra("CHANNEL_BEAN", channelBean);
                        mContext.startActivity(intent);
                    }
                });
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Only the last artist before a header, or the final row, gets a 30dp gap. For
                // example, with header 0, artists 1 and 2, and header 3, artist 1 gets 0 and
                // artist 2 gets 30dp.
                if (position != getItemCount() - 1 && getItemViewType(position + 1) == 1) {
                    layoutParams.bottomMargin = 0;
                } else {
                    layoutParams.bottomMargin = PlayerUIUtils.dp2px(mContext, 30);
                }
                break;
        }
    }

    public int getHeadPositionInAdapter(String headText) {
        // Returns -1 for a name that was not a header in the initial data.
        return mHeadPosMap.containsKey(headText) ? mHeadPosMap.get(headText) : -1;
    }

    /**
     * Gives the header's index among the headers, not its adapter position, or -1 if the name is
     * absent.
     */
    public int getHeadPositionInList(String headText) {
        return mStickyNameList.indexOf(headText);
    }

    /**
     * Returns the live list, so changes made by the caller change the lookups too.
     */
    public List<String> getStickyNameList() {
        return mStickyNameList;
    }

    @Override
    public int getItemLayoutId(int type) {
        switch (type) {
            case 2: // header
                return R.layout.recycler_item_artist_sticky_header;
            case 1: // content
                return R.layout.recycler_item_artist_sticky;
            default:
                // Any type other than 1 or 2 gets layout id 0.
                return 0;
        }
    }
}
