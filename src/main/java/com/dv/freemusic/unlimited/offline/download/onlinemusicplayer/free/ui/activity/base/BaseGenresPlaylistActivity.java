/*
 * Shows one genre's playlists in a two-column grid, with subclasses supplying the title, the list
 * and the genre bean. init first restores the genre index from saved state or from the launching
 * intent and asks the subclass for the bean. It closes the screen if reading the index throws or
 * the bean's genre list is empty. Otherwise it sets the toolbar title, builds the grid and loads a
 * banner ad. onSaveInstanceState keeps the index across recreation.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerPlaylistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Ads_Management;
import com.google.android.gms.ads.AdSize;

import java.util.List;

public abstract class BaseGenresPlaylistActivity extends PlayerPlayerBaseDarkStatusBarActivity {

    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    /**
     * Read in initData and written back in onSaveInstanceState under the key "GENRES_INDEX".
     */
    protected int mGenresIndex;
    protected PlayerGenresBean mGenresBean;


    @Override
    public int contentLayoutResId() {
        // Besides returning the layout id, each call sets the window fullscreen and calls
        // AdsClassnewOne.ShowADS.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_genres_playlist;
    }

    private boolean initData(Bundle savedInstanceState) {
        try {
            // Saved state takes precedence over the intent, so a recreated activity keeps its
            // index; a missing intent extra gives 0.
            mGenresIndex = savedInstanceState == null ? getIntent().getIntExtra("GENRES_INDEX", 0) : savedInstanceState.getInt("GENRES_INDEX");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        mGenresBean = getGenresBean();
        // An empty genre list makes init finish the activity before any view is touched.
        return !mGenresBean.genresList.isEmpty();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (!initData(savedInstanceState)) {
            // Returns right after finish, so no views, grid or ads are set up for a closing
            // screen.
            finish();
            return;
        }
        initViews();
        initRecyclerView();
        LinearLayout linearLayout = findViewById(R.id.adsLayout);
        Ads_Management.loadgooglenativeAdsFragment(this, linearLayout, AdSize.BANNER);

    }

    private void initViews() {
        mTvToolbarTitle.setText(getToolbarTitle());
    }

    private void initRecyclerView() {
        mRvPlaylist.setLayoutManager(new GridLayoutManager(this, 2));
        mRvPlaylist.setAdapter(new RecyclerPlaylistAdapter(R.layout.recycler_item_playlist_genres, getGenresList()));
        //padding
        int px8 = PlayerUIUtils.dp2px(this, 8.f);
        int px6 = PlayerUIUtils.dp2px(this, 6.f);
        int px25 = PlayerUIUtils.dp2px(this, 25.f);
        // The decoration is given 2, the same count as the GridLayoutManager's spans, plus the 8,
        // 6, 8 and 25 dp sizes converted with PlayerUIUtils.dp2px.
        PlayerGridDividerItemDecoration mDecoration = new PlayerGridDividerItemDecoration(2,
                1,
                px8,
                px6,
                px8,
                px25,
                true);
        mRvPlaylist.addItemDecoration(mDecoration);
    }

    public abstract String getToolbarTitle();

    public abstract List<PlayerPlaylistBean> getGenresList();

    public abstract PlayerGenresBean getGenresBean();

    @OnClick(R.id.iv_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with initData, which reads this key whenever savedInstanceState is non-null.
        outState.putInt("GENRES_INDEX", mGenresIndex);
    }
}
