/*
 * Lists every song from PlayerSongLoader, shows how many there are, and plays them all in random
 * order on request. init must create the adapter before initViews, because the count text reads
 * the adapter's data. A delete-song event only redraws the count from that data. The shuffle
 * button passes a shuffled copy of the data to PlayerMusicService, starting at its first entry.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.RecyclerLocalSongAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.base.PlayerBaseLocalFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalSongFragment extends PlayerBaseLocalFragment {
  @BindView(R.id.rv_song) RecyclerView mRvSong;
  @BindView(R.id.tv_count) TextView mTvCount;
  private RecyclerLocalSongAdapter mSongAdapter;

  private void initRecyclerView() {
    mRvSong.setLayoutManager(new LinearLayoutManager(getActivity()));
    mSongAdapter = new RecyclerLocalSongAdapter(R.layout.recycler_item_local_song, PlayerSongLoader.getAllSongs(getActivity()));
    mRvSong.setAdapter(mSongAdapter);
  }

  private void initViews() {
    // Formats the size of the adapter's current list into the song_count string; for example, 12
    // songs puts 12 into that string.
    mTvCount.setText(getString(R.string.song_count, mSongAdapter.getData().size()));
  }

  @Override
  public void init() {
    initRecyclerView();
    initViews();
  }

  @Override
  public void receiveDeleteSongEvent(LocalSongBean message) {
    // Recounts the adapter's data without reloading songs from the loader.
    initViews();
  }

  @OnClick(R.id.tv_shuffle_all) public void shuffleAll() {
    // Copying keeps the shuffle from reordering the rows on screen. With songs A, B, C the copy
    // might become C, A, B, and playback then starts at C, index 0.
    List<LocalSongBean> list = new ArrayList<>(mSongAdapter.getData());
    if (!list.isEmpty()) {
      Collections.shuffle(list);
      PlayerMusicService.showSongs(getActivity(), list, 0);
    } else {
      // With no songs, nothing is sent to the service and a short toast is shown instead.
      Toast.makeText(getActivity(), R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public int layoutResId() {
    return R.layout.fragment_local_song;
  }

}
