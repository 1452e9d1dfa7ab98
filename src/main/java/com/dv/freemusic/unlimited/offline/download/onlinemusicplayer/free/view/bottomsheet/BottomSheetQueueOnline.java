/*
 * A bottom-sheet dialog that lists the online video queue and keeps it in step with player events.
 * The constructor inflates the layout, binds views through ButterKnife and sets up the list. The
 * sheet is registered with the default EventBus only between show() and dismiss(), so the handlers
 * below react only while it is open. All three handlers take the same PlayerMsgBean type, so every
 * posted PlayerMsgBean reaches each of them, and each one acts only on its own message string. A
 * YoutubeService passed to bindVideoService is told to quit when the queue is cleared.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerVideoQueueAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomSheetQueueOnline extends PlayerBaseBottomSheet {
    @BindView(R.id.rv_queue)
    RecyclerView mRvQueue;
    private PlayerRecyclerVideoQueueAdapter mQueueAdapter;
    private LinearLayoutManager mLayoutManager;
    private YoutubeService mYoutubeService;

    public BottomSheetQueueOnline(@NonNull BaseSlidingPlayerActivity activity) {
        super(activity);
        setContentView(R.layout.bottom_sheet_queue);
        // Binding must follow setContentView so the views exist, and it must come before
        // initRecyclerView, which uses mRvQueue.
        ButterKnife.bind(this);

        initRecyclerView(activity);
    }

    public void bindVideoService(YoutubeService videoService) {
        this.mYoutubeService = videoService;
    }

    private void initRecyclerView(BaseSlidingPlayerActivity activity) {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRvQueue.setLayoutManager(mLayoutManager);
        mQueueAdapter = new PlayerRecyclerVideoQueueAdapter(activity);
        mRvQueue.setAdapter(mQueueAdapter);
        // The list height is fixed at 0.5625 of the screen height; for example, a 1920 px tall
        // screen gives 1080 px.
        mRvQueue.getLayoutParams().height = (int) (PlayerUIUtils.getScreenHeight(getContext()) * 0.5625f);
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    public void scrollToCurrentVideo() {
        // Puts the item three places above the current one at the top, clamped at 0, so some
        // earlier items stay in view. For example, current index 10 scrolls to position 7, and
        // current index 1 scrolls to 0.
        mLayoutManager.scrollToPositionWithOffset(Math.max(PlayerVideoDataHolder.getCurrentIndex() - 3, 0), 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick(R.id.iv_clear_queue)
    public void clearQueue() {
        mQueueAdapter.clear();
        // dismiss() also unregisters from EventBus, so no queue events reach the emptied adapter
        // afterwards. Without a bound service the quit step is skipped.
        dismiss();
        if (mYoutubeService != null) {
            mYoutubeService.quit(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNext(PlayerMsgBean event) {
        if (event.msg.equals("playNextVideo")) {
            VideoBean next = (VideoBean) event.obj;
            // Both lookups rely on VideoBean equality to find the entries in the adapter data.
            int index = mQueueAdapter.getData().indexOf(next);
            int playingIndex = mQueueAdapter.getData().indexOf(PlayerVideoDataHolder.getCurrentVideo());
            // A video not yet queued is inserted right after the current one; a queued one is
            // moved there. If the current video is not in the list, playingIndex is -1 and the
            // target position becomes 0.
            if (index == -1) {
                mQueueAdapter.addData(playingIndex + 1, next);
            } else if (index != playingIndex) {
                mQueueAdapter.moveData(index, playingIndex + 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeFromQueue(PlayerMsgBean event) {
        if (event.msg.equals("removeVideoFromQueue")) {
            // A video that is not in the queue gives -1 and is ignored.
            int index = mQueueAdapter.getData().indexOf(event.obj);
            if (index != -1)
                mQueueAdapter.remove(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNewVideo(PlayerMsgBean event) {
        if (event.msg.equals("loadNewVideo")) {
            // Same reset as resetQueue(), but triggered by the "loadNewVideo" event while the
            // sheet is open.
            mQueueAdapter.reset();
        }
    }

    /**
     * Lets callers reset the list directly, including while the sheet is closed and not receiving
     * events.
     */
    public void resetQueue(){
        mQueueAdapter.reset();
    }
}
