/*
 * Binds each local song to a list row: a one-based serial number, a thumbnail, the title and
 * artist, a favorite toggle, an options button and a tap that starts playback. A favorite tap
 * writes the change through PlayerDBHelper, then posts two EventBus messages so that other
 * listeners can update. updateFavoriteState asks for a partial rebind that only re-reads the
 * favorite flag, so the thumbnail and text are not rebound. Data indexes and adapter positions
 * differ by getHeaderLayoutCount(), which is added or subtracted at every conversion.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecyclerLocalSongAdapter extends PlayerBaseRecyclerLocalSongAdapter {

    public RecyclerLocalSongAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    public RecyclerLocalSongAdapter(int layoutResId, @NonNull List<LocalSongBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final LocalSongBean localSong) {
        final TextView tvSerial = holder.getView(R.id.tv_serial);
        if (tvSerial != null){
            // Layout positions include header rows, so the header count is subtracted and 1 is
            // added for one-based numbering; with one header, the first song sits at layout
            // position 1 and shows "1".
            int position = holder.getLayoutPosition() - getHeaderLayoutCount() + 1;
            tvSerial.setText(String.valueOf(position));
        }
        // Each optional view is null-checked, so layouts that leave a view out still bind without
        // failing.
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        if (ivThumb != null){
            Glide.with(mContext)
                    .load(localSong.getThumbUri())
                    .placeholder(R.drawable.ic_default_thumb_song)
                    .priority(Priority.HIGH)
                    .into(ivThumb);
        }
        holder.setText(R.id.tv_title, localSong.title);
        holder.setText(R.id.tv_channel_title, localSong.artistName);
        final ToggleImageView ivFavorite = holder.getView(R.id.iv_favorite);
        if (ivFavorite != null){
            // The checked state is read from the database on every bind, because a recycled holder
            // still shows the previous row's state.
            ivFavorite.setChecked(PlayerDBHelper.isSongInDefaultFolder(mContext, localSong));
            ivFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle's return value is used as the new checked state, and both
                    // messages are posted only after that database write.
                    ivFavorite.setChecked(PlayerDBHelper.toggleSongInDefaultFolder(mContext, localSong));
                    EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteSongInService", localSong));
                    // The folder message carries an Object array of the default folder and the
                    // song; the false flag here contrasts with true in the video adapter.
                    EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteSongInFolder",
                            new Object[]{PlayerFolderBean.getDefaultFolder(mContext, false), localSong}));
                }
            });
        }

        ImageView ivOptions = holder.getView(R.id.iv_options);
        if (ivOptions != null){
            ivOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The options sheet opens only when the context is a
                    // BaseSlidingPlayerActivity; in any other context the click does nothing.
                    if (mContext instanceof BaseSlidingPlayerActivity){
                        ((BaseSlidingPlayerActivity)mContext).showSongOptions(localSong, false);
                    }
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The service gets a copy of the list, not mData itself. indexOf matches by
                // equals, so if equal songs repeat, the first match is the start index.
                PlayerMusicService.showSongs(mContext, new ArrayList<>(mData), mData.indexOf(localSong));
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, the full bind runs and reaches convert.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        } else {
            // Partial rebind: only refresh the favorite state
            for (Integer payload : (List<Integer>)(List)payloads){
                switch (payload) {
                    case UPDATE_FAVORITE:
                        final ToggleImageView ivFavorite = holder.getView(R.id.iv_favorite);
                        if (ivFavorite != null){
                            // Here position is an adapter position, so the header count is
                            // subtracted to index mData.
                            ivFavorite.setChecked(PlayerDBHelper.isSongInDefaultFolder(mContext,
                                    mData.get(position - getHeaderLayoutCount())));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Payload marking a favorite-only refresh; it is matched in onBindViewHolder.
     */
    private static final int UPDATE_FAVORITE = 1;
    public void updateFavoriteState(LocalSongBean localSong){
        // indexOf returns -1 when the song is absent, and then no refresh is requested. Otherwise
        // the header count is added back; data index 2 with one header becomes adapter item 3.
        int position = mData.indexOf(localSong);
        if (position != -1){
            notifyItemChanged(position + getHeaderLayoutCount(), UPDATE_FAVORITE);
        }
    }
}
