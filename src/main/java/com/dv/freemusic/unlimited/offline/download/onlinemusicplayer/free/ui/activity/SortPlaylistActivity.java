/*
 * Screen for reordering and deleting playlists. Playlists are loaded from PlayerDBHelper into a
 * PlayerRecyclerSortPlaylistAdapter, whose selection changes drive the select-all toggle and the
 * delete button. Dropping a dragged row and confirming a delete both write the resulting order
 * back through PlayerDBHelper.updatePlaylists. Both then post an "updatePlaylist" PlayerMsgBean on
 * the default EventBus.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerSortPlaylistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerOnSelectChangedListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SortPlaylistActivity extends PlayerPlayerBaseDarkStatusBarActivity {

    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    @BindView(R.id.tb_select_all)
    ToggleButton mTbSelectAll;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    /**
     * Assigned only in initRecyclerView, and still null if setup throws before it is created,
     * which is why the click handlers check it.
     */
    public PlayerRecyclerSortPlaylistAdapter mSortAdapter;

    private void initRecyclerView() {
    	// Any exception during setup is printed and swallowed, leaving the list partly initialised
    	// instead of closing the screen.
    	try {
    		mRvPlaylist.setLayoutManager(new LinearLayoutManager(this));

        mSortAdapter = new PlayerRecyclerSortPlaylistAdapter(PlayerDBHelper.queryPlaylists(this));
        mRvPlaylist.setAdapter(mSortAdapter);
        mSortAdapter.setOnSelectChangedListener(new PlayerOnSelectChangedListener() {
            @Override
            public void onSelectChanged(boolean hasSelected, boolean allSelected) {
                // The toggle shows checked only when every row is selected, and delete is enabled
                // only while at least one row is.
                mTbSelectAll.setChecked(allSelected);
                mTvDelete.setEnabled(hasSelected);
            }
        });

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(mSortAdapter));
        mItemTouchHelper.attachToRecyclerView(mRvPlaylist);
        // Dragging starts from the view with id iv_sort, and the false argument keeps a long press
        // on the row from starting a drag.
        mSortAdapter.enableDragItem(mItemTouchHelper, R.id.iv_sort, false);
        mSortAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            // Runs after the drop, so the database is written once with the adapter's final order
            // rather than on every intermediate move.
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // 重新更新列表位置
                PlayerDBHelper.updatePlaylists(SortPlaylistActivity.this, mSortAdapter.getData());
                // 通知播放列表更新
                EventBus.getDefault().post(new PlayerMsgBean("updatePlaylist", null));
            }
        });
        
        
    	} catch(Exception e) {
			e.printStackTrace();
		}
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int contentLayoutResId() {
    	// An ad is requested as a side effect each time the layout id is asked for.
    	AdsClassnewOne.ShowADS(SortPlaylistActivity.this);
        return R.layout.activity_sort_playlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @OnClick(R.id.tb_select_all)
    public void toggleSelectAll() {
        if (null == mSortAdapter)
            return;
        // The toggle has already flipped its checked state when the click arrives, so the new
        // state decides between selecting and clearing all rows.
        if (mTbSelectAll.isChecked())
            mSortAdapter.selectAll();
        else
            mSortAdapter.deselectAll();
    }

    @OnClick(R.id.tv_delete)
    public void deleteFolder() {
        if (null == mSortAdapter)
            return;
        // Passes whether more than one playlist is selected; nothing is removed until onPositive
        // runs.
        PlayerCustomDialog.showConfirmDeletePlaylistDialog(SortPlaylistActivity.this, mSortAdapter.getSelectList().size() > 1,
        		new PlayerCustomDialog.SimpleDialogActionListener() {
            @Override
            public void onPositive() {
                super.onPositive();

                // 更新列表数据
                List<PlayerPlaylistBean> deletedList = new ArrayList<>(mSortAdapter.getSelectList());
                mSortAdapter.removeDatas(deletedList);

                // 重新更新列表位置
                List<PlayerPlaylistBean> dataList = PlayerDBHelper.queryPlaylists(SortPlaylistActivity.this);
                dataList.removeAll(deletedList);
                PlayerDBHelper.updatePlaylists(SortPlaylistActivity.this, dataList);

                // 通知列表更新
                EventBus.getDefault().post(new PlayerMsgBean("updatePlaylist", null));
        		}
        	});
    }
}
