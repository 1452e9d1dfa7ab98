/*
 * Binds genre-theme tiles in an interests chooser on top of the shared chooser binding. Each tile
 * gets a circle-cropped thumbnail, a localized title that falls back to the bean title, and a tick
 * when the item is in mSelectList.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;

import java.util.List;

public class PlayerRecyclerGenresThemeInterestsAdapter extends PlayerBaseRecyclerChooseInterestsAdapter {
    public PlayerRecyclerGenresThemeInterestsAdapter(@NonNull List<PlayerGenresBean> data) {
        super(R.layout.recycler_item_genres_themes_interests, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PlayerGenresBean playerGenresBean) {
        super.convert(baseViewHolder, playerGenresBean);

        String id = playerGenresBean.id;
        // The name comes from the id, so id "7" looks up img_genres_theme_7; a missing drawable
        // gives 0.
        int thumbId = mContext.getResources().getIdentifier("img_genres_theme_" + id, "drawable", mContext.getPackageName());

        ImageView iv_thumb = baseViewHolder.getView(R.id.iv_thumb);
        Glide.with(mContext).load(thumbId).circleCrop()
                .placeholder(thumbId).into(iv_thumb);

        int keyRes = mContext.getResources().getIdentifier("theme_" + playerGenresBean.id, "string", mContext.getPackageName());
        // This falls back to the bean title when no string named theme_<id> exists, because
        // getIdentifier then returns 0.
        String themeTitle = keyRes > 0 ? mContext.getString(keyRes) : playerGenresBean.title;

        TextView textView = baseViewHolder.getView(R.id.tv_name);
        textView.setText(themeTitle);

        // The tick is visible only while the item is in mSelectList and GONE otherwise, so each
        // rebind reflects the current selection.
        baseViewHolder.setGone(R.id.iv_tick, mSelectList.contains(playerGenresBean));
    }
}
