/*
 * Shows local artists in a layout chosen by the caller, loading each artist's image with Glide
 * straight from the LocalArtistBean. When the layout has the matching views, it also shows a
 * blurred backdrop and a song count. Tapping a row opens LocalArtistActivity with the artist id
 * and uses the thumbnail as the shared element. All image loads run at low priority.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalArtistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalArtistActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayerRecyclerLocalArtistAdapter extends BaseQuickAdapter<LocalArtistBean, BaseViewHolder> {
    public PlayerRecyclerLocalArtistAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<>());
    }

    public PlayerRecyclerLocalArtistAdapter(int layoutResId, @NonNull List<LocalArtistBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LocalArtistBean localArtistBean) {
        ImageView iv_thumb = baseViewHolder.getView(R.id.iv_thumb);
        // The bean itself is passed as the Glide model, so turning it into an image depends on how
        // Glide is set up for LocalArtistBean.
        Glide.with(mContext).load(localArtistBean)
                .placeholder(R.drawable.ic_default_thumb_artist).priority(Priority.LOW).into(iv_thumb);

        ImageView iv_blur = baseViewHolder.getView(R.id.iv_blur);
        // This is null when the chosen layout has no blur view, and then no blur loads start.
        if (iv_blur != null) {
            Glide.with(mContext).load(localArtistBean)
                    .placeholder(R.drawable.ic_default_thumb_artist_blur).priority(Priority.LOW).into(iv_blur);
            // A new Glide request into the same view replaces the previous one, so the view ends
            // with the BlurTransformation result.
            Glide.with(mContext).load(localArtistBean).transform(new BlurTransformation(mContext)).into(iv_blur);
        }

        baseViewHolder.setText(R.id.tv_name, localArtistBean.getName());


        TextView tvCount = baseViewHolder.getView(R.id.tv_count);
        // Only layouts with a count field show it. The count is written as plain digits, so 12
        // songs show "12".
        if (tvCount != null) {
            tvCount.setText(String.valueOf(localArtistBean.getSongCount()));
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LocalArtistActivity.class);
                // The artist id travels under LOCAL_ARTIST_ID. The thumbnail is the shared element
                // named by transition_image, and the cast requires mContext to be an Activity.
                intent.putExtra("LOCAL_ARTIST_ID", localArtistBean.getId());
                //动画效果
                ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, iv_thumb, mContext.getString(R.string.transition_image));

                mContext.startActivity(intent, transitionActivityOptions.toBundle());
            }
        });
    }
}
