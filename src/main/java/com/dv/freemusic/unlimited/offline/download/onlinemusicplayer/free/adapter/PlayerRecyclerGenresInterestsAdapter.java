/*
 * Binds one genre tile per item in an interests chooser. The shared chooser binding runs first,
 * then this adds the genre's thumbnail, name and selection marks. Selection is read from
 * mSelectList on every bind, so rebinding a row is what refreshes its look after a tap.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;

import java.util.List;

public class PlayerRecyclerGenresInterestsAdapter extends PlayerBaseRecyclerChooseInterestsAdapter {
    public PlayerRecyclerGenresInterestsAdapter(@NonNull List<PlayerGenresBean> data) {
        super(R.layout.recycler_item_genres_interests, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PlayerGenresBean playerGenresBean) {
        super.convert(baseViewHolder, playerGenresBean);

        boolean isSelected = mSelectList.contains(playerGenresBean);
        String id = playerGenresBean.id;
        // The drawable is found by name at run time, so id "5" looks up img_genres_5;
        // getIdentifier returns 0 when no drawable has that name.
        int thumbId = mContext.getResources().getIdentifier("img_genres_" + id, "drawable", mContext.getPackageName());

        ImageView iv_thumb = baseViewHolder.getView(R.id.iv_thumb);
        Glide.with(mContext)
                .load(thumbId)
                .placeholder(thumbId)
                .into(iv_thumb);

        // The thumbnail is fully opaque when the tile is selected or when
        // PlayerSPHelper.isFirstClickGenresInterests() is true; otherwise it is dimmed to 0.9.
        iv_thumb.setAlpha(isSelected || PlayerSPHelper.isFirstClickGenresInterests() ? 1f : 0.9f);

        baseViewHolder.setText(R.id.tv_name, playerGenresBean.title);
        // The cover and tick are visible only for selected items and set GONE for all others.
        baseViewHolder.setGone(R.id.iv_cover, isSelected);
        baseViewHolder.setGone(R.id.iv_tick, isSelected);
    }

}
