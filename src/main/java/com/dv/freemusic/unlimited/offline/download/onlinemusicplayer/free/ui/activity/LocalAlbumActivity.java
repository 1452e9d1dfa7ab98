/*
 * Shows one local album: a collapsing header with cover, blurred backdrop, title, artist and song
 * count, above a list of the album's songs and a play-all button. init must run initData first,
 * because initViews and initRecyclerView both read the album bean it loads. The album id comes
 * from the intent on first start and from the saved bundle after recreation, under the same
 * LOCAL_ALBUM_ID key that onSaveInstanceState writes. A "deleteSongFile" message reloads the album
 * and refreshes the header.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerLocalSongAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerLocalAlbumBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerAlbumLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerFixLinearLayoutManager;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 某张专辑的所有歌曲
 */

public class LocalAlbumActivity extends BaseSlidingPlayerActivity {
    private PlayerLocalAlbumBean mAlbumBean;
    private RecyclerLocalSongAdapter mSongAdapter;

    @BindView(R.id.rv_song)
    RecyclerView mRvSong;
    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_artist)
    TextView mTvArtist;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.layout_detail)
    ViewGroup mLayoutDetail;
    @BindView(R.id.iv_blur)
    ImageView mIvBlur;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout mCollapsingLayout;

    @Override
    public int contentLayoutResId() {
        // hide the status bar with the fullscreen window flag
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Besides returning the layout, each call shows an ad and sets the fullscreen flag.
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_local_album;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initData(savedInstanceState);
        initViews();
        initAppbarLayout();
        initRecyclerView();
    }

    private void initData(Bundle savedInstanceState) {
        String albumId;
        // A null bundle means a fresh start, so the id is read from the launching intent.
        // deleteSong also passes null to force a reload by the intent's id.
        if (savedInstanceState == null) {
            albumId = this.getIntent().getStringExtra("LOCAL_ALBUM_ID");
        } else {
            albumId = savedInstanceState.getString("LOCAL_ALBUM_ID");
        }

        // 没有专辑ID时使用 -1
        if (TextUtils.isEmpty(albumId)) {
            albumId = "-1";
        }

        this.mAlbumBean = PlayerAlbumLoader.getAlbumById(this, albumId);
    }

    private void initViews() {
        mTvToolbarTitle.setText(mAlbumBean.getTitle());
        mTvTitle.setText(mAlbumBean.getTitle());
        mTvArtist.setText(mAlbumBean.getArtistName());
        mTvCount.setText(getString(R.string.song_count, mAlbumBean.getSongCount()));
        // The cover is the first song's thumbnail. The same Uri feeds the sharp thumb, which shows
        // an album placeholder while loading, and a blurred copy behind the header.
        Uri uri = mAlbumBean.safeGetFirstSong().getThumbUri();
        Glide.with(this)
                .load(uri)
                .placeholder(R.drawable.ic_default_thumb_album)
                .into(mIvThumb);
        Glide.with(this)
                .load(uri)
                .transform(new BlurTransformation(this))
                .into(mIvBlur);
    }

    /**
     * The listener reads the raised minimum height, so the scroll range used for f is the app bar
     * height minus the enlarged minimum.
     */
    private void initAppbarLayout() {
        // 在折叠状态的最小高度基础上加高 25dp
        mCollapsingLayout.setMinimumHeight(mCollapsingLayout.getMinimumHeight()
                + PlayerUIUtils.dp2px(this, 25));

        // 监听appbarLayout的滚动
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset runs from 0 down to minus the scroll range. With a 600px bar and a
            // 200px minimum the range is 400. An offset of -200 gives f = 0.5: the details are
            // half visible and the toolbar title stays hidden. An offset of -360 gives f = 0.1:
            // the details are at 0.1 and the title at 0.9.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 展开时 f 为 1，完全折叠时 f 为 0
                float f = (float)verticalOffset / (mAppBarLayout.getHeight() - mCollapsingLayout.getMinimumHeight()) + 1;
                mLayoutDetail.setAlpha(f);
                if (f > 0.2F) {
                    // 展开程度较大时，将标题隐藏
                    mTvToolbarTitle.setAlpha(0);
                } else {
                    // Below the 0.2 threshold the title fades in as the details fade out, and it
                    // reaches full opacity when the header is fully collapsed.
                    mTvToolbarTitle.setAlpha(1 - f);
                }
            }
        });
    }

    private void initRecyclerView() {
        mRvSong.setLayoutManager(new PlayerFixLinearLayoutManager(this));
        mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_local_song_in_album,
                mAlbumBean.songs);
        mRvSong.setAdapter(mSongAdapter);
    }


    @OnClick(R.id.iv_back)
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.fab_play_all)
    public void playAll() {
        // A new ArrayList is handed to the service so it gets its own list, not the adapter's.
        // Playback starts at index 0, and an empty album only shows a toast.
        ArrayList songs = new ArrayList<>(mSongAdapter.getData());
        if (!songs.isEmpty()) {
            PlayerMusicService.showSongs(this, songs, 0);
        } else {
            Toast.makeText(this, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("LOCAL_ALBUM_ID", this.mAlbumBean.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(PlayerMsgBean bean) {
        // Other messages are ignored. A deletion reloads the album by the intent's id and
        // refreshes the header texts and images.
        if (bean.msg.equals("deleteSongFile")) {
            initData(null);
            initViews();
        }
    }
}
