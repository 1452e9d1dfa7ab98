/*
 * Lets the user pick genre and theme interests on the two pages of a view pager: a two-row genre
 * grid first, then a three-row theme grid, each preloaded with the selections stored in
 * PlayerDBHelper. Moving to the second page, by the dot or the operate button, needs at least one
 * genre, and finishing needs at least one theme. On finish the choices are written back, and the
 * first two playlists of each chosen genre are loaded through PlayerRecommendLoader. The remaining
 * genre playlists and all theme playlists are queued as waiting, and MainActivity is started on
 * the first run.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerGenresInterestsAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerGenresThemeInterestsAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerViewPagerListAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerRecommendLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.NoScrollViewPager;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicOnTouchScaleListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseInterestsActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    /**
     * Built from the two page views in initViewPager. Both adapters are assigned there, so all
     * three are null until init has run.
     */
    public PlayerViewPagerListAdapter mPagerAdapter;

    public PlayerRecyclerGenresInterestsAdapter mGenresAdapter;
    public PlayerRecyclerGenresThemeInterestsAdapter mThemeAdapter;

    @BindView(R.id.iv_dot_0)
    ImageView mIvDot0;

    @BindView(R.id.iv_dot_1)
    ImageView mIvDot1;

    @BindView(R.id.tv_operate)
    TextView mTvOperate;

    @BindView(R.id.vp_interests)
    NoScrollViewPager mVpInterests;

    private void addNewPlaylistsToWaiting() {
        // Collects the playlists that addNewVideosToWaiting does not load directly, so the two
        // methods split each genre's list without overlap.
        ArrayList<PlayerPlaylistBean> waitingList = new ArrayList<>();

        List<PlayerGenresBean> selectList = mGenresAdapter.getSelectList();
        // Each selected genre must hold at least two playlists, since subList(2, size) throws
        // otherwise. With exactly two it adds nothing, and with five it adds the last three.
        for (PlayerGenresBean genresBean : selectList) {
            // Skip the first two
            waitingList.addAll(genresBean.genresList.subList(2, genresBean.genresList.size()));
        }

        List<PlayerGenresBean> themeSelectList = mThemeAdapter.getSelectList();
        // Theme playlists are queued whole, because none of them is loaded directly.
        for (PlayerGenresBean genresBean : themeSelectList) {
            waitingList.addAll(genresBean.genresList);
        }

        PlayerDBHelper.addNewPlaylistsToWaiting(this, waitingList);
    }

    private void addNewVideosToWaiting() {
        // Shared loader instance, the same one init uses for the banner.
        PlayerRecommendLoader loader = PlayerRecommendLoader.getInstance();

        List<PlayerGenresBean> selectList = mGenresAdapter.getSelectList();
        for (PlayerGenresBean genresBean : selectList) {
            // Reads indexes 0 and 1, so each selected genre needs two entries. These are the two
            // playlists skipped in addNewPlaylistsToWaiting.
            loader.loadPlaylistData(genresBean.genresList.get(0).id);
            loader.loadPlaylistData(genresBean.genresList.get(1).id);
        }
    }

    private View addToContentLayout(RecyclerView rv) {
        FrameLayout contentLayout = new FrameLayout(this);
        contentLayout.addView(rv);

        // A new RecyclerView has no layout params until addView gives it the FrameLayout's
        // defaults, so this cast and the edits must come after the add. The list is centered, at
        // full width and at its own content height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rv.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        return contentLayout;
    }

    private View initRecyclerGenres() {
        RecyclerView rv = new RecyclerView(this);
        // With horizontal orientation the span count sets the number of rows, so genres fill two
        // rows and scroll sideways.
        rv.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        mGenresAdapter = new PlayerRecyclerGenresInterestsAdapter(PlayerYoutubeDataHelper.getGenresList(this));
        // Preselecting from the DB lets a returning user see and edit earlier choices.
        mGenresAdapter.setSelectList(PlayerDBHelper.queryGenresInterests(this));
        rv.setAdapter(mGenresAdapter);

        int horizontalSpace = PlayerUIUtils.dp2px(this, 16);
        int dp_30 = PlayerUIUtils.dp2px(this, 30);
        int dp_15 = PlayerUIUtils.dp2px(this, 15);
        rv.addItemDecoration(new PlayerGridDividerItemDecoration(2, 0, horizontalSpace, dp_15, dp_30, dp_15, true));

        return addToContentLayout(rv);
    }

    private View initRecyclerTheme() {
        RecyclerView rv = new RecyclerView(this);
        // Three rows here, with wider horizontal spacing computed below than in the genre grid.
        rv.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false));
        mThemeAdapter = new PlayerRecyclerGenresThemeInterestsAdapter(PlayerYoutubeDataHelper.getThemeList(this));
        mThemeAdapter.setSelectList(PlayerDBHelper.queryThemeInterests(this));
        rv.setAdapter(mThemeAdapter);

        int horizontalSpace = PlayerUIUtils.dp2px(this, 61);
        int dp_29 = PlayerUIUtils.dp2px(this, 29);
        int dp_10 = PlayerUIUtils.dp2px(this, 10);
        rv.addItemDecoration(new PlayerGridDividerItemDecoration(3, 0, horizontalSpace, dp_10, dp_29, dp_10, true));

        return addToContentLayout(rv);
    }

    private void initViewPager() {
        ArrayList<View> pageList = new ArrayList<>();
        // Page order matters: index 0 is genres and index 1 is themes, which onPageSelected,
        // onBackPressed, onClick and operate all assume.
        pageList.add(initRecyclerGenres());
        pageList.add(initRecyclerTheme());

        mPagerAdapter = new PlayerViewPagerListAdapter(pageList);
        mVpInterests.setAdapter(mPagerAdapter);
        // A limit equal to the page count keeps both page views alive, so neither grid is rebuilt
        // when switching pages.
        mVpInterests.setOffscreenPageLimit(pageList.size());
        mVpInterests.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 shows the next label and page 1 the platform ok string, and only the
                // current page's dot is drawn as selected.
                mTvOperate.setText(position == 0 ? R.string.next : android.R.string.ok);
                mIvDot0.setImageResource(position == 0 ? R.drawable.dot_selected : R.drawable.dot_unselected);
                mIvDot1.setImageResource(position == 1 ? R.drawable.dot_selected : R.drawable.dot_unselected);
            }
        });
    }

    private void initViews() {
        // MusicOnTouchScaleListener receives the operate button's touches, while its click is
        // still wired through the binding.
        mTvOperate.setOnTouchListener(new MusicOnTouchScaleListener());

        // Displays the back button only when is not first interests page
        if (PlayerSPHelper.isFirstChooseInterests()) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }
    }

    @Override
    public int contentLayoutResId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_choose_interests;
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Loads playlist data for the banner
        if (PlayerSPHelper.isFirstChooseInterests()) {
            // On the first visit only, the first banner playlist is loaded ahead. An empty banner
            // list skips this instead of failing on get(0).
            List<PlayerPlaylistBean> bannerList = PlayerYoutubeDataHelper.getBannerList(this);
            if (!bannerList.isEmpty()) {
                PlayerRecommendLoader.getInstance().loadPlaylistData(bannerList.get(0).id);
            }
        }

        initViews();
        initViewPager();
    }

    @Override
    public void onBackPressed() {
        // If is second page, displays the first page
        if (mVpInterests.getCurrentItem() == 1) {
            // Back from the themes page returns to genres with animation instead of leaving the
            // screen.
            mVpInterests.setCurrentItem(0, true);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_dot_0, R.id.iv_dot_1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dot_0:
                mVpInterests.setCurrentItem(0, true);
                break;
            case R.id.iv_dot_1:
                // Same rule as operate on page 0: the themes page stays closed until at least one
                // genre is chosen.
                if (mGenresAdapter.getSelectList().isEmpty()) {
                    Toast.makeText(this, R.string.choose_interests_at_least, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mVpInterests.setCurrentItem(1, true);
                }
                break;
        }
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        // Page 0 only advances, while page 1 saves and leaves, each behind its own non-empty
        // check.
        if (mVpInterests.getCurrentItem() == 0) {
            if (mGenresAdapter.getSelectList().isEmpty()) {
                Toast.makeText(this, R.string.choose_interests_at_least, Toast.LENGTH_SHORT).show();
            } else {
                mVpInterests.setCurrentItem(1, true);
            }
        } else {
            if (mThemeAdapter.getSelectList().isEmpty()) {
                Toast.makeText(this, R.string.choose_interests_at_least, Toast.LENGTH_SHORT).show();
            } else {
                // Update the DB
                PlayerDBHelper.updateGenresInterests(this, mGenresAdapter.getSelectList());
                PlayerDBHelper.updateThemeInterests(this, mThemeAdapter.getSelectList());

                // Loads new videos and playlists
                addNewVideosToWaiting();
                addNewPlaylistsToWaiting();

                // Goes to main page
                if (PlayerSPHelper.isFirstChooseInterests()) {
                    startActivity(new Intent(this, MainActivity.class));
                    // The first-run flag is cleared only after it is read in the check above.
                    // Clearing it earlier would skip starting MainActivity.
                    PlayerSPHelper.notFirstChooseInterests();
                }
                // Closes this screen in both cases. On later visits the user returns to whatever
                // screen opened it.
                finish();
            }
        }
    }
}
