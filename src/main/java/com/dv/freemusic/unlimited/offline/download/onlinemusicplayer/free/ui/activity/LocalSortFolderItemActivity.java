/*
 * Shows the songs of one stored folder in a list that the user can reorder by dragging and select
 * from, then send the selection to another folder, queue it to play next, or remove it. The folder
 * is looked up by name and online flag, taken from the launching intent or, after recreation, from
 * saved state, and that same PlayerFolderBean is handed to the adapter. When a drag ends, the
 * folder's song list is written back through PlayerDBHelper and an updateFolder event is posted.
 * Favourite changes arrive through EventBus and are applied only when they target this folder.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerLocalSortFolderItemAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerOnSelectChangedListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalSortFolderItemActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tb_select_all)
    ToggleButton mTbSelectAll;
    @BindView(R.id.tv_add_to_folder)
    TextView mTvAddToFolder;
    @BindView(R.id.tv_play_next)
    TextView mTvPlayNext;
    @BindView(R.id.tv_remove)
    TextView mTvRemove;


    /**
     * Filled by initData before any view setup; the title, adapter, saved state and event filter
     * all read it, so it must be non-null once init has run.
     */
    public PlayerFolderBean mFolderBean;
    private PlayerRecyclerLocalSortFolderItemAdapter mSortAdapter;

    @Override
    public int contentLayoutResId() {
        // Sets the fullscreen flag and calls AdsClassnewOne.ShowADS before returning the layout
        // id, so both happen each time the layout is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_sort_folder_item;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initViews and initRecyclerView both read mFolderBean, which only initData
        // fills.
        initData(savedInstanceState);
        initViews();
        initRecyclerView();
    }

    public void initData(Bundle savedInstanceState) {

        String folderName;
        boolean isFolderOnline;
        // A fresh launch reads the folder identity from the intent; a recreated activity reads the
        // same two keys that onSaveInstanceState wrote, with the online flag defaulting to false.
        if (savedInstanceState == null) {
            folderName = getIntent().getStringExtra("FOLDER_NAME");
            isFolderOnline = getIntent().getBooleanExtra("IS_FOLDER_ONLINE", false);
        } else {
            folderName = savedInstanceState.getString("FOLDER_NAME");
            isFolderOnline = savedInstanceState.getBoolean("IS_FOLDER_ONLINE", false);
        }
        mFolderBean = PlayerDBHelper.queryFolder(this, folderName, isFolderOnline);
    }

    private void initViews() {
        mTvTitle.setText(mFolderBean.name);
    }

    private void initRecyclerView() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        mSortAdapter = new PlayerRecyclerLocalSortFolderItemAdapter(mFolderBean);
        mRvVideo.setAdapter(mSortAdapter);

        // Keeps the bottom actions in step with the selection: with 2 of 5 songs picked,
        // select-all is unchecked and add and remove are enabled, while play-next is enabled only
        // if the latest playing media type is music.
        mSortAdapter.setOnSelectChangedListener(new PlayerOnSelectChangedListener() {
            @Override
            public void onSelectChanged(boolean hasSelected, boolean isAllSelected) {
                mTbSelectAll.setChecked(isAllSelected);
                mTvAddToFolder.setEnabled(hasSelected);
                mTvPlayNext.setEnabled(hasSelected && PlayerSPHelper.isLatestPlayingMediaTypeMusic());
                mTvRemove.setEnabled(hasSelected);
            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(mSortAdapter));
        itemTouchHelper.attachToRecyclerView(mRvVideo);
        // Dragging starts only from the iv_sort handle in each row; false turns off long-press
        // dragging.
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
                // Reloads all stored folders, finds this one by equals, copies in the in-memory
                // song list and saves the whole set so the new order persists; if the folder is no
                // longer stored (index -1), nothing is written or posted.
                List<PlayerFolderBean> folders = PlayerDBHelper.queryFolders(LocalSortFolderItemActivity.this);
                int index = folders.indexOf(mFolderBean);
                if (index != -1) {
                    PlayerFolderBean bean = folders.get(index);
                    bean.songList = mFolderBean.songList;
                    PlayerDBHelper.updateFolders(LocalSortFolderItemActivity.this, folders);
                    EventBus.getDefault().post(new PlayerMsgBean("updateFolder", bean));
                }
            }
        });
        mSortAdapter.setEmptyView(R.layout.layout_empty_media_in_center, mRvVideo);
    }

    @Override
    @OnClick({R.id.iv_back})
    public void finish() {
        super.finish();
    }

    @OnClick({R.id.tb_select_all})
    public void toggleSelectAll() {
        // The toggle has already flipped when this runs, so checked means the user asked for
        // everything.
        if (mTbSelectAll.isChecked()) {
            mSortAdapter.selectAll();
        } else {
            mSortAdapter.deselectAll();
        }
    }

    @OnClick({R.id.tv_add_to_folder})
    public void addToFolder() {
        // Copies the selection before deselectAll below clears it; the cast is needed because the
        // extra must be an ArrayList.
        List<LocalSongBean> selectedList = new ArrayList<>(mSortAdapter.getSelectList());
        Intent intent = new Intent(this, AddToFolderLocalActivity.class);
        intent.putParcelableArrayListExtra("LOCAL_SONG_LIST", (ArrayList<? extends Parcelable>) selectedList);
        startActivity(intent);
        mSortAdapter.deselectAll();
    }

    @OnClick({R.id.tv_play_next})
    public void playNext() {
        // Moves the selection to just after the current song: with queue A,B,C,D playing B and
        // selection D,A, removing them gives B,C, indexPlay is 0, inserting at 1 gives B,D,A,C,
        // and playback restarts at index 0 on B. If the current song is not in the queue,
        // indexPlay is -1, the selection goes to the front, and Math.max keeps the start index at
        // 0.
        List<LocalSongBean> selectedList = new ArrayList<>(mSortAdapter.getSelectList());
        selectedList.remove(PlayerMusicDataHolder.getCurrentSong());
        List<LocalSongBean> songList = PlayerMusicDataHolder.getSongList();
        songList.removeAll(selectedList);
        int indexPlay = songList.indexOf(PlayerMusicDataHolder.getCurrentSong());
        songList.addAll(indexPlay + 1, selectedList);
        PlayerMusicService.showSongs(this, songList, Math.max(indexPlay, 0));
        mSortAdapter.deselectAll();
        Toast.makeText(this, R.string.play_next, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.tv_remove})
    public void remove() {
        // Passes a copy, so the list handed over is separate from the adapter's own selection
        // list.
        mSortAdapter.removeDatas(new ArrayList<>(mSortAdapter.getSelectList()));
        // The folder screen and the Library tab reload the folder's items from the database.
        EventBus.getDefault().post(new PlayerMsgBean("updateFolder", mFolderBean));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones initData reads back.
        outState.putString("FOLDER_NAME", mFolderBean.name);
        outState.putBoolean("IS_FOLDER_ONLINE", mFolderBean.isOnline);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteSong(PlayerMsgBean msgBean) {
        if (msgBean.msg.equals("updateFavoriteSongInFolder")) {
            PlayerFolderBean oldFolder = (PlayerFolderBean) ((Object[]) msgBean.obj)[0];
            if (mFolderBean.equals(oldFolder)) {
                LocalSongBean song = (LocalSongBean) ((Object[]) msgBean.obj)[1];
                mSortAdapter.checkToUpdateData(song);
                // The change is forwarded to the service only when this folder is the default
                // folder for its online flag.
                PlayerFolderBean defaultFolder = PlayerFolderBean.getDefaultFolder(this, oldFolder.isOnline);
                if (oldFolder.equals(defaultFolder)) {
                    //从服务的当前收藏列表删除或新增歌曲
                    EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteSongInService", song));
                }
            }
        }
    }
}
