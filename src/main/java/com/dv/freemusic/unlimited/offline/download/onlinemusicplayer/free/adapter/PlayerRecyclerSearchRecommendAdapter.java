/*
 * Binds genre tiles whose image, label and search term are all looked up as app resources named
 * from the item's id, falling back to the item's own title where a string resource is missing. A
 * click opens YoutubeSearchActivity with the chosen keyword in the "SEARCH" extra, so the search
 * text comes from resources rather than from data given to the adapter.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.YoutubeSearchActivity;

import java.util.List;

public class PlayerRecyclerSearchRecommendAdapter extends BaseQuickAdapter<PlayerGenresBean, BaseViewHolder> {

    /**
     * Holds the keyword of the last click; all rows share this one field, and it is overwritten
     * before each intent is built.
     */
    String searchKeyword;

    public PlayerRecyclerSearchRecommendAdapter(@NonNull List<PlayerGenresBean> data) {
        super(R.layout.recycler_item_search_recommend, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlayerGenresBean item) {
        String theme = item.id;
        // getIdentifier returns 0 when no drawable "img_genres_theme_<id>" exists; the same id
        // serves as both image and placeholder.
        int resId = mContext.getResources().getIdentifier(
                "img_genres_theme_" + theme, "drawable", mContext.getPackageName());
        Glide.with(mContext).load(resId)
                .circleCrop()
                .placeholder(resId)
                .priority(Priority.IMMEDIATE)
                .into((ImageView) helper.getView(R.id.iv_thumb));

        int id = mContext.getResources()
                .getIdentifier("theme_" + item.id, "string", mContext.getPackageName());
        // A positive id means a "theme_<id>" string resource exists, e.g. id "7" shows theme_7's
        // text; otherwise the raw title is shown.
        if (id > 0) {
            helper.setText(R.id.tv_name, mContext.getString(id));
        }
        else{
            helper.setText(R.id.tv_name, item.title);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int searchId = mContext.getResources()
                        .getIdentifier("search_theme_" + item.id, "string", mContext.getPackageName());
                // Without a "search_theme_<id>" string the tile's own title is searched.
                searchKeyword = searchId > 0 ? mContext.getString(searchId) : item.title;
                Intent intent = new Intent(mContext, YoutubeSearchActivity.class);
                intent.putExtra("SEARCH", searchKeyword);
                mContext.startActivity(intent);
            }
        });
    }
}
