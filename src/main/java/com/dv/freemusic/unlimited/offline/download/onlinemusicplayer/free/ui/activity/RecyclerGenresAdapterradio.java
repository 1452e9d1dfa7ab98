/*
 * Binds genre items to recycler_item_genres rows. Each row shows a drawable looked up from the
 * item's id, plus the item's title. Tapping a row opens GenresDetailActivity with a shared-element
 * transition on the thumbnail.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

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

import java.util.List;

public class RecyclerGenresAdapterradio extends BaseQuickAdapter<PlayerGenresBean, BaseViewHolder> {

    public RecyclerGenresAdapterradio(@NonNull List<PlayerGenresBean> data) {
        super(R.layout.recycler_item_genres, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, PlayerGenresBean item) {
        String genres = item.id;
        // Resolves a drawable by name at runtime: an id x gives img_genres_x. getIdentifier
        // returns 0 when no such drawable exists, and that 0 then goes to Glide as both the image
        // and the placeholder.
        int resId = mContext.getResources().getIdentifier("img_genres_" + genres, "drawable", mContext.getPackageName());
        final ImageView ivThumb = holder.getView(R.id.iv_thumb);
        Glide.with(mContext)
                .load(resId)
                .placeholder(resId)
                .into(ivThumb);

        holder.setText(R.id.tv_name, item.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GenresDetailActivity.class);
                // Sends the index in the data list, not the adapter position, because header rows
                // are subtracted: with one header, the first genre at layout position 1 sends 0.
                // The position is read at click time, not at bind time.
                intent.putExtra("GENRES_INDEX", holder.getLayoutPosition() - getHeaderLayoutCount());
                // mContext must be an Activity for this cast. The thumbnail is the shared element,
                // under the transition_image name.
                mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(((Activity) mContext), ivThumb, mContext.getString(R.string.transition_image)).toBundle());
            }
        });
    }
}
