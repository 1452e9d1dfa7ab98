/*
 * Shows the songs of one folder, read through PlayerDBHelper.queryFolder by folder name and online
 * flag. These come from the intent on first start and from saved state after recreation. The
 * header shows the folder name, the song count, and the first song's thumbnail plus a blurred
 * copy; the back icon and status bar text switch color as the app bar collapses. Sort opens
 * LocalSortFolderItemActivity for the same folder, and shuffle plays a shuffled copy of the list.
 * Event bus messages reload the folder, redraw the header, or add, remove or update a song after a
 * favorite change.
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
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerLocalSongAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalFolderActivity extends BaseSlidingPlayerActivity {

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout mAppBarLayout;

    @BindView(R.id.collapsing_layout)
    protected CollapsingToolbarLayout mCollapsingLayout;

    @BindView(R.id.iv_back)
    protected ImageView mIvBack;

    @BindView(R.id.iv_blur)
    protected ImageView mIvBlur;

    @BindView(R.id.iv_thumb)
    protected ImageView mIvThumb;

    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    @BindView(R.id.tv_count)
    protected TextView mTvCount;

    @BindView(R.id.rv_media)
    protected RecyclerView mRvSong;

    private RecyclerLocalSongAdapter mSongAdapter;

    /**
     * Set by initData before the other init steps run, and replaced whenever an updateFolder
     * message matches it.
     */
    private PlayerFolderBean mFolderBean;

    @Override
    public int contentLayoutResId() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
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

    private void initAppbarLayout(){
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Here ratio uses the full collapsing layout height. With height 500, offset -400
                // gives 0.2, so the status bar text is not yet black but the back icon is black;
                // offset -475 gives 0.05, so both are dark.
                double ratio = (float)verticalOffset/mCollapsingLayout.getHeight() + 1;
                setStatusBarBlackText(ratio < 0.1);
                mIvBack.setColorFilter(ratio >= 0.25 ? Color.WHITE : Color.BLACK);
            }
        });
    }

    private void initRecyclerView() {
        mRvSong.setLayoutManager(new LinearLayoutManager(this));
        mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_media_folder_item, mFolderBean.songList);
        mRvSong.setAdapter(mSongAdapter);
        // The adapter shows the empty layout when the folder has no songs.
        mSongAdapter.setEmptyView(R.layout.layout_empty_media, mRvSong);
    }

    private void showPlaylistData() {
        mTvTitle.setText(mFolderBean.name);
        List<LocalSongBean> itemList = mFolderBean.songList;
        // Header art comes from the first song in list order. An empty folder instead clears both
        // images and hides the count.
        if (!itemList.isEmpty()) {
            LocalSongBean song = itemList.get(0);
            Glide.with(this)
                    .load(song.getThumbUri())
                    .placeholder(R.drawable.ic_default_thumb_song)
                    .into(mIvThumb);

            Glide.with(this)
                    .load(song.getThumbUri())
                    .transform(new BlurTransformation(this))
                    .into(mIvBlur);
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(String.valueOf(itemList.size()));
        } else {
            mIvThumb.setImageBitmap(null);
            mIvBlur.setImageBitmap(null);
            mTvCount.setVisibility(View.GONE);
            mTvCount.setText("0");
        }
    }

    @Override
    @OnClick(R.id.iv_back)
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.iv_sort)
    public void sort() {
        // Passes only the folder name and online flag, the same two values initData uses for its
        // lookup. An empty folder shows a toast instead.
        if (!mFolderBean.songList.isEmpty()) {
            Intent intent = new Intent(LocalFolderActivity.this, LocalSortFolderItemActivity.class);
            intent.putExtra("FOLDER_NAME", mFolderBean.name);
            intent.putExtra("IS_FOLDER_ONLINE", mFolderBean.isOnline);
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.nothing_to_sort, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.fab_shuffle_all)
    public void shuffleAll() {
        // Shuffles a copy, so the folder's own list keeps its order; playback starts at index 0 of
        // the shuffled copy.
        List<LocalSongBean> data = new ArrayList<>(mFolderBean.songList);
        if (!data.isEmpty()) {
            Collections.shuffle(data);
            PlayerMusicService.showSongs(this, data, 0);
        } else {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    public void initData(Bundle savedInstanceState){
        String folderName;
        boolean isFolderOnline;
        if (savedInstanceState == null){
            folderName = getIntent().getStringExtra("FOLDER_NAME");
            // The online flag defaults to false when the extra is absent.
            isFolderOnline = getIntent().getBooleanExtra("IS_FOLDER_ONLINE", false);
        }else {
            folderName = savedInstanceState.getString("FOLDER_NAME");
            isFolderOnline = savedInstanceState.getBoolean("IS_FOLDER_ONLINE", false);
        }

        mFolderBean = PlayerDBHelper.queryFolder(this, folderName, isFolderOnline);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that initData reads.
        outState.putString("FOLDER_NAME", mFolderBean.name);
        outState.putBoolean("IS_FOLDER_ONLINE", mFolderBean.isOnline);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(PlayerMsgBean msgBean){
        if (msgBean.msg.equals("updateFolder")){
            PlayerFolderBean folder = (PlayerFolderBean) msgBean.obj;
            // Only a message about this folder, as judged by equals, triggers a re-query. The
            // adapter then receives the new song list and the header is redrawn.
            if (mFolderBean.equals(folder)){
                mFolderBean = PlayerDBHelper.queryFolder(this, mFolderBean.name, mFolderBean.isOnline);
                mSongAdapter.setNewData(mFolderBean.songList);
                showPlaylistData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(PlayerMsgBean msgBean){
        if (msgBean.msg.equals("deleteSongFile")){
            // Redraws only the header, from the song list already held in mFolderBean.
            showPlaylistData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteSong(PlayerMsgBean msgBean){
        if (msgBean.msg.equals("updateFavoriteSongInFolder")){
            // The payload is an array whose element 1 is the song whose favorite state changed.
            Object[] obj = (Object[]) msgBean.obj;
            LocalSongBean song = (LocalSongBean) obj[1];
            // In the default folder the song is toggled: if the adapter has no equal song it is
            // inserted at the top, otherwise the existing row is removed, and the header is then
            // refreshed. In any other folder the rows stay put and only updateFavoriteState is
            // called for the song.
            if (PlayerFolderBean.isDefaultFolder(this, mFolderBean)){
                int index = mSongAdapter.getData().indexOf(song);
                if (index == -1){
                    mSongAdapter.addData(0, song);
                }else {
                    mSongAdapter.remove(index);
                }
                showPlaylistData();
            }else {
                mSongAdapter.updateFavoriteState(song);
            }
        }
    }
}
