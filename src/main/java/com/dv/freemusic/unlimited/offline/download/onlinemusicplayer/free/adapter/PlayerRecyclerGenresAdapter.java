/*
 * Binds PlayerGenresBean items to genre tiles whose image is a drawable looked up by the genre id.
 * Tapping a tile opens GenresDetailActivity with the tile's index and a shared-element transition
 * on its image.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.GenresDetailActivity;

import java.util.List;

public class PlayerRecyclerGenresAdapter extends BaseQuickAdapter<PlayerGenresBean, BaseViewHolder> {

    public PlayerRecyclerGenresAdapter(@NonNull List<PlayerGenresBean> data) {
        super(R.layout.recycler_item_genres, data);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, PlayerGenresBean genresBean) {
        String id = genresBean.id;
        // The resource name is built from the id, so an id of "5" looks up img_genres_5.
        // getIdentifier returns 0 when no such drawable exists.
        int imgId = mContext.getResources().getIdentifier("img_genres_"+ id, "drawable", mContext.getPackageName());

        final ImageView imageView = baseViewHolder.getView(R.id.iv_thumb);
        Glide.with(mContext).load(imgId).placeholder(imgId).into(imageView);
        baseViewHolder.setText(R.id.tv_name, genresBean.title);

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            // makeSceneTransitionAnimation needs API 21.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GenresDetailActivity.class);
                // Subtracts the header count so the index counts only data rows. For example, with
                // one header, layout position 3 sends index 2.
                intent.putExtra("GENRES_INDEX", baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
                // The context is cast to Activity, so this adapter has to be created with an
                // Activity context. The image view is paired with the transition_image name for
                // the shared-element animation.
                mContext.startActivity(intent, ActivityOptions
                        .makeSceneTransitionAnimation((Activity) mContext, imageView, mContext.getString(R.string.transition_image))
                        .toBundle());
            }
        });
    }
}
