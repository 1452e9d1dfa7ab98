/*
 * Binds YouTube video rows the same way the local-song adapter binds songs: thumbnail, title,
 * channel, favorite toggle, options button and tap-to-play. Row views are filled in
 * convertRealData, and the native-ad flag from the constructor is passed to the base class. A tap
 * hands a copy of the whole list to YoutubeService. If enableLoadSimilarVideos(true) was called,
 * it also asks PlayerRecommendLoader for related videos of the tapped one. Favorite changes go to
 * the database and are broadcast over EventBus. updateFavoriteState refreshes only the favorite
 * icon, converting between data index and adapter position with the header count.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerRecommendLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecyclerVideoAdapter extends PlayerBaseRecyclerVideoNativeAdAdapter {

    public RecyclerVideoAdapter(@LayoutRes int layoutResId, boolean showNativeAd) {
        this(layoutResId, new ArrayList<VideoBean>(), showNativeAd);
    }

    @SuppressWarnings("unchecked")
    public RecyclerVideoAdapter(@LayoutRes int layoutResId, @NonNull List<VideoBean> data,
                                boolean showNativeAd) {
        super(layoutResId, data, showNativeAd);
    }

    /**
     * Empties the backing list and redraws all rows.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convertRealData(BaseViewHolder holder, final VideoBean video) {
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        if (ivThumb != null) {
            // Video thumbnails load at low priority, whereas local-song thumbnails request high
            // priority.
            Glide.with(mContext)
                    .load(video.thumbUrl)
                    .placeholder(R.drawable.ic_default_thumb_song)
                    .priority(Priority.LOW)
                    .into(ivThumb);
        }
        holder.setText(R.id.tv_title, video.title);
        holder.setText(R.id.tv_channel_title, video.channelTitle);
        final ToggleImageView ivFavorite = holder.getView(R.id.iv_favorite);
        if (ivFavorite != null) {
            // Re-read on every bind so that a recycled holder never keeps the favorite state of
            // another video.
            ivFavorite.setChecked(PlayerDBHelper.isVideoInDefaultFolder(mContext, video));
            ivFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The database toggle returns the new membership, which becomes the icon state
                    // before the two messages are posted.
                    ivFavorite.setChecked(PlayerDBHelper.toggleVideoInDefaultFolder(mContext, video));
                    EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteVideoInService", video));
                    // The true flag selects the default video folder; the song adapter passes
                    // false for its folder.
                    EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteVideoInFolder",
                            new Object[]{PlayerFolderBean.getDefaultFolder(mContext, true), video}));
                }
            });
        }
        ImageView ivOptions = holder.getView(R.id.iv_options);
        if (ivOptions != null) {
            ivOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a BaseSlidingPlayerActivity host can show the options; any other
                    // context ignores the click.
                    if (mContext instanceof BaseSlidingPlayerActivity) {
                        ((BaseSlidingPlayerActivity) mContext).showVideoOptions(video, false);
                    }
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A snapshot of the data is taken so that later adapter changes do not alter the
                // queue given to the service; indexOf finds the first equal video.
                ArrayList<VideoBean> videos = new ArrayList<>(getData());
                YoutubeService.showVideos(mContext, videos, videos.indexOf(video));
                // The field defaults to false, so similar videos are requested only after
                // enableLoadSimilarVideos(true).
                if (mLoadSimilarVideos){
                    PlayerRecommendLoader.getInstance().loadSimilarVideos(video.id);
                }
            }
        });
    }

    /**
     * Read on every row tap, so a change applies to the next click without rebinding.
     */
    public boolean mLoadSimilarVideos;
    public void enableLoadSimilarVideos(boolean enable){
        mLoadSimilarVideos =enable;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind through the normal path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Partial rebind: only refresh the favorite state
            for (Integer payload : (List<Integer>)(List)payloads){
                switch (payload) {
                    case UPDATE_FAVORITE:
                        final ToggleImageView ivFavorite = holder.getView(R.id.iv_favorite);
                        if (ivFavorite != null){
                            // The adapter position minus the header count gives the mData index of
                            // the bound video.
                            ivFavorite.setChecked(PlayerDBHelper.isVideoInDefaultFolder(mContext,
                                    mData.get(position - getHeaderLayoutCount())));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Payload that limits a rebind to the favorite icon.
     */
    private static final int UPDATE_FAVORITE = 1;
    public void updateFavoriteState(VideoBean video){
        // A missing video (index -1) causes no notification; otherwise, with one header, data
        // index 0 maps to adapter position 1.
        int position = mData.indexOf(video);
        if (position != -1){
            notifyItemChanged(position + getHeaderLayoutCount(), UPDATE_FAVORITE);
        }
    }
}
