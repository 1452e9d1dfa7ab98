/*
 * Shows one saved video folder: it loads the folder record from the local database by name and
 * online flag, fills a collapsing header with the first video's thumbnail (sharp and blurred) and
 * a video count, and lists the videos in a RecyclerView. init runs initData first because
 * initRecyclerView and showPlaylistData both read mFolderBean, which initData sets. The folder
 * name and online flag are the only state kept across recreation, read from the intent on first
 * launch and from the saved bundle afterwards. EventBus messages handled on the main thread either
 * reload the whole folder or add, remove or refresh one favorite video, then redraw the header.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerVideoAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoutubeFolderActivity extends BaseSlidingPlayerActivity {

    @BindView(R.id.app_bar_layout) protected AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout) protected CollapsingToolbarLayout mCollapsingLayout;
    @BindView(R.id.iv_back) protected ImageView mIvBack;
    @BindView(R.id.iv_blur) protected ImageView mIvBlur;
    @BindView(R.id.iv_thumb) protected ImageView mIvThumb;
    @BindView(R.id.rv_media) protected RecyclerView mRvVideo;
    @BindView(R.id.tv_count) protected TextView mTvCount;
    @BindView(R.id.tv_title) protected TextView mTvTitle;

    /**
     * Adapter built over the folder's video list; the event handlers update it in place or replace
     * its data.
     */
    private RecyclerVideoAdapter mVideoAdapter;

    /**
     * Folder currently shown; its name and isOnline fields identify it for saving state,
     * re-querying and opening the sort screen.
     */
    private PlayerFolderBean mFolderBean;

    /**
     * Besides returning the layout, this switches the window to fullscreen and calls the ad
     * helper, so both happen whenever the base class asks for the layout.
     */
    @Override
    public int contentLayoutResId() {
        // Set the fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_media_folder;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initData(savedInstanceState);

        initAppbarLayout();

        initRecyclerView();

        showPlaylistData();
    }

    /**
     * Bound to the back icon, so tapping it closes the screen; the override only delegates.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    private void initAppbarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows negative while collapsing, so
                // ratio is the visible share of the header: with height 600, offset -450 gives
                // 0.25 and offset -570 gives 0.05.
                float ratio = 1f + (float) verticalOffset / mCollapsingLayout.getHeight();

                // Dark status bar text only once less than 10% of the header remains, when the
                // light background shows through.
                setStatusBarBlackText(ratio < 0.1);

                // The back arrow stays white over the header image until under a quarter of it
                // remains, then turns black.
                mIvBack.setColorFilter(ratio >= 0.25 ? Color.WHITE : Color.BLACK);
            }
        });
    }

    private void initRecyclerView() {
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        // Uses mFolderBean.videoList directly, so initData must already have run.
        mVideoAdapter = new RecyclerVideoAdapter(R.layout.recycler_item_media_folder_item, mFolderBean.videoList, false);
        mRvVideo.setAdapter(mVideoAdapter);

        // The adapter shows this layout in place of rows when the list has no items.
        mVideoAdapter.setEmptyView(R.layout.layout_empty_media, mRvVideo);
    }

    /**
     * Fills the title, header art and count from mFolderBean; it runs at start and again after
     * each event that changes the list.
     */
    private void showPlaylistData() {
        mTvTitle.setText(mFolderBean.name);

        List<VideoBean> videoList = mFolderBean.videoList;

        if (!videoList.isEmpty()) {
            // The first video's thumbnail stands in for the folder cover.
            VideoBean videoBean = videoList.get(0);
            Glide.with(this).load(videoBean.thumbUrl).into(mIvThumb);
            Glide.with(this).load(videoBean.thumbUrl).transform(new BlurTransformation(this)).into(mIvBlur);
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(String.valueOf(videoList.size()));
        } else {
            // Clearing the images keeps art from a previous state from lingering after the last
            // video is removed.
            mIvThumb.setImageBitmap(null);
            mIvBlur.setImageBitmap(null);
            mTvCount.setVisibility(View.GONE);
            mTvCount.setText("0");
        }
    }

    /**
     * The online flag defaults to true when its key is absent; the folder itself always comes from
     * PlayerDBHelper.queryFolder, not from the extras.
     */
    public void initData(Bundle savedInstanceState) {
        String folderName;
        boolean isOnlineFolder;
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            folderName = intent.getStringExtra("FOLDER_NAME");
            isOnlineFolder = intent.getBooleanExtra("IS_FOLDER_ONLINE", true);
        } else {
            folderName = savedInstanceState.getString("FOLDER_NAME");
            isOnlineFolder = savedInstanceState.getBoolean("IS_FOLDER_ONLINE", true);
        }
        mFolderBean = PlayerDBHelper.queryFolder(this, folderName, isOnlineFolder);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same keys that initData reads back on recreation.
        outState.putString("FOLDER_NAME", mFolderBean.name);
        outState.putBoolean("IS_FOLDER_ONLINE", mFolderBean.isOnline);
    }

    @OnClick(R.id.tv_shuffle_all)
    public void shuffleAll() {
        // Shuffles a copy, so the folder's own order and the adapter's list stay unchanged;
        // playback starts at index 0 of the shuffled list.
        ArrayList<VideoBean> videoList = new ArrayList<>(mFolderBean.videoList);
        if (!videoList.isEmpty()) {
            Collections.shuffle(videoList);
            YoutubeService.showVideos(this, videoList, 0);
        } else {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_sort)
    public void sort() {
        if (!mFolderBean.videoList.isEmpty()) {
            // Passes the same two extras initData uses, so the sort screen can look up the same
            // folder.
            Intent intent = new Intent(this, YoutubeSortFolderItemActivity.class);
            intent.putExtra("FOLDER_NAME", mFolderBean.name);
            intent.putExtra("IS_FOLDER_ONLINE", mFolderBean.isOnline);
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.nothing_to_sort, Toast.LENGTH_SHORT).show();
        }
    }

    /********************************************* EventBus ***********************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(PlayerMsgBean msgBean) {
        // Only "updateFolder" messages for a folder equal to this one trigger a fresh database
        // query, which replaces the adapter data and redraws the header.
        if (msgBean.msg.equals("updateFolder")) {
            PlayerFolderBean folderBean = (PlayerFolderBean) msgBean.obj;
            if (mFolderBean.equals(folderBean)) {
                mFolderBean = PlayerDBHelper.queryFolder(this, mFolderBean.name, mFolderBean.isOnline);
                mVideoAdapter.setNewData(mFolderBean.videoList);
                showPlaylistData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteVideo(PlayerMsgBean msgBean) {
        // For this message obj is an Object array whose second element is the changed video. In
        // the default folder the list mirrors favorites, so the call toggles: a video not found by
        // indexOf is inserted at the top, and one found is removed. Any other folder just
        // refreshes that row's favorite mark.
        if (msgBean.msg.equals("updateFavoriteVideoInFolder")) {
            Object[] objects = (Object[]) msgBean.obj;
            VideoBean videoBean = (VideoBean) objects[1];
            if (PlayerFolderBean.isDefaultFolder(this, mFolderBean)) {
                int index = mVideoAdapter.getData().indexOf(videoBean);
                if (index == -1) {
                    mVideoAdapter.addData(0, videoBean);
                } else {
                    mVideoAdapter.remove(index);
                }
                // The count and cover may change after an insert or removal, so the header is
                // redrawn.
                showPlaylistData();
            } else {
                mVideoAdapter.updateFavoriteState(videoBean);
            }
        }
    }
}
