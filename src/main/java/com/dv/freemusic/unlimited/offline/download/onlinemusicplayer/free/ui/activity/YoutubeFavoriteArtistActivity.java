/*
 * Lists the favourite artists read through PlayerDBHelper.queryChannels in a vertical RecyclerView
 * under a fixed toolbar title. init sets the title and builds the adapter. After that, an
 * "updateChannel" PlayerMsgBean delivered on the main thread reloads the whole list from the
 * database, and other messages are ignored.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerArtistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoutubeFavoriteArtistActivity extends PlayerPlayerBaseDarkStatusBarActivity {

    @BindView(R.id.rv_artist)
    RecyclerView mRvArtist;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    private PlayerRecyclerArtistAdapter mArtistAdapter;

    private void initRecyclerView() {
        mRvArtist.setLayoutManager(new LinearLayoutManager(this));
        // Each row uses the recycler_item_artist_sticky layout. The list is read once here and
        // refreshed only by updateChannel.
        mArtistAdapter = new PlayerRecyclerArtistAdapter(R.layout.recycler_item_artist_sticky, PlayerDBHelper.queryChannels(this));
        mRvArtist.setAdapter(mArtistAdapter);
    }

    private void initViews() {
        mTvToolbarTitle.setText(R.string.favorite_artists);
    }

    @Override
    public int contentLayoutResId() {
    	// Fullscreen window flags are set, and an ad is requested, each time the layout id is
    	// asked for.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	AdsClassnewOne.ShowADS(YoutubeFavoriteArtistActivity.this);
        return R.layout.activity_artist_more;
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initViews();
        initRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannel(PlayerMsgBean msgBean) {
        if (msgBean.msg.equals("updateChannel")) {
            // replaceData swaps in a fresh query result instead of patching rows, so the list
            // matches the database after each update message.
            mArtistAdapter.replaceData(PlayerDBHelper.queryChannels(this));
        }
    }
}
