/*
 * Edits one saved folder of videos. The user can reorder its videos by dragging, select some or
 * all of them, and then add the selection to another folder, queue it to play after the current
 * video, or remove it. initData looks up the folder in the database by name and online flag, taken
 * from the intent or from saved state, and the adapter is built on that PlayerFolderBean. A
 * finished drag writes the folder's new order back to the database and posts an "updateFolder"
 * message. The screen also answers "updateFavoriteVideoInFolder" messages for its own folder.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerVideoSortFolderItemAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerOnSelectChangedListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Usage: Sort videos in the folder.
 */
public class YoutubeSortFolderItemActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.tb_select_all)
    ToggleButton mTbSelectAll;
    @BindView(R.id.tv_add_to_folder)
    TextView mTvAddToFolder;
    @BindView(R.id.tv_play_next)
    TextView mTvPlayNext;
    @BindView(R.id.tv_remove)
    TextView mTvRemove;

    /**
     * Holds the selection that every action button reads.
     */
    private PlayerRecyclerVideoSortFolderItemAdapter mSortAdapter;

    /**
     * The folder being edited, shared with the adapter; its name and online flag are what
     * onSaveInstanceState stores to reload it.
     */
    public PlayerFolderBean mFolderBean;

    private void initRecyclerView() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        mSortAdapter = new PlayerRecyclerVideoSortFolderItemAdapter(mFolderBean);
        mRvVideo.setAdapter(mSortAdapter);
        mSortAdapter.setOnSelectChangedListener(new PlayerOnSelectChangedListener() {
            @Override
            public void onSelectChanged(boolean hasSelect, boolean isAllSelect) {
                // Keeps the select-all toggle in step with selections made by tapping single
                // items.
                mTbSelectAll.setChecked(isAllSelect);
                mTvAddToFolder.setEnabled(hasSelect);
                // Play next also needs the most recently played media to have been video, so it
                // stays disabled after audio playback even when videos are selected.
                mTvPlayNext.setEnabled(hasSelect && PlayerSPHelper.isLatestPlayingMediaTypeVideo());
                mTvRemove.setEnabled(hasSelect);
            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(mSortAdapter));
        itemTouchHelper.attachToRecyclerView(mRvVideo);
        // Drags start only from the view with id iv_sort on each row, not from a long press on the
        // row.
        mSortAdapter.enableDragItem(itemTouchHelper, R.id.iv_sort, false);

        mSortAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Reads all folders fresh from the database and finds this one by equals; if it is
                // no longer there, index is -1 and nothing is saved or posted.
                List<PlayerFolderBean> videoFolderList = PlayerDBHelper.queryFolders(YoutubeSortFolderItemActivity.this);
                int index = videoFolderList.indexOf(mFolderBean);
                if (index != -1) {
                    PlayerFolderBean videoFolderBean = videoFolderList.get(index);
                    // The stored entry takes the in-memory video list of mFolderBean, and then the
                    // whole folder list is written back.
                    videoFolderBean.videoList = mFolderBean.videoList;
                    PlayerDBHelper.updateFolders(YoutubeSortFolderItemActivity.this, videoFolderList);
                    EventBus.getDefault().post(new PlayerMsgBean("updateFolder", videoFolderBean));
                }
            }
        });

        // Shown in place of the rows when the folder has no videos.
        mSortAdapter.setEmptyView(R.layout.layout_empty_media_in_center, mRvVideo);
    }

    private void initViews() {
        mTvTitle.setText(mFolderBean.name);
    }

    @OnClick(R.id.tv_add_to_folder)
    public void addToFolder() {
        // Copied into an ArrayList because the intent extra needs one; the selection is cleared
        // after the other screen has been started.
        ArrayList<VideoBean> videoList = new ArrayList<>(mSortAdapter.getSelectList());
        Intent intent = new Intent(this, AddToFolderOnlineActivity.class);
        intent.putParcelableArrayListExtra("VIDEO_LIST", videoList);
        startActivity(intent);
        mSortAdapter.deselectAll();
    }

    @Override
    public int contentLayoutResId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_sort_folder_item;
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // initData must run first, because initViews and initRecyclerView both read mFolderBean.
        initData(savedInstanceState);
        initViews();
        initRecyclerView();
    }

    public void initData(@Nullable Bundle savedInstanceState) {
        String folderName;
        boolean isOnline;
        if (savedInstanceState == null) {
            folderName = getIntent().getStringExtra("FOLDER_NAME");
            // A missing flag defaults to true, so the folder is treated as online.
            isOnline = getIntent().getBooleanExtra("IS_FOLDER_ONLINE", true);
        } else {
            folderName = savedInstanceState.getString("FOLDER_NAME");
            isOnline = savedInstanceState.getBoolean("IS_FOLDER_ONLINE", true);
        }
        // initViews and the adapter use this result directly.
        mFolderBean = PlayerDBHelper.queryFolder(this, folderName, isOnline);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two values are exactly the lookup keys that initData needs to query the folder
        // again after recreation.
        outState.putString("FOLDER_NAME", mFolderBean.name);
        outState.putBoolean("IS_FOLDER_ONLINE", mFolderBean.isOnline);
    }

    @OnClick(R.id.tv_play_next)
    public void playNext() {
        ArrayList<VideoBean> selectList = new ArrayList<>(mSortAdapter.getSelectList());
        // The current video is left out of the move, so it keeps its place and stays the starting
        // point.
        selectList.remove(PlayerVideoDataHolder.getCurrentVideo());

        // Move the selected videos right after the current one.
        List<VideoBean> tempList = PlayerVideoDataHolder.getVideoList();
        // Example: with queue A, B, C, D, current video B and selection B, D, the selection
        // becomes D and the queue becomes A, B, C. B is found at 1, and D is inserted at 2, giving
        // A, B, D, C, started at index 1. If the current video is not in the queue, position is
        // -1, the selection goes to the front and playback starts at 0.
        tempList.removeAll(selectList);
        int position = tempList.indexOf(PlayerVideoDataHolder.getCurrentVideo());
        tempList.addAll(position + 1, selectList);

        YoutubeService.showVideos(this, tempList, Math.max(position, 0));
        mSortAdapter.deselectAll();

        Toast.makeText(this, R.string.play_next, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_remove)
    public void remove() {
        mSortAdapter.removeDatas(new ArrayList<>(mSortAdapter.getSelectList()));
        // The folder screen and the Library tab reload the folder's items from the database.
        EventBus.getDefault().post(new PlayerMsgBean("updateFolder", mFolderBean));
    }

    @OnClick(R.id.tb_select_all)
    public void toggleSelectAll() {
        // The toggle has already changed state when the click arrives, so checked means the user
        // has just asked to select everything.
        if (mTbSelectAll.isChecked()) {
            mSortAdapter.selectAll();
        } else {
            mSortAdapter.deselectAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteVideo(PlayerMsgBean msgBean) {
        if (msgBean.msg.equals("updateFavoriteVideoInFolder")) {
            // The message carries a two-element array: the folder first, then the video.
            Object[] array = (Object[]) msgBean.obj;
            PlayerFolderBean folderBean = (PlayerFolderBean) array[0];
            // Messages about other folders are ignored.
            if (mFolderBean.equals(folderBean)) {
                VideoBean video = (VideoBean) array[1];
                mSortAdapter.checkToUpdateData(video);

                PlayerFolderBean defaultFolder = PlayerFolderBean.getDefaultFolder(this, folderBean.isOnline);
                // A change in the default folder for this online flag is also passed on as an
                // "updateFavoriteVideoInService" message carrying the video.
                if (folderBean.equals(defaultFolder)) {
                    EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteVideoInService", video));
                }
            }
        }
    }
}
