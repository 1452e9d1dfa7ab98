/*
 * Shows a bottom sheet for one saved playlist, with its thumbnail, name and song count, and offers
 * delete and play-all. setPlaylist stores the playlist and fills the header. Delete asks for
 * confirmation, then writes the stored playlist list back without this entry and posts an
 * "updatePlaylist" event. Play-all first asks for the overlay permission and hands the playlist to
 * PlayerPlaylistLoader from the granted callback. In both cases the sheet closes at once, and the
 * follow-up runs later in the callback.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerPermissionHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerPlaylistLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.RoundImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicOnTouchScaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOptionsPlaylist extends PlayerBaseBottomSheet {

    @BindView(R.id.iv_thumb)
    RoundImageView mIvThumb;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_name)
    TextView mTvName;

    /**
     * Set through setPlaylist; when it is null, onClick only closes the sheet. The callbacks read
     * it after the sheet has been dismissed, and dismissing does not clear it.
     */
    public PlayerPlaylistBean mPlaylistBean;

    public BottomSheetOptionsPlaylist(@NonNull Context context) {
        super(context);

        setContentView(R.layout.bottom_sheet_options_playlist);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        mTvCancel.setOnTouchListener(new MusicOnTouchScaleListener());
    }

    private void showPlaylistData() {
        if (mPlaylistBean != null) {
            Glide.with(getContext())
                    .load(mPlaylistBean.thumbUrl)
                    .placeholder(R.drawable.ic_default_thumb_playlist)
                    .into(mIvThumb);

            mTvName.setText(mPlaylistBean.title);
            // itemCount is stored as text. parseInt throws NumberFormatException unless the text
            // is a decimal integer, so a bad count fails while the header is filled.
            int itemCount = Integer.parseInt(mPlaylistBean.itemCount);
            mTvCount.setText(getContext().getString(R.string.song_count, itemCount));
        }
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_delete, R.id.tv_play_all})
    public void onClick(View view) {
        if (mPlaylistBean == null) {
            dismiss();
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_delete) {
            PlayerCustomDialog.showConfirmDeletePlaylistDialog(getContext(), false, new PlayerCustomDialog.SimpleDialogActionListener() {
                @Override
                public void onPositive() {
                    super.onPositive();
                    // Reads every stored playlist, removes this one and writes the list back. The
                    // removal matches by PlayerPlaylistBean.equals; if nothing matches, the same
                    // list is written again unchanged.
                    List<PlayerPlaylistBean> playlistBeans = PlayerDBHelper.queryPlaylists(BottomSheetOptionsPlaylist.this.getContext());
                    playlistBeans.remove(mPlaylistBean);
                    PlayerDBHelper.updatePlaylists(BottomSheetOptionsPlaylist.this.getContext(), playlistBeans);

                    Toast.makeText(BottomSheetOptionsPlaylist.this.getContext(), R.string.delete_successfully, Toast.LENGTH_SHORT).show();
                    // The event carries no object; it only signals that the stored playlists
                    // changed.
                    EventBus.getDefault().post(new PlayerMsgBean("updatePlaylist", null));
                }
            });
        } else if (id == R.id.tv_play_all) {
            PlayerPermissionHelper.requestOverlayPermission(getContext(), new PlayerPermissionHelper.SimpleRequestListener() {
                @Override
                public void onGranted() {
                    super.onGranted();
                    // Playback starts only from onGranted, after the sheet has already closed.
                    PlayerPlaylistLoader.getInstance().playAll(mPlaylistBean);
                }
            });
        }

        // This runs right after the dialog or permission request starts, before either callback
        // fires.
        dismiss();
    }

    public void setPlaylist(PlayerPlaylistBean playlistBean) {
        mPlaylistBean = playlistBean;
        showPlaylistData();
    }
}
