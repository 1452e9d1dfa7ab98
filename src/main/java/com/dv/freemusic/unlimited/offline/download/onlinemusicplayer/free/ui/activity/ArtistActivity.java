/*
 * Shows artists in one list split into labelled sections, with a sticky header and a letter side
 * bar. init starts a background task that loads the artist data and builds one flat list: a Hot
 * section first, then one section per first-letter label. Back on the main thread, the task hands
 * that list to initRecyclerView and then initViews. initViews must run second because it reads the
 * section names from the adapter that initRecyclerView creates. Scrolling moves the side-bar
 * highlight, touching a letter jumps the list, and the search icon opens
 * YoutubeSearchRecommendActivity.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerArtistStickyAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerArtistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.SideBar;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Ads_Management;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicStickyHeadEntity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicStickyItemDecoration;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.StickyHeadContainer;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArtistActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    @BindView(R.id.tv_dialog)
    TextView mTvDialog;
    @BindView(R.id.shc)
    StickyHeadContainer mStickyContainer;
    @BindView(R.id.rv_artist)
    RecyclerView mRvArtist;

    public LinearLayoutManager mLayoutManager;
    public PlayerRecyclerArtistStickyAdapter mStickyAdapter;
    /**
     * Kept so onDestroy can cancel a load that is still in progress.
     */
    private InitDataAsyncTask mInitDataTask;

    @Override
    public int contentLayoutResId() {
        // The fullscreen flag is set here, while the layout id is being requested, together with
        // the ad call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_artist;
    }

    @Override
    @OnClick(R.id.iv_back)
    public void finish() {
        // Adds nothing beyond super.finish(); the override is where the back icon's @OnClick
        // binding sits.
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {

        mInitDataTask = new InitDataAsyncTask();
        mInitDataTask.execute();
        // The banner-size native ad loads into adsLayout while the data task runs.
        Ads_Management.loadgooglenativeAdsFragment(ArtistActivity.this,
                findViewById(R.id.adsLayout), AdSize.BANNER);
    }

    @RequiresApi(api = 19)
    public void initRecyclerView(List<MusicStickyHeadEntity<PlayerChannelBean>> list) {
        // Whenever the stuck header changes, its adapter position becomes that section's index in
        // the name list, which the side bar then highlights.
        mStickyContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                mSideBar.setChoosePos(
                        mStickyAdapter.getHeadPositionInList(mStickyAdapter.getData().get(pos).getStickyHeadName()));
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        mRvArtist.setLayoutManager(mLayoutManager);
        mStickyAdapter = new PlayerRecyclerArtistStickyAdapter(this, list);
        mRvArtist.setAdapter(mStickyAdapter);
        // The 2 passed here matches the header item type used when the list is built, so only
        // header rows stick.
        mRvArtist.addItemDecoration(new MusicStickyItemDecoration(mStickyContainer, 2));
    }

    public void initViews() {
        // The side-bar letters come from the adapter's section names, so they can only name
        // headers that exist in the list.
        mSideBar.setLetters(mStickyAdapter.getStickyNameList().toArray(new String[0]));
        mSideBar.setTextView(mTvDialog);
        mSideBar.setTouchable(true);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // A result of -1 means no header in the adapter carries this name, and the list
                // stays where it is.
                int position = mStickyAdapter.getHeadPositionInAdapter(letter);
                if (position != -1) {
                    // An offset of 0 puts the chosen header at the very top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                    // The synthetic ACTION_CANCEL ends whatever touch gesture the list was
                    // tracking when the jump happened.
                    mRvArtist.dispatchTouchEvent(
                            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                    MotionEvent.ACTION_CANCEL, 0, 0, 0));
                }
            }
        });
    }

    @OnClick(R.id.iv_search)
    public void search() {
        Intent intent = new Intent(this, YoutubeSearchRecommendActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts the worker thread; a task that has already finished is left
        // as it is.
        if (mInitDataTask != null && mInitDataTask.getStatus() == AsyncTask.Status.RUNNING) {
            mInitDataTask.cancel(true);
        }
    }

    class InitDataAsyncTask extends AsyncTask<Void, Void, List<MusicStickyHeadEntity<PlayerChannelBean>>> {
        private InitDataAsyncTask() {}

        @Override
        public List<MusicStickyHeadEntity<PlayerChannelBean>> doInBackground(Void... params) {
            // Runs on the worker thread and returns a flat list that mixes header entries with row
            // entries.
            PlayerArtistBean artistBean = PlayerYoutubeDataHelper.getArtist(ArtistActivity.this);

            // item type 2 is a sticky header, 1 a normal artist row
            List<MusicStickyHeadEntity<PlayerChannelBean>> list = new ArrayList<>();
            // The Hot section always comes first: its header, then the hot channels in the order
            // they were given.
            list.add(new MusicStickyHeadEntity<>(PlayerChannelBean.EMPTY_CHANNEL, 2, "Hot"));

            for (PlayerChannelBean hot : artistBean.hots) {
                list.add(new MusicStickyHeadEntity<>(hot, 1, null));
            }

            // Sorts the artists in place by their natural order, then starts a header wherever the
            // first-letter label changes. For labels A, A, B, the list goes on with an A header,
            // two rows, a B header and one row. A label that returned after a different one would
            // open a second section with the same name.
            Collections.sort(artistBean.artists);
            // Holds the label of the last header emitted, so a new header goes in only where the
            // label changes.
            String label = "";
            for (PlayerChannelBean artist : artistBean.artists) {
                String labelNow = artist.getFirstLetter();
                if (!labelNow.equals(label)) {
                    label = labelNow;
                    list.add(new MusicStickyHeadEntity<>(PlayerChannelBean.EMPTY_CHANNEL, 2, label));
                }
                list.add(new MusicStickyHeadEntity<>(artist, 1, null));
            }

            return list;
        }

        @Override
        public void onPostExecute(List<MusicStickyHeadEntity<PlayerChannelBean>> result) {
            super.onPostExecute(result);
            // A cancelled task or a destroyed activity skips view setup, so no views are touched
            // after onDestroy.
            if (!isCancelled() && !isDestroyed()) {
                initRecyclerView(result);
                initViews();
            }
        }
    }

}
