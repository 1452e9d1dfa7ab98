/*
 * Bottom sheet of actions for one local song: add it to a folder, delete its file, play it next,
 * remove it from the play queue, set it as the ringtone or share it. The caller passes the song to
 * setSong and chooses whether the remove option shows. show hides play next unless PlayerSPHelper
 * reports that music was the latest media type played. onClick runs the chosen action; the two
 * queue actions edit the list from PlayerMusicDataHolder, hand it to PlayerMusicService.showSongs
 * with the index to keep playing, and post a PlayerMsgBean after the switch. Every path ends by
 * closing the sheet.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerMusicDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.AddToFolderLocalActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.RoundImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicOnTouchScaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOptionsLocal extends PlayerBaseBottomSheet {
    @BindView(R.id.iv_thumb)
    RoundImageView mIvThumb;
    @BindView(R.id.tv_artist)
    TextView mTvArtist;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_play_next)
    TextView mTvPlayNext;
    @BindView(R.id.tv_remove)
    TextView mTvRemove;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Song the actions apply to; it stays null until setSong runs, and onClick then only closes
     * the sheet.
     */
    private LocalSongBean mSongBean;

    public BottomSheetOptionsLocal(@NonNull Context context) {
        super(context);
        setContentView(R.layout.bottom_sheet_options_media);
        // Binding must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTvCancel.setOnTouchListener(new MusicOnTouchScaleListener());
    }

    @OnClick({R.id.tv_ringtone, R.id.tv_play_next, R.id.tv_add_to_folder, R.id.tv_share, R.id.tv_remove, R.id.tv_delete})
    public void onClick(View view) {
        EventBus eventBus = EventBus.getDefault();
        // Posted after the switch, only by the options that change the queue.
        PlayerMsgBean queueMsgBean = null;
        if (mSongBean == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_to_folder:
                // The extra takes an ArrayList, so the single song is wrapped in a one-item list
                // and sent to AddToFolderLocalActivity under the key LOCAL_SONG_LIST.
                ArrayList<LocalSongBean> songList = new ArrayList<>();
                songList.add(mSongBean);
                Intent intent = new Intent(getContext(), AddToFolderLocalActivity.class);
                intent.putParcelableArrayListExtra("LOCAL_SONG_LIST", songList);
                getContext().startActivity(intent);
                break;
            case R.id.tv_delete:
                PlayerCustomDialog.showConfirmDeleteSongFileDialog(getContext(), mSongBean);
                break;
            case R.id.tv_play_next:
                // Nothing happens for the song that is already playing: no queue change, toast or
                // event.
                if (!mSongBean.equals(PlayerMusicDataHolder.getCurrentSong())) {
                    List<LocalSongBean> queue = PlayerMusicDataHolder.getSongList();
                    // Removing the song first keeps it from appearing twice; it is then placed
                    // right after the current song. With queue A, B, C, D, B playing and D chosen,
                    // the queue becomes A, B, C, B is at 1, D goes to 2, giving A, B, D, C, and
                    // showSongs keeps index 1. If the current song is not in the queue, indexOf
                    // gives -1, the song goes to the front and Math.max makes the start index 0.
                    queue.remove(mSongBean);

                    int indexCurrentSong = queue.indexOf(PlayerMusicDataHolder.getCurrentSong());
                    queue.add(indexCurrentSong + 1, mSongBean);
                    PlayerMusicService.showSongs(getContext(), queue, Math.max(indexCurrentSong, 0));
                    Toast.makeText(getContext(), R.string.play_next, Toast.LENGTH_SHORT).show();

                    queueMsgBean = new PlayerMsgBean("playNextSong", mSongBean);
                }
                break;
            case R.id.tv_remove:
                List<LocalSongBean> queue = PlayerMusicDataHolder.getSongList();
                // The index is found before removing so the current index can be shifted to keep
                // pointing at the same song; a song not in the queue gives -1 and nothing changes.
                int index = queue.indexOf(mSongBean);
                if (index != -1) {
                    queue.remove(mSongBean);
                    int indexCurrentSong = PlayerMusicDataHolder.getCurrentIndex();
                    // Removing a song before the current one moves the current song down by one:
                    // with A, B, C, D at index 2 (C), removing A gives B, C, D at index 1, still
                    // C. Removing the current song keeps the index, which now names the next song;
                    // if that runs past the end, as when D is removed while playing at index 3,
                    // the index becomes 0.
                    if (index < indexCurrentSong) indexCurrentSong--;
                    if (indexCurrentSong >= queue.size())
                        indexCurrentSong = 0;
                    PlayerMusicService.showSongs(getContext(), queue, indexCurrentSong);
                    queueMsgBean = new PlayerMsgBean("removeSongFromQueue", mSongBean);
                }
                break;
            case R.id.tv_ringtone:
                PlayerMusicDataHelper.setSongAsRingtone(getContext(), mSongBean);
                break;
            case R.id.tv_share:
                PlayerMusicDataHelper.shareSong(getContext(), mSongBean);
                break;
        }
        if (queueMsgBean != null) {
            eventBus.post(queueMsgBean);
        }
        dismiss();
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void dismiss() {
        super.dismiss();
    }

    private void showSongData() {
        if (mSongBean != null) {
            Glide.with(getContext()).load(mSongBean.getThumbUri()).into(mIvThumb);
            mTvTitle.setText(mSongBean.title);
            mTvArtist.setText(mSongBean.artistName);
        }
    }

    public void setSong(LocalSongBean songBean, boolean showRemoveFromQueueOption) {
        mSongBean = songBean;
        showSongData();

        // The remove option, when shown, acts only on a song found in the queue.
        mTvRemove.setVisibility(showRemoveFromQueueOption ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Checked on every show rather than in setSong, so the option follows the latest playing
        // media type at the moment the sheet opens.
        mTvPlayNext.setVisibility(PlayerSPHelper.isLatestPlayingMediaTypeMusic() ? View.VISIBLE : View.GONE);

        super.show();
    }
}
