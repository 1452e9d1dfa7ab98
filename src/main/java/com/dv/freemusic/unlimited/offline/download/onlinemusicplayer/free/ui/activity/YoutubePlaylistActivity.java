/*
 * Shows one online playlist passed in as a parcelable, loads its items page by page through the
 * inherited API object, and lets the user subscribe or unsubscribe. Subscription state is the list
 * of saved playlists read from the database in initData; toggling edits that list, writes it back
 * whole and posts "updatePlaylist" on EventBus. initData must run before showPlaylistData and
 * toggleSubscribe, since both read mSubscribeList.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseYoutubePlaylistActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YoutubePlaylistActivity extends BaseYoutubePlaylistActivity {

    /**
     * Can be null when the extra is missing; loadData and the title code check for that.
     */
    private PlayerPlaylistBean mPlaylistBean;
    /**
     * Membership is tested with PlayerPlaylistBean equals, so a parcel copy matches a saved entry
     * that compares equal.
     */
    private List<PlayerPlaylistBean> mSubscribeList;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Intent extra on first creation, saved bundle on recreation, under the same key
        // onSaveInstanceState writes.
        mPlaylistBean = savedInstanceState == null ?
                getIntent().getParcelableExtra("PLAYLIST_BEAN") :
                savedInstanceState.getParcelable("PLAYLIST_BEAN");

        mSubscribeList = PlayerDBHelper.queryPlaylists(this);
    }

    @Override
    public void loadData(boolean isMore) {
        if (mPlaylistBean != null) {
            // isMore is passed through, so the API decides between the first page and the next
            // one.
            mYoutubeApi.loadPlaylistData(mPlaylistBean.id, isMore);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("PLAYLIST_BEAN", mPlaylistBean);
    }

    @Override
    public void showPlaylistData() {
        mIvSubscribe.setVisibility(View.VISIBLE);
        mIvSubscribe.setChecked(mSubscribeList.contains(mPlaylistBean));

        if (mPlaylistBean != null) {
            mTvTitle.setText(mPlaylistBean.title);
        }
    }

    @OnClick(R.id.iv_subscribe)
    public void toggleSubscribe() {
        // Toggles membership and the checked icon together so they stay in step.
        if (mSubscribeList.contains(mPlaylistBean)) {
            mSubscribeList.remove(mPlaylistBean);
            mIvSubscribe.setChecked(false);
            Toast.makeText(this, R.string.unsubscribe, Toast.LENGTH_SHORT).show();
        } else {
            // New subscriptions go to the front of the list.
            mSubscribeList.add(0, mPlaylistBean);
            mIvSubscribe.setChecked(true);
            Toast.makeText(this, R.string.subscribe_successfully, Toast.LENGTH_SHORT).show();
        }
        // The whole list is written back on every toggle.
        PlayerDBHelper.updatePlaylists(this, mSubscribeList);

        // Notify other components that the playlists changed
        EventBus.getDefault().post(new PlayerMsgBean("updatePlaylist", null));
    }
}
