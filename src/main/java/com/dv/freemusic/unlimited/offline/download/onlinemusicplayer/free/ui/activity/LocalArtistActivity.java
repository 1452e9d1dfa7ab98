/*
 * Shows one local artist. The artist is looked up by id, and its name, album and song counts and
 * thumbnail (plain and blurred) fill a collapsing header; albums scroll in a horizontal list, and
 * songs in a vertical list whose first row is the header layout. init runs its steps in a fixed
 * order because every later step reads mArtistBean, which initData sets. Scrolling the app bar
 * fades the detail block out and the toolbar title in, and the play-all button queues every listed
 * song. A "deleteSongFile" event bus message reloads the artist and refreshes the header and the
 * albums.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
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
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerLocalAlbumAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerLocalSongAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalArtistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerArtistLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerFixLinearLayoutManager;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalArtistActivity extends BaseSlidingPlayerActivity {

    @BindView(R.id.layout_header)
    ViewGroup mLayoutHeader;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout mCollapsingLayout;

    @BindView(R.id.layout_detail)
    ViewGroup mLayoutDetail;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;

    @BindView(R.id.iv_blur)
    ImageView mIvBlur;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.rv_album)
    RecyclerView mRvAlbum;

    @BindView(R.id.rv_song)
    RecyclerView mRvSong;

    private PlayerRecyclerLocalAlbumAdapter mAlbumAdapter;

    private RecyclerLocalSongAdapter mSongAdapter;

    private LocalArtistBean mArtistBean;

    @Override
    public int contentLayoutResId() {
        // Sets the window full-screen and calls AdsClassnewOne.ShowADS as side effects of
        // supplying the layout id.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AdsClassnewOne.ShowADS(this);
        return R.layout.activity_local_artist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initData must run first, because the view, album and song setup all dereference
        // mArtistBean.
        initData(savedInstanceState);
        initViews();
        initAppbarLayout();
        initRecyclerAlbum();
        initRecyclerSong();
    }

    private void initAppbarLayout(){
        // Raises the collapsed height by 25dp, which also shrinks the denominator of the fade
        // ratio below.
        mCollapsingLayout.setMinimumHeight(mCollapsingLayout.getMinimumHeight() + PlayerUIUtils.dp2px(this,25));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // ratio is 1 when the bar is fully expanded (offset 0) and falls as it collapses.
                // For example, with height minus minimum height of 400 and offset -300, ratio is
                // -0.75 + 1 = 0.25, so the details are drawn at 25% alpha.
                float ratio = (float) verticalOffset / (mAppBarLayout.getHeight() - mCollapsingLayout.getMinimumHeight()) + 1;
                mLayoutDetail.setAlpha(ratio);
                // The toolbar title stays hidden until ratio reaches 0.2 or less, then fades in as
                // 1 - ratio; at ratio 0.1 it is 0.9 opaque.
                if (ratio > 0.2F){
                    mTvToolbarTitle.setAlpha(0);
                }else {
                    mTvToolbarTitle.setAlpha(1 - ratio);
                }
            }
        });
    }

    private void initData(Bundle savedInstanceState) {
        String artistId;
        // A recreated activity reads the id it saved in onSaveInstanceState, and a fresh start
        // reads it from the launching intent under the same key.
        if (null == savedInstanceState) {
            artistId = getIntent().getStringExtra("LOCAL_ARTIST_ID");
        } else {
            artistId = savedInstanceState.getString("LOCAL_ARTIST_ID");
        }
        // A missing or empty id falls back to "-1" before the lookup.
        if (TextUtils.isEmpty(artistId)) {
            artistId = "-1";
        }
        mArtistBean = PlayerArtistLoader.getArtistById(this, artistId);
    }

    private void initRecyclerAlbum() {
        mRvAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the bean's albums field directly; deleteSong later replaces this data
        // from a reloaded bean.
        mAlbumAdapter = new PlayerRecyclerLocalAlbumAdapter(R.layout.recycler_item_local_album_in_artist, mArtistBean.albums);
        mRvAlbum.setAdapter(mAlbumAdapter);

        final PlayerGridDividerItemDecoration decor = new PlayerGridDividerItemDecoration(1, 0, PlayerUIUtils.dp2px(this, 16),
                0, PlayerUIUtils.dp2px(this, 12), 0, true);
        mRvAlbum.addItemDecoration(decor);
    }

    private void initRecyclerSong() {
        mRvSong.setLayoutManager(new PlayerFixLinearLayoutManager(this));
        mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_local_song_in_artist, mArtistBean.getSongs());
        mRvSong.setAdapter(mSongAdapter);
        ((ViewGroup) mLayoutHeader.getParent()).removeView(mLayoutHeader);
        mSongAdapter.addHeaderView(mLayoutHeader);
    }

    private void initViews() {
        mTvToolbarTitle.setText(mArtistBean.getName());
        mTvTitle.setText(mArtistBean.getName());
        mTvCount.setText(getString(R.string.album_count_and_song_count, mArtistBean.getAlbumCount(), mArtistBean.getSongCount()));
        // The artist bean itself is the Glide load model; the second load applies
        // BlurTransformation for the header background.
        Glide.with(this)
                .load(mArtistBean)
                .placeholder(R.drawable.ic_default_thumb_artist)
                .into(mIvThumb);
        Glide.with(this)
                .load(mArtistBean)
                .transform(new BlurTransformation(this))
                .into(mIvBlur);
    }

    @Override
    @OnClick(R.id.iv_back)
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.fab_play_all)
    public void playAll() {
        // Plays a new list holding the adapter's current rows, starting at position 0. An empty
        // adapter shows a toast instead.
        List<LocalSongBean> data = new ArrayList<>(mSongAdapter.getData());
        if (!data.isEmpty()) {
            PlayerMusicService.showSongs(this, data, 0);
        } else {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that initData reads on recreation.
        outState.putString("LOCAL_ARTIST_ID", mArtistBean.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(PlayerMsgBean msgBean){
        if (msgBean.msg.equals("deleteSongFile")){
            // Passing null makes initData re-read the id from the launching intent. The header
            // text and images are then redrawn, and the album list is replaced from the reloaded
            // bean.
            initData(null);
            initViews();
            mAlbumAdapter.replaceData(mArtistBean.albums);
        }
    }
}
