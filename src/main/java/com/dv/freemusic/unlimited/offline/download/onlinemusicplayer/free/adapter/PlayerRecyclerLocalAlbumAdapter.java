/*
 * Shows local albums in a layout chosen by the caller, and opens LocalAlbumActivity for the tapped
 * album with the thumbnail as a shared element. Each row's art is the thumbnail of the album's
 * first song, loaded by Glide at high priority behind a default album placeholder. The layout
 * decides which optional views exist, so the artist line is filled only when the layout has one.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerLocalAlbumBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalAlbumActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayerRecyclerLocalAlbumAdapter extends BaseQuickAdapter<PlayerLocalAlbumBean, BaseViewHolder> {
    public PlayerRecyclerLocalAlbumAdapter(@LayoutRes int layoutResId) {
        // Starts with an empty list, so rows appear only after data is supplied through the
        // adapter's data methods.
        super(layoutResId, new ArrayList<>());
    }

    public PlayerRecyclerLocalAlbumAdapter(@LayoutRes int layoutResId, @NonNull List<PlayerLocalAlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PlayerLocalAlbumBean playerLocalAlbumBean) {
        ImageView iv_thumb = baseViewHolder.getView(R.id.iv_thumb);
        // safeGetFirstSong() supplies the thumbnail URI. The placeholder shows until the image
        // loads, and stays when the load fails because no error drawable is set.
        Glide.with(mContext).load(playerLocalAlbumBean.safeGetFirstSong().getThumbUri())
                .placeholder(R.drawable.ic_default_thumb_album).priority(Priority.HIGH).into(iv_thumb);

        baseViewHolder.setText(R.id.tv_title, playerLocalAlbumBean.getTitle());

        TextView tvArtist = baseViewHolder.getView(R.id.tv_artist);
        // getView returns null when the layout has no tv_artist, so layouts without an artist line
        // still bind without error.
        if (tvArtist != null) {
            tvArtist.setText(playerLocalAlbumBean.getArtistName());
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LocalAlbumActivity.class);
                // Only the album id is passed, under the key LOCAL_ALBUM_ID.
                intent.putExtra("LOCAL_ALBUM_ID", playerLocalAlbumBean.getId());
                //动画效果
                ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, iv_thumb, mContext.getString(R.string.transition_image));

                mContext.startActivity(intent, transitionActivityOptions.toBundle());
            }
        });
    }
}
