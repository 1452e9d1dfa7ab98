/*
 * Binds playlists to rows showing a thumbnail, the name, an item count, an options button, a
 * play-all button and a tap that opens YoutubePlaylistActivity. Clicks on the options button go to
 * the adapter's child-click listener, which the owner sets. Play-all first requests the overlay
 * permission and starts playback only once it is granted. getThumb is the hook for the image
 * source; an Integer result is treated as a drawable resource.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerPermissionHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerPlaylistLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.YoutubePlaylistActivity;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPlaylistAdapter extends BaseQuickAdapter<PlayerPlaylistBean, BaseViewHolder> {

    public RecyclerPlaylistAdapter(@LayoutRes int layoutResId){
        this(layoutResId, new ArrayList<PlayerPlaylistBean>());
    }

    @SuppressWarnings("unchecked")
    public RecyclerPlaylistAdapter(@LayoutRes int layoutResId, @NonNull List<PlayerPlaylistBean> data){
        super(layoutResId, data);
    }

    /**
     * Empties the backing list and redraws everything; this suits a full reload, not item-level
     * animation.
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, final PlayerPlaylistBean playlistBean) {
        Object thumb = getThumb(holder, playlistBean);
        // An Integer thumb is a drawable resource and doubles as the placeholder
        Glide.with(mContext)
                .load(thumb)
                .placeholder(thumb instanceof Integer ? (Integer)thumb : R.drawable.ic_default_thumb_playlist)
                .into((ImageView) holder.getView(R.id.iv_thumb));
        TextView tvName = holder.getView(R.id.tv_name);
        if (tvName != null)
            tvName.setText(playlistBean.title);
        TextView tvVideoCount = holder.getView(R.id.tv_count);
        if (tvVideoCount != null)
            tvVideoCount.setText("("+ playlistBean.itemCount +")");
        if (holder.getView(R.id.iv_options) != null){
            // Registers the view with BaseQuickAdapter's child-click mechanism, so options
            // handling lives in whatever listener the owner sets.
            holder.addOnClickListener(R.id.iv_options);
        }

        ImageView ivPlayAll = holder.getView(R.id.iv_play_all);
        if (ivPlayAll != null){
            ivPlayAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayerPermissionHelper.requestOverlayPermission(mContext,
                            new PlayerPermissionHelper.SimpleRequestListener(){

                                @Override
                                public void onGranted() {
                                    // The base handling runs first, then playback of the whole
                                    // playlist starts.
                                    super.onGranted();
                                    PlayerPlaylistLoader.getInstance().playAll(playlistBean);
                                }
                            });
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YoutubePlaylistActivity.class);
                // The bean goes to the activity as an extra, so it must be Parcelable or
                // Serializable to fit a putExtra overload.
                intent.putExtra("PLAYLIST_BEAN", playlistBean);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Returns the bean's URL by default; an override may return an Integer resource id, which
     * convert also uses as the placeholder.
     */
    public Object getThumb(BaseViewHolder holder, PlayerPlaylistBean item){
        return item.thumbUrl;
    }
}
