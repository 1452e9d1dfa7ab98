/*
 * Lets the user reorder and delete folders stored through PlayerDBHelper. The first two folders
 * returned by queryFolders stay out of the list, so they can be neither dragged nor selected.
 * After a drag, the saved order is those two followed by the adapter's new order. After a delete,
 * the selected folders are removed from a fresh full query and the result is saved. Both paths
 * post an updateFolder message on EventBus. The select-all toggle and the delete button follow the
 * adapter's selection through PlayerOnSelectChangedListener.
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
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerSortFolderAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.listener.PlayerOnSelectChangedListener;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SortFolderActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    /**
     * Stays null if initRecyclerView throws, which is why deleteFolder and toggleSelectAll check
     * it.
     */
    public PlayerRecyclerSortFolderAdapter mSortAdapter;
    @BindView(R.id.rv_playlist)
    RecyclerView mRvFolder;
    @BindView(R.id.tb_select_all)
    ToggleButton mTbSelectAll;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    private void initRecyclerView() {
        // Any failure is caught and printed, leaving the screen without an adapter. For example,
        // with fewer than two folders, subList(2, size) throws.
        try {
            List<PlayerFolderBean> folders = PlayerDBHelper.queryFolders(this);
            // Skips the first two folders, so five folders show indices 2 to 4. subList returns a
            // view of the query result, not a copy.
            List<PlayerFolderBean> sortFolders = folders.subList(2, folders.size());
            mRvFolder.setLayoutManager(new LinearLayoutManager(this));
            mSortAdapter = new PlayerRecyclerSortFolderAdapter(sortFolders);
            mRvFolder.setAdapter(mSortAdapter);
            mSortAdapter.setOnSelectChangedListener(new PlayerOnSelectChangedListener() {
                @Override
                public void onSelectChanged(boolean hasSelected, boolean selectAll) {
                    // Keeps the select-all toggle and the delete button in step with the adapter's
                    // selection.
                    mTbSelectAll.setChecked(selectAll);
                    mTvDelete.setEnabled(hasSelected);
                }
            });
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(mSortAdapter));
            itemTouchHelper.attachToRecyclerView(mRvFolder);
            // A drag starts only from the iv_sort handle; false means a long press on the row does
            // not start one.
            mSortAdapter.enableDragItem(itemTouchHelper, R.id.iv_sort, false);
            mSortAdapter.setOnItemDragListener(new OnItemDragListener() {
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    // Re-reads the two fixed folders and appends the adapter's current order, so
                    // the whole list saved is the fixed pair followed by the reordered rest.
                    // Saving happens only when a drag ends, not while it moves.
                    List<PlayerFolderBean> folders = PlayerDBHelper.queryFolders(SortFolderActivity.this).subList(0, 2);
                    folders.addAll(mSortAdapter.getData());
                    PlayerDBHelper.updateFolders(SortFolderActivity.this, folders);
                    EventBus.getDefault().post(new PlayerMsgBean("updateFolder", null));
                }

                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                }

                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_delete})
    public void deleteFolder() {
        if (mSortAdapter != null) {
            // The dialog is told whether more than one folder is selected; deletion runs only on
            // the positive action.
            PlayerCustomDialog.showConfirmDeleteFolderDialog(this, mSortAdapter.getSelectList().size() > 1, new PlayerCustomDialog.SimpleDialogActionListener() {
                public void onPositive() {
                    super.onPositive();
                    // Copies the selection so that the removal works on a fixed list.
                    ArrayList<PlayerFolderBean> selectFolder = new ArrayList<>(mSortAdapter.getSelectList());
                    mSortAdapter.removeDatas(selectFolder);
                    List<PlayerFolderBean> allFolders = PlayerDBHelper.queryFolders(SortFolderActivity.this);
                    // removeAll matches by PlayerFolderBean.equals against a fresh query. The two
                    // fixed folders are never in the selection, so they remain.
                    allFolders.removeAll(selectFolder);
                    PlayerDBHelper.updateFolders(SortFolderActivity.this, allFolders);
                    EventBus.getDefault().post(new PlayerMsgBean("updateFolder", null));
                }
            });
        }
    }

    @OnClick({R.id.iv_back})
    public void finish() {
        super.finish();
    }

    public void init(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @OnClick({R.id.tb_select_all})
    public void toggleSelectAll() {
        if (mSortAdapter != null) {
            // The toggle has already flipped when this click handler runs, so checked means select
            // everything.
            if (mTbSelectAll.isChecked()) {
                mSortAdapter.selectAll();
            } else {
                mSortAdapter.deselectAll();
            }
        }
    }

    public int contentLayoutResId() {
        return R.layout.activity_sort_playlist;
    }
}
