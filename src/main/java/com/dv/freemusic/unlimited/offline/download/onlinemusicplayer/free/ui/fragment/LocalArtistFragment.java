/*
 * Shows every artist found by PlayerArtistLoader as a vertical list. init creates the adapter with
 * the loader's result. A delete-song event reloads the artists and swaps them into that adapter,
 * which therefore must already exist when the event arrives.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerLocalArtistAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerArtistLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.base.PlayerBaseLocalFragment;

public class LocalArtistFragment extends PlayerBaseLocalFragment {
  @BindView(R.id.rv_artist) RecyclerView mRvArtist;
  private PlayerRecyclerLocalArtistAdapter mArtistAdapter;

  /**
   * Needs mRvArtist to be bound first. The artist list is read once here as the adapter's starting
   * data.
   */
  private void initRecyclerView() {
    mRvArtist.setLayoutManager(new LinearLayoutManager(getActivity()));
    mArtistAdapter = new PlayerRecyclerLocalArtistAdapter(R.layout.recycler_item_local_artist, PlayerArtistLoader.getAllArtists(getActivity()));
    mRvArtist.setAdapter(mArtistAdapter);
  }

  @Override
  public void init() {
    initRecyclerView();
  }

  @Override
  public void receiveDeleteSongEvent(LocalSongBean message) {
    // Rebuilds the whole artist list from the loader rather than removing single rows.
    mArtistAdapter.replaceData(PlayerArtistLoader.getAllArtists(getActivity()));
  }

  @Override
  public int layoutResId() {
    return R.layout.fragment_local_artist;
  }

}
