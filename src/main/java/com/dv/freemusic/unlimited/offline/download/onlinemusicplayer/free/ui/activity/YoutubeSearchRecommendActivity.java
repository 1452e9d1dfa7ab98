/*
 * Search start screen: a horizontal list of themes, a set of recommended search tags and, when the
 * database holds any, the user's past searches as tags. Tapping a recommended or history tag opens
 * YoutubeSearchActivity with that tag's text as the "SEARCH" extra; tapping the search bar opens
 * it with no term. The delete icon only shows a confirmation dialog. The history section is
 * rebuilt when an "updateSearchHistory" message reaches updateSearchHistory on the main thread, so
 * initTagLayoutHistory serves both the first display and later refreshes.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerSearchRecommendAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Usage: Search video recommend interface.
 */
public class YoutubeSearchRecommendActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    @BindView(R.id.rv_theme)
    RecyclerView mRvTheme;
    @BindView(R.id.tag_layout_recommend)
    TagLayout mTagLayoutRecommend;
    @BindView(R.id.layout_history)
    ViewGroup mLayoutHistory;
    @BindView(R.id.tag_layout_history)
    TagLayout mTagLayoutHistory;

    private void initRecyclerTheme() {
        mRvTheme.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Theme items come from PlayerYoutubeDataHelper, and the adapter handles how they are
        // shown.
        PlayerRecyclerSearchRecommendAdapter adapter = new PlayerRecyclerSearchRecommendAdapter(PlayerYoutubeDataHelper.getThemeList(this));
        mRvTheme.setAdapter(adapter);

        // The spacing values are given in dp and converted to pixels for the screen's density
        // before they reach the decoration.
        PlayerGridDividerItemDecoration decoration = new PlayerGridDividerItemDecoration(
                1, 0, PlayerUIUtils.dp2px(this, 17.0F), 0,
                PlayerUIUtils.dp2px(this, 14.0F), 0, true);
        mRvTheme.addItemDecoration(decoration);
    }

    private void initTagLayoutHistory() {
        // Called again on each history update, so it must handle both a filled history and one
        // that has just been emptied.
        List<String> histories = PlayerDBHelper.querySearchHistory(this);
        if (histories.isEmpty()) {
            mLayoutHistory.setVisibility(View.GONE);
            // Clearing the tags matters on refresh: after the history is deleted, the previous
            // tags would otherwise stay in the hidden layout.
            mTagLayoutHistory.cleanTags();
        } else {
            mLayoutHistory.setVisibility(View.VISIBLE);
            mTagLayoutHistory.setTags(histories);
            mTagLayoutHistory.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String name, int isChecked) {
                    // The tag's own text becomes the search term, so a past search runs again
                    // exactly as it was stored.
                    Intent intent = new Intent(YoutubeSearchRecommendActivity.this, YoutubeSearchActivity.class);
                    intent.putExtra("SEARCH", name);
                    startActivity(intent);
                }
            });
        }
    }

    private void initTagLayoutRecommend() {
        mTagLayoutRecommend.setTags(PlayerYoutubeDataHelper.getSearchRecommendList(this));
        // Marks the tags at positions 0, 1 and 2, so the first three recommendations start in the
        // checked state.
        mTagLayoutRecommend.setCheckTag(0, 1, 2);
        mTagLayoutRecommend.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String name, int isChecked) {
                Intent intent = new Intent(YoutubeSearchRecommendActivity.this, YoutubeSearchActivity.class);
                intent.putExtra("SEARCH", name);
                startActivity(intent);
            }
        });
    }

    @Override
    public int contentLayoutResId() {
        // Fullscreen is set here, before the layout resource id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_search_youtube_recommend;
    }

    @OnClick(R.id.iv_delete_history)
    public void deleteHistory() {
        // The deletion happens from the dialog; this screen refreshes only when the update message
        // arrives.
        PlayerCustomDialog.showConfirmDeleteAllSearchHistoryDialog(this);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.layout_search)
    public void goToSearch() {
        // No "SEARCH" extra is added, so the search screen opens without a term.
        Intent intent = new Intent(this, YoutubeSearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Each setup fills its own views, and the history setup is the only one that runs again
        // later.
        initRecyclerTheme();
        initTagLayoutRecommend();
        initTagLayoutHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSearchHistory(PlayerMsgBean msgBean) {
        // Other messages posted on the bus are ignored here.
        if (msgBean.msg.equals("updateSearchHistory")) {
            initTagLayoutHistory();
        }
    }

}
