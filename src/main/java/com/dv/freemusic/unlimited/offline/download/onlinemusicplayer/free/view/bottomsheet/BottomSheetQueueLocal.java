/*
 * Shows the local-song playback queue as a list in a bottom sheet and keeps it in step while the
 * sheet is open. The sheet registers with the default EventBus in show and unregisters in dismiss,
 * so its three subscriber methods react only in between. Each subscriber receives every
 * PlayerMsgBean on the main thread and acts only on its own message text. Clearing the queue
 * empties the adapter, closes the sheet and, if a PlayerMusicService was supplied through
 * bindMusicService, tells it to quit.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerLocalSongQueueAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomSheetQueueLocal extends PlayerBaseBottomSheet {
    @BindView(R.id.rv_queue)
    RecyclerView mRvQueue;

    /**
     * Kept so scrollToCurrentSong can scroll with an offset.
     */
    private LinearLayoutManager mLayoutManager;
    private PlayerRecyclerLocalSongQueueAdapter mQueueAdapter;
    /**
     * May stay null; clearQueue then only empties the list and closes the sheet.
     */
    private PlayerMusicService mMusicService;

    public BottomSheetQueueLocal(@NonNull BaseSlidingPlayerActivity activity) {
        super(activity);

        setContentView(R.layout.bottom_sheet_queue);
        ButterKnife.bind(this);

        initRecyclerView(activity);
    }

    private void initRecyclerView(BaseSlidingPlayerActivity activity) {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRvQueue.setLayoutManager(mLayoutManager);
        mQueueAdapter = new PlayerRecyclerLocalSongQueueAdapter(activity);
        mRvQueue.setAdapter(mQueueAdapter);

        // The list height is 0.5625 of the screen height; for example, a 1920 px screen gives a
        // 1080 px list.
        mRvQueue.getLayoutParams().height = (int) (PlayerUIUtils.getScreenHeight(getContext()) * 0.5625f);
    }

    public void bindMusicService(PlayerMusicService musicService) {
        this.mMusicService = musicService;
    }

    @OnClick(R.id.iv_clear_queue)
    public void clearQueue() {
        // The adapter is emptied before the sheet closes; the service quit comes last and is
        // skipped when no service is bound.
        mQueueAdapter.clear();
        dismiss();
        if (mMusicService != null) {
            mMusicService.quit(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Pairs with the register call in show. EventBus throws when the same object is registered
        // twice, so show and dismiss need to alternate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNewSong(PlayerMsgBean msgBean) {
        // All three subscribers receive every PlayerMsgBean, so each one filters by message text.
        if (msgBean.msg.equals("loadNewSong")) {
            mQueueAdapter.reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNext(PlayerMsgBean msgBean) {
        if (msgBean.msg.equals("playNextSong")) {
            LocalSongBean songBean = (LocalSongBean) msgBean.obj;
            // Example: queue a,b,c,d with b playing and d chosen moves d from index 3 to 2. A song
            // not in the queue is inserted at 2, and the playing song itself stays where it is. If
            // the current song is not in the list, playingIndex is -1 and a new song goes to the
            // front.
            int index = mQueueAdapter.getData().indexOf(songBean);
            int playingIndex = mQueueAdapter.getData().indexOf(PlayerMusicDataHolder.getCurrentSong());
            if (index == -1) {
                mQueueAdapter.addData(playingIndex + 1, songBean);
            } else if (index != playingIndex) {
                mQueueAdapter.moveData(index, playingIndex + 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeFromQueue(PlayerMsgBean msgBean) {
        if (msgBean.msg.equals("removeSongFromQueue")) {
            // Matches by equals; a song that is not in the list is ignored.
            int index = mQueueAdapter.getData().indexOf(msgBean.obj);
            if (index != -1) {
                mQueueAdapter.remove(index);
            }
        }
    }

    public void resetQueue() {
        mQueueAdapter.reset();
    }

    public void scrollToCurrentSong() {
        // Puts the item three places above the current song at the top, so a few earlier songs
        // stay visible. For example, index 10 scrolls to 7, and indexes below 3 clamp to 0.
        mLayoutManager.scrollToPositionWithOffset(Math.max(PlayerMusicDataHolder.getCurrentIndex() - 3, 0), 0);
    }

    @Override
    public void show() {
        super.show();

        // Registers after the sheet is shown; dismiss undoes this.
        EventBus.getDefault().register(this);
    }
}
