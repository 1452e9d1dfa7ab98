/*
 * Builds the search home screen: it inflates the layout, binds views and requests a fullscreen ad,
 * then fills a horizontal theme strip, a recommended tag cloud and a search-history tag cloud.
 * Tapping any tag opens YoutubeSearchActivity with the tag text in the "SEARCH" extra, while
 * tapping the search bar opens it with no extra. The fragment is registered on the default
 * EventBus from onCreateView until onDestroyView, and while registered it rebuilds the history
 * tags whenever a PlayerMsgBean with the text "updateSearchHistory" is posted.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerSearchRecommendAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.YoutubeSearchActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.start.AdsClass;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.start.StartActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSearchFragment extends Fragment {


    @BindView(R.id.tag_layout_recommend)
    TagLayout mTagLayoutRecommend;
    @BindView(R.id.layout_history)
    ViewGroup mLayoutHistory;
    @BindView(R.id.tag_layout_history)
    TagLayout mTagLayoutHistory;
    @BindView(R.id.rv_theme)
    RecyclerView mRvTheme;


    private View mRootView;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The flag is set on the host activity's window, not only on this fragment's views.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRootView = inflater.inflate(R.layout.activity_search_youtube_recommend, container, false);
        // Binding has to come before the init methods, because they all use @BindView fields; the
        // Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, mRootView);
        // The shared static ad holder is created with this activity only if none exists yet; both
        // branches request the fullscreen ad, so one is asked for on every view creation.
        if (StartActivity.adsClass == null) {
            StartActivity.adsClass = new AdsClass(getActivity());
            StartActivity.adsClass.showFacebbokFullscreenAds();
        } else {

            StartActivity.adsClass.showFacebbokFullscreenAds();
        }
        initRecyclerTheme();

        initTagLayoutRecommend();

        initTagLayoutHistory();
        // This pairs with the unregister in onDestroyView, because registering the same subscriber
        // twice makes EventBus throw.
        EventBus.getDefault().register(this);

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind means no history event can reach initTagLayoutHistory once
        // its views are null.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }


    private void initRecyclerTheme() {
        mRvTheme.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRvTheme.setAdapter(new PlayerRecyclerSearchRecommendAdapter(PlayerYoutubeDataHelper.getThemeList(getActivity())));
        // Spacing is converted from dp so that it scales with screen density; the meaning of each
        // argument is defined by PlayerGridDividerItemDecoration.
        PlayerGridDividerItemDecoration divider = new PlayerGridDividerItemDecoration(1, RecyclerView.HORIZONTAL,
                PlayerUIUtils.dp2px(getActivity(), 17), 0,
                PlayerUIUtils.dp2px(getActivity(), 14), 0, true);
        mRvTheme.addItemDecoration(divider);
    }

    private void initTagLayoutHistory() {
        // History is read fresh on each call, so calling this again after a change shows the
        // current list.
        List<String> histories = PlayerDBHelper.querySearchHistory(getActivity());
        // When the history is empty, the whole section is hidden and old tags are cleared, so no
        // stale tags appear if the section is shown again later.
        if (histories.isEmpty()) {
            mLayoutHistory.setVisibility(View.GONE);
            mTagLayoutHistory.cleanTags();
        } else {
            mLayoutHistory.setVisibility(View.VISIBLE);
            mTagLayoutHistory.setTags(histories);
            // The listener is attached only when there are tags, and it behaves the same as the
            // one on the recommended tags.
            mTagLayoutHistory.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text, int reserve) {
                    Intent intent = new Intent(getActivity(), YoutubeSearchActivity.class);
                    intent.putExtra("SEARCH", text);
                    startActivity(intent);
                }
            });
        }
    }

    private void initTagLayoutRecommend() {
        mTagLayoutRecommend.setTags(PlayerYoutubeDataHelper.getSearchRecommendList(getActivity()));
        // Marks the first three tags (positions 0, 1 and 2) as checked.
        mTagLayoutRecommend.setCheckTag(0, 1, 2);
        mTagLayoutRecommend.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, int reserve) {
                Intent intent = new Intent(getActivity(), YoutubeSearchActivity.class);
                intent.putExtra("SEARCH", text);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.layout_search)
    public void goToSearch() {
        // Unlike a tag tap, this starts the search screen without a "SEARCH" extra.
        startActivity(new Intent(getActivity(), YoutubeSearchActivity.class));
    }

    /**
     * Runs on the main thread because it touches views; it receives every PlayerMsgBean and
     * filters them by text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSearchHistory(PlayerMsgBean msgBean) {
        // Messages with any other text are ignored.
        if (msgBean.msg.equals("updateSearchHistory")) {
            initTagLayoutHistory();
        }
    }

    @OnClick(R.id.iv_delete_history)
    public void deleteHistory() {
        // Nothing is deleted here; the history section changes only when an "updateSearchHistory"
        // message arrives.
        PlayerCustomDialog.showConfirmDeleteAllSearchHistoryDialog(getActivity());
    }

}
