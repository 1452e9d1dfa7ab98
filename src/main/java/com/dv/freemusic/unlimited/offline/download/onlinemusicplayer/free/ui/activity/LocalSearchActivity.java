/*
 * Searches the device's local songs, artists and albums as the user types, and shows the matches
 * in three sections. init loads all three lists into memory once, then sets up the search box and
 * the three adapters. Every text change calls search, which cancels the running SearchAsyncTask
 * and starts a new one. That task filters the cached lists on a background thread under mLock, and
 * onPostExecute then fills the adapters, counts and section visibility on the main thread. A
 * deleteSongFile event reloads the cached lists and repeats the current search.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerLocalAlbumAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerLocalArtistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerLocalSongAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalArtistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerLocalAlbumBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerAlbumLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerArtistLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Display the search results
 */

public class LocalSearchActivity extends PlayerPlayerBaseDarkStatusBarActivity {

    /**
     * Shown checked while the search box is in edit mode, and unchecked by closeInput.
     */
    @BindView(R.id.iv_search)
    ToggleImageView mIvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    /**
     * Holds all three result sections. It becomes focusable in closeInput, and it is hidden when
     * no section has results.
     */
    @BindView(R.id.layout_result)
    ViewGroup mLayoutResult;

    @BindView(R.id.layout_song)
    ViewGroup mLayoutSong;
    @BindView(R.id.tv_song_count)
    TextView mTvSongCount;
    @BindView(R.id.rv_song)
    FixedRecyclerView mRvSong;


    @BindView(R.id.layout_artist)
    ViewGroup mLayoutArtist;
    @BindView(R.id.tv_artist_count)
    TextView mTvArtistCount;
    @BindView(R.id.rv_artist)
    FixedRecyclerView mRvArtist;


    @BindView(R.id.layout_album)
    ViewGroup mLayoutAlbum;
    @BindView(R.id.tv_album_count)
    TextView mTvAlbumCount;
    @BindView(R.id.rv_album)
    FixedRecyclerView mRvAlbum;

    /**
     * Shown only when all three result lists are empty.
     */
    @BindView(R.id.layout_empty)
    ViewGroup mLayoutEmpty;

    /**
     * In-memory copies loaded by initData. Searches filter these lists and never call the loaders.
     * They are replaced only while mLock is held.
     */
    public List<LocalArtistBean> mAllArtists;
    public List<LocalSongBean> mAllSongs;
    public List<PlayerLocalAlbumBean> mAllAlbums;
    public PlayerRecyclerLocalArtistAdapter mArtistAdapter;
    public PlayerRecyclerLocalAlbumAdapter mAlbumAdapter;
    public RecyclerLocalSongAdapter mSongAdapter;
    /**
     * The most recent search. It stays set after it finishes, and cancelling an already finished
     * AsyncTask has no effect.
     */
    private AsyncTask mSearchTask;
    /**
     * Guards the three cached lists. initData swaps them under this lock and each search loop
     * reads them under it, so a reload never happens in the middle of an iteration.
     */
    public final Object mLock = new Object();

    private void cancelSearchTask() {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so results from a
        // superseded search never reach the views.
        if (mSearchTask != null)
            mSearchTask.cancel(true);
    }

    /**
     * Close the soft keyboard and clear the search focus
     */
    public void closeInput() {
        // Making the box unfocusable takes focus away from it, and the result area becomes
        // focusable in its place. The touch listener in initEditSearch undoes this on the next
        // touch of the box.
        PlayerUIUtils.closeSoftInput(this);
        mEtSearch.setFocusable(false);
        mEtSearch.setFocusableInTouchMode(false);
        mIvSearch.setChecked(false);
        mIvClear.setVisibility(View.GONE);
        mLayoutResult.setFocusable(true);
        mLayoutResult.setFocusableInTouchMode(true);
    }

    private void initData() {
        // Runs on the main thread from init and deleteSong, and blocks while a background search
        // holds mLock.
        synchronized (mLock) {
            // init data
            mAllSongs = PlayerSongLoader.getAllSongs(this);
            mAllArtists = PlayerArtistLoader.getAllArtists(this);
            mAllAlbums = PlayerAlbumLoader.getAllAlbums(this);
        }
    }

    private void initEditSearch() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard's search key only closes the input, because the search has
                    // already run on each keystroke. Other actions return false so that default
                    // handling still applies.
                    case EditorInfo.IME_ACTION_SEARCH:
                        closeInput();
                        return true;
                }
                return false;
            }
        });

        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first touch after closeInput restores focusability, the checked icon and the
                // clear icon. Returning false lets the EditText still handle the touch itself.
                if (!mEtSearch.isFocusable()) {
                    mEtSearch.setFocusable(true);
                    mEtSearch.setFocusableInTouchMode(true);
                    mIvSearch.setChecked(true);
                    mIvClear.setVisibility(TextUtils.isEmpty(mEtSearch.getText()) ? View.GONE : View.VISIBLE);
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only when there is text and the box is in edit mode.
                mIvClear.setVisibility(!TextUtils.isEmpty(s) && mEtSearch.isFocusable() ? View.VISIBLE : View.GONE);
                // Searches with the trimmed text, so typing "ab " searches for "ab".
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Posted, so it runs after init returns and the adapters already exist. An empty box
        // searches "", which lists everything.
        mEtSearch.post(new Runnable() {
            @Override
            public void run() {
                String searchWord = mEtSearch.getText().toString().trim();
                search(searchWord);

                // Open the keyboard when there is nothing to search for yet
                if (TextUtils.isEmpty(searchWord)) {
                    PlayerUIUtils.showSoftInput(LocalSearchActivity.this, mEtSearch);
                }
            }
        });
    }

    private void initRecyclerAlbum() {
        mRvAlbum.setLinearLayoutManager(new LinearLayoutManager(this));
        mAlbumAdapter = new PlayerRecyclerLocalAlbumAdapter(R.layout.recycler_item_local_album_in_search);
        mRvAlbum.setAdapter(mAlbumAdapter);
    }

    private void initRecyclerArtist() {
        mRvArtist.setLinearLayoutManager(new LinearLayoutManager(this));
        mArtistAdapter = new PlayerRecyclerLocalArtistAdapter(R.layout.recycler_item_local_artist_in_search);
        mRvArtist.setAdapter(mArtistAdapter);
    }

    private void initRecyclerSong() {
        mRvSong.setLinearLayoutManager(new LinearLayoutManager(this));
        mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_local_song_in_search);
        mRvSong.setAdapter(mSongAdapter);
    }

    private void initViews() {
        mIvSearch.setChecked(true);
    }

    public void search(String keyword) {
        // Only the latest keyword's results are shown, because the previous task is cancelled
        // first and each task fills its own lists.
        cancelSearchTask();
        mSearchTask = new SearchAsyncTask().execute(keyword);
    }

    @OnClick(R.id.iv_clear)
    public void clearSearch() {
        // Setting empty text fires onTextChanged, which searches "" and so shows every song,
        // artist and album.
        mEtSearch.setText("");
    }

    @Override
    public int contentLayoutResId() {

        // Besides returning the layout, this method sets the window to fullscreen and calls
        // AdsClassnewOne.ShowADS with this activity. Both happen whenever the base class asks for
        // the layout id.
        getWindow().setFlags ( WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_search_local;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(PlayerMsgBean message) {
        // Other message types are ignored.
        if (message.msg.equals("deleteSongFile")) {
            //Refresh the data after deleting the song, and research
            initData();
            // The lists are reloaded first, so the repeated search filters data that no longer
            // includes the deleted file.
            search(mEtSearch.getText().toString().trim());
        }
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void finish() {
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initData must come first so the cached lists exist before any search. The initial search
        // posted by initEditSearch runs only after this method has also created the adapters.
        initData();
        initViews();
        initEditSearch();
        initRecyclerSong();
        initRecyclerArtist();
        initRecyclerAlbum();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here means onPostExecute will not touch this activity's views after
        // destruction.
        cancelSearchTask();
    }

    class SearchAsyncTask extends AsyncTask<String, Void, Void> {
        /**
         * Each task has its own result lists, so a cancelled task that is still running never
         * writes into the lists a newer task displays.
         */
        List<LocalSongBean> songList = new ArrayList<>();
        List<LocalArtistBean> artistList = new ArrayList<>();
        List<PlayerLocalAlbumBean> albumList = new ArrayList<>();

        /**
         * First checks for a case-insensitive substring, so "Hello" matches "ell". Failing that,
         * it converts dest with Pinyin.toPinyin using "," between characters and tests each piece
         * against the upper-cased keyword. The keyword must fit inside a single piece to match
         * this way.
         */
        private boolean containsKey(String dest, String keyword) {
            keyword = keyword.trim();
            dest = dest.trim();
            //Contains English or Chinese
            if (dest.toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
            // Match against the pinyin of each character
            String pinyinDest = Pinyin.toPinyin(dest, ",");
            String[] pinyinArray = pinyinDest.split(",");
            for (String each : pinyinArray) {
                each = each.trim();
                if (each.contains(keyword.toUpperCase())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Void doInBackground(String... params) {
            // Only the first parameter is read; search always passes exactly one keyword.
            String keyword = params[0];
            //Query songs
            searchSong(keyword);
            //Inquiry singer
            searchArtist(keyword);
            //Query Album
            searchAlbum(keyword);
            return null;
        }

        private void searchAlbum(String keyword) {
            synchronized (mLock) {
                albumList.clear();
                // An empty keyword skips filtering and copies every album, which is how a cleared
                // box shows everything.
                if (!TextUtils.isEmpty(keyword)) {
                    for (PlayerLocalAlbumBean each : mAllAlbums) {
                        if (containsKey(each.getTitle(), keyword)) {
                            albumList.add(each);
                        }
                    }
                } else {
                    //Show all albums
                    albumList.addAll(mAllAlbums);
                }
            }
        }

        private void searchArtist(String keyword) {
            synchronized (mLock) {
                artistList.clear();
                // Same rule as albums: an empty keyword returns every artist.
                if (!TextUtils.isEmpty(keyword)) {
                    for (LocalArtistBean each : mAllArtists) {
                        if (containsKey(each.getName(), keyword)) {
                            artistList.add(each);
                        }
                    }
                } else {
                    //Show all artists
                    artistList.addAll(mAllArtists);
                }
            }
        }

        private void searchSong(String keyword) {
            synchronized (mLock) {
                songList.clear();
                if (!TextUtils.isEmpty(keyword)) {
                    for (LocalSongBean each : mAllSongs) {
                        //Find song names and singer names
                        if (containsKey(each.title, keyword) || containsKey(each.artistName, keyword)) {
                            songList.add(each);
                        }
                    }
                } else {
                    //Show all songs
                    songList.addAll(mAllSongs);
                }
            }
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            //show song
            mSongAdapter.replaceData(songList);
            // The count text is formatted from a string resource with the list size.
            mTvSongCount.setText(getString(R.string.song_count, songList.size()));
            // Each section hides itself when empty. For example, 2 matching songs with no matching
            // artists or albums shows only the song section.
            mLayoutSong.setVisibility(songList.isEmpty() ? View.GONE : View.VISIBLE);

            //Show artist
            mArtistAdapter.replaceData(artistList);
            mTvArtistCount.setText(getString(R.string.artist_count, artistList.size()));
            mLayoutArtist.setVisibility(artistList.isEmpty() ? View.GONE : View.VISIBLE);

            //Show album
            mAlbumAdapter.replaceData(albumList);
            mTvAlbumCount.setText(getString(R.string.album_count, albumList.size()));
            mLayoutAlbum.setVisibility(albumList.isEmpty() ? View.GONE : View.VISIBLE);

            //Empty data to display
            boolean hasResult = !songList.isEmpty() || !artistList.isEmpty() || !albumList.isEmpty();
            mLayoutResult.setVisibility(hasResult ? View.VISIBLE : View.GONE);
            mLayoutEmpty.setVisibility(hasResult ? View.GONE : View.VISIBLE);
        }
    }
}
