/*
 * Shows a favourites screen: counts of local songs, top tracks and channels, up to three recent
 * videos, and horizontal lists of folders and playlists, all read from PlayerSongLoader and
 * PlayerDBHelper. onCreateView inflates the layout, binds the views with ButterKnife, fills each
 * section and then registers with the default EventBus. onDestroyView unregisters and then
 * unbinds. Each EventBus handler filters PlayerMsgBean by its msg string and reloads only the
 * section that changed, on the main thread. Option buttons on list items open bottom sheets that
 * are created on first use, reused afterwards, and dismissed on pause.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerFolderAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerPlaylistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.PlayerYoutubeRecentPlayPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.PlayerYoutubeTopTracksActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.SortFolderActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.SortPlaylistActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.YoutubeFavoriteArtistActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet.BottomSheetOptionsFolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet.BottomSheetOptionsPlaylist;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.PhonogramLayout;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.PlayerGridDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFavoriteFragment extends Fragment {

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.tv_count_local_music)
    TextView mTvCountLocalMusic;

    @BindView(R.id.tv_count_top_tracks)
    TextView mTvCountTopTracks;

    @BindView(R.id.tv_count_channels)
    TextView mTvCountChannels;

    @BindView(R.id.phonogram_layout)
    PhonogramLayout mLayoutPhonogram;

    @BindView(R.id.rv_folder)
    RecyclerView mRvFolder;
    /**
     * Created in initRecyclerFolder; several EventBus handlers call replaceData on it, so they
     * depend on onCreateView having run first.
     */
    public PlayerRecyclerFolderAdapter mFolderAdapter;

    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    public RecyclerPlaylistAdapter mPlaylistAdapter;

    /**
     * Both sheets start null and are built on their first show, then kept and reused for the
     * fragment's lifetime with new data set on each show.
     */
    private BottomSheetOptionsFolder mBottomSheetOptionsFolder;
    private BottomSheetOptionsPlaylist mBottomSheetOptionsPlaylist;

    /**
     * Filled by onClick for three of the four layouts, then started at the end of that method.
     */
    Intent intent;
    private Unbinder mUnbinder;
    private View mRootView;

    /**
     * The null checks are needed because a sheet exists only after its options have been opened at
     * least once.
     */
    private void dismissBottomSheetDialogs() {
        if (mBottomSheetOptionsFolder != null) {
            mBottomSheetOptionsFolder.dismiss();
        }
        if (mBottomSheetOptionsPlaylist != null) {
            mBottomSheetOptionsPlaylist.dismiss();
        }
    }

    private void initFavoriteViews() {
        // The count is the size of the list that getAllSongs returns, so each refresh reloads the
        // whole song list.
        mTvCountLocalMusic.setText(String.valueOf(PlayerSongLoader.getAllSongs(getActivity()).size()));
        // The top-tracks count is capped at 100: 250 played-video rows show "100", and 40 rows
        // show "40".
        mTvCountTopTracks.setText(String.valueOf(Math.min(PlayerDBHelper.queryVideoPlayedTimes(getActivity()).size(), 100)));
        mTvCountChannels.setText(String.valueOf(PlayerDBHelper.queryChannels(getActivity()).size()));
    }

    /**
     * Horizontal folder list. Only clicks on the child view iv_options are handled; other child
     * ids fall through the switch and do nothing.
     */
    private void initRecyclerFolder() {
        mRvFolder.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mFolderAdapter = new PlayerRecyclerFolderAdapter(PlayerDBHelper.queryFolders(getActivity()));
        mRvFolder.setAdapter(mFolderAdapter);
        mFolderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_options:
                        // The folder is read from the adapter's current data, so after replaceData
                        // a position maps to the reloaded list.
                        showFolderOptions(mFolderAdapter.getData().get(position));
                        break;
                }
            }
        });
        // Spacing values go through dp2px so the gaps scale with screen density.
        PlayerGridDividerItemDecoration itemDecoration = new PlayerGridDividerItemDecoration(
                1, 0, PlayerUIUtils.dp2px(getActivity(), 16), 0,
                PlayerUIUtils.dp2px(getActivity(), 12), 0, true);
        mRvFolder.addItemDecoration(itemDecoration);
    }

    /**
     * Same setup as the folder list, with the playlist data and the favourite-style item layout.
     */
    private void initRecyclerPlaylist() {
        mRvPlaylist.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mPlaylistAdapter = new RecyclerPlaylistAdapter(R.layout.recycler_item_playlist_favorite,
                PlayerDBHelper.queryPlaylists(getActivity()));
        mRvPlaylist.setAdapter(mPlaylistAdapter);
        mPlaylistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_options:
                        showPlaylistOptions(mPlaylistAdapter.getData().get(position));
                        break;
                }
            }
        });
        PlayerGridDividerItemDecoration itemDecoration = new PlayerGridDividerItemDecoration(
                1, 0, PlayerUIUtils.dp2px(getActivity(), 16), 0,
                PlayerUIUtils.dp2px(getActivity(), 12), 0, true);
        mRvPlaylist.addItemDecoration(itemDecoration);
    }

    public void showFolderOptions(PlayerFolderBean folder) {
        // No sheet is shown when the fragment is detached (getActivity returns null) or its
        // activity is destroyed, because the sheet is built from that activity.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (mBottomSheetOptionsFolder == null) {
                mBottomSheetOptionsFolder = new BottomSheetOptionsFolder(getActivity());
            }
            // The folder is set before showAsOverlay so that a reused sheet acts on the folder
            // just tapped, not the previous one.
            mBottomSheetOptionsFolder.setFolder(folder);
            mBottomSheetOptionsFolder.showAsOverlay();
        }
    }

    private void showLocalSongPrompt() {
        // Full-screen, focusable popup with a transparent background. Clipping is disabled so the
        // window may extend past the screen bounds. A tap anywhere on its content dismisses it.
        View contentView = getLayoutInflater().inflate(R.layout.popup_prompt_loacal_song, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, 0, 0);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void showPlaylistOptions(PlayerPlaylistBean playlist) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (mBottomSheetOptionsPlaylist == null) {
                mBottomSheetOptionsPlaylist = new BottomSheetOptionsPlaylist(getActivity());
            }
            mBottomSheetOptionsPlaylist.setPlaylist(playlist);
            mBottomSheetOptionsPlaylist.showAsOverlay();
        }
    }

    /**
     * At most the first three recent videos are passed on: 5 stored videos give indices 0 to 2, 2
     * give both, and an empty list gives an empty sublist.
     */
    private void updateRecentPlayVideos() {
        List<VideoBean> recentVideos = PlayerDBHelper.queryRecentVideos(getActivity());
        mLayoutPhonogram.setVideoList(recentVideos.subList(0, Math.min(3, recentVideos.size())));
    }

    /**
     * Bound to iv_create_folder; the dialog handles the choice of folder type.
     */
    @OnClick(R.id.iv_create_folder)
    public void createFolder() {
        PlayerCustomDialog.showChooseCreateFolderTypeDialog(getActivity());
    }

    /**
     * EventBus delivers every posted PlayerMsgBean to every subscriber method in this class that
     * takes that type, so each handler must check msg itself and ignore the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(PlayerMsgBean message) {
        // Deleting a song file changes the local song count and may change folder contents, so
        // both are reloaded.
        if (message.msg.equals("deleteSongFile")) {
            mTvCountLocalMusic.setText(String.valueOf(PlayerSongLoader.getAllSongs(getActivity()).size()));
            mFolderAdapter.replaceData(PlayerDBHelper.queryFolders(getActivity()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void grantedStoragePermission(PlayerMsgBean messageEvent) {
        // Either message can change which songs getAllSongs returns, so only the local count is
        // refreshed.
        if (messageEvent.msg.equals("grantedStoragePermission") ||
                messageEvent.msg.equals("updateSettingIgnore")) {
            mTvCountLocalMusic.setText(String.valueOf(PlayerSongLoader.getAllSongs(getActivity()).size()));
        }
    }

    /**
     * Three cases store the intent and reach the shared startActivity after the switch. The
     * channels case starts its own activity and returns.
     */
    @OnClick({R.id.layout_local_music, R.id.layout_recent_play, R.id.layout_top_tracks, R.id.layout_favorite_channels})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_local_music:
                intent = new Intent(getActivity(), LocalActivity.class);
                break;
            case R.id.layout_recent_play:
                intent = new Intent(getActivity(), PlayerYoutubeRecentPlayPlayerActivity.class);
                break;
            case R.id.layout_top_tracks:
                intent = new Intent(getActivity(), PlayerYoutubeTopTracksActivity.class);
                break;
            case R.id.layout_favorite_channels:
                startActivity(new Intent(getActivity(), YoutubeFavoriteArtistActivity.class));
                return;
        }
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before the init methods run, because they write to the bound fields.
        // Registration comes after the adapters exist, because handlers call replaceData on them.
        mRootView = inflater.inflate(R.layout.fragment_main_favorite, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        updateRecentPlayVideos();
        initFavoriteViews();
        initRecyclerFolder();
        initRecyclerPlaylist();
        EventBus.getDefault().register(this);
        // Resets the scroll position to the top each time the view is created.
        nestedScrollView.smoothScrollTo(0, 0);
        return mRootView;

    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind stops any handler from running against view fields that
        // unbind sets to null.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open option sheet when the fragment leaves the foreground.
        dismissBottomSheetDialogs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renameFolder(PlayerMsgBean messageEvent) {
        if (messageEvent.msg.equals("renameFolder")) {
            mFolderAdapter.replaceData(PlayerDBHelper.queryFolders(getActivity()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (PlayerSPHelper.isFirstPromptLocalSong()) {
                showLocalSongPrompt();
                PlayerSPHelper.notFirstPromptLocalSong();
            }
        }
    }

    @OnClick(R.id.iv_sort_folder)
    public void sortFolder() {
        Intent intent = new Intent(getActivity(), SortFolderActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_sort_playlist)
    public void sortPlaylist() {
        Intent intent = new Intent(getActivity(), SortPlaylistActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannel(PlayerMsgBean messageEvent) {
        if (messageEvent.msg.equals("updateChannel")) {
            // obj carries the new channel count as a boxed Integer, which is unboxed here.
            mTvCountChannels.setText(String.valueOf( (int) messageEvent.obj));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteMedia(PlayerMsgBean messageEvent) {
        // Any of the four favourite-change messages reloads the folder list.
        if (messageEvent.msg.equals("updateFavoriteVideoInService") ||
                messageEvent.msg.equals("updateFavoriteVideoInActivity") ||
                messageEvent.msg.equals("updateFavoriteSongInService") ||
                messageEvent.msg.equals("updateFavoriteSongInActivity")) {
            mFolderAdapter.replaceData(PlayerDBHelper.queryFolders(getActivity()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(PlayerMsgBean messageEvent) {
        if (messageEvent.msg.equals("updateFolder")) {
            mFolderAdapter.replaceData(PlayerDBHelper.queryFolders(getActivity()));
            // After the reload the list scrolls back to its first item.
            mRvFolder.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlaylist(PlayerMsgBean messageEvent) {
        if (messageEvent.msg.equals("updatePlaylist")) {
            mPlaylistAdapter.replaceData(PlayerDBHelper.queryPlaylists(getActivity()));
            mRvPlaylist.scrollToPosition(0);
        }
    }

    /**
     * Shares its name with the private reload method; the PlayerMsgBean parameter is what makes
     * this overload the EventBus subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecentPlayVideos(PlayerMsgBean messageEvent) {
        if (messageEvent.msg.equals("updateRecentPlayVideos")) {
            updateRecentPlayVideos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoPlayedTimes(PlayerMsgBean messageEvent) {
        if (messageEvent.msg.equals("updateVideoPlayedTimes")) {
            // Same 100 cap as initFavoriteViews: obj 150 shows "100".
            mTvCountTopTracks.setText(String.valueOf(Math.min((int) messageEvent.obj, 100)));
        }
    }

}
