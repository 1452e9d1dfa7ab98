/*
 * Lets the user add a list of online videos, passed in an intent extra, to one of the online
 * folders. init restores the video list from saved state or the intent. If it holds any videos,
 * init fills the screen with folders whose isOnline flag is true. Tapping a folder adds each video
 * not already in it, posts two EventBus messages per added video, shows a toast and closes the
 * screen. The create-folder icon opens a dialog that gets the same video list, and every close
 * slides out toward the bottom.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerAddToFolderAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddToFolderOnlineActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    @BindView(R.id.rv_folder)
    RecyclerView mRvFolder;
    /**
     * Created only in initRecyclerView; it stays null when init finishes early for lack of videos.
     */
    public PlayerRecyclerAddToFolderAdapter mFolderAdapter;
    /**
     * Videos to add, set in init from saved state or the intent and written back in
     * onSaveInstanceState; the folder-tap handler and the create-folder dialog both read it.
     */
    public ArrayList<VideoBean> mVideoList;


    /**
     * Builds a new list on each call from the folders PlayerDBHelper returns, keeping their order
     * and keeping only those marked online.
     */
    public List<PlayerFolderBean> getOnlineFolderList() {
        List<PlayerFolderBean> list = new ArrayList<>();

        List<PlayerFolderBean> folderList = PlayerDBHelper.queryFolders(this);
        for (PlayerFolderBean bean : folderList) {
            if (bean.isOnline) {
                list.add(bean);
            }
        }
        return list;
    }

    private void initRecyclerView() {
        mRvFolder.setLayoutManager(new LinearLayoutManager(this));

        mFolderAdapter = new PlayerRecyclerAddToFolderAdapter(getOnlineFolderList());
        mRvFolder.setAdapter(mFolderAdapter);

        mFolderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which replaceData may have
                // swapped for a newer query result.
                PlayerFolderBean folder = mFolderAdapter.getData().get(position);
                for (VideoBean video : mVideoList) {
                    // The membership check means toggleVideoInFolder only runs for videos not yet
                    // in the folder, so videos already there are left alone and get no messages.
                    if (!PlayerDBHelper.isVideoInFolder(AddToFolderOnlineActivity.this, folder, video)) {
                        PlayerDBHelper.toggleVideoInFolder(AddToFolderOnlineActivity.this, folder, video);
                        // Each added video produces one message tagged for the service side and
                        // one for activities; updateFavoriteMedia below reacts to the activity
                        // tag.
                        EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteVideoInService", video));
                        EventBus.getDefault().post(new PlayerMsgBean("updateFavoriteVideoInActivity", video));
                    }
                }

                // The toast and finish run even when nothing was added.
                Toast.makeText(AddToFolderOnlineActivity.this, R.string.add_to_folder_successfully, Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        });
    }

    @Override
    public int contentLayoutResId() {
        // Runs the ad call on every request for the layout, before the layout id is returned.
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_add_to_folder;
    }

    @OnClick(R.id.iv_create_folder)
    public void createFolder() {
        // Only a positive answer reloads the online folders, scrolls to the top and closes the
        // screen.
        PlayerCustomDialog.showCreateAndAddToOnlineFolderDialog(this, mVideoList, new PlayerCustomDialog.SimpleDialogActionListener() {
            @Override
            public void onPositive() {
                super.onPositive();
                mFolderAdapter.replaceData(getOnlineFolderList());
                mRvFolder.scrollToPosition(0);
                finish();
            }
        });
    }

    @Override
    @OnClick(R.id.iv_back)
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A recreated activity reads the list stored by onSaveInstanceState under the same key,
        // and a fresh start reads the intent extra.
        mVideoList = savedInstanceState == null ? getIntent().<VideoBean>getParcelableArrayListExtra("VIDEO_LIST")
                : savedInstanceState.<VideoBean>getParcelableArrayList("VIDEO_LIST");
        // With nothing to add, the screen closes without building the folder list.
        if (mVideoList == null || mVideoList.isEmpty()) {
            finish();
        } else {
            initRecyclerView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("VIDEO_LIST", mVideoList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteMedia(PlayerMsgBean playerMsgBean) {
        if (playerMsgBean.msg.equals("updateFavoriteVideoInActivity")) {
            mFolderAdapter.replaceData(getOnlineFolderList());
        }
    }

}
