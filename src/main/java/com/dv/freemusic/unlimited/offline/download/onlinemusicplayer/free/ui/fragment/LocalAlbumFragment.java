/*
 * Shows every album found by PlayerAlbumLoader as a vertical list of album rows. init builds the
 * layout manager and the adapter in one pass. A delete-song event reloads the albums from the
 * loader into that same adapter, so init must run before any such event arrives.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerRecyclerLocalAlbumAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerAlbumLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.base.PlayerBaseLocalFragment;

public class LocalAlbumFragment extends PlayerBaseLocalFragment {
  @BindView(R.id.rv_album) RecyclerView mRvAlbum;
  private PlayerRecyclerLocalAlbumAdapter mAlbumAdapter;

  /**
   * Needs mRvAlbum to be bound already. The album list is queried once here and handed to the
   * adapter as its starting data.
   */
  private void initRecyclerView() {
    mRvAlbum.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAlbumAdapter = new PlayerRecyclerLocalAlbumAdapter(R.layout.recycler_item_local_album, PlayerAlbumLoader.getAllAlbums(getActivity()));
    mRvAlbum.setAdapter(mAlbumAdapter);
  }

  @Override
  public void init() {
    initRecyclerView();
  }

  @Override
  public int layoutResId() {
    // Besides returning the layout id, this sets the host activity's window to fullscreen each
    // time the id is requested.
    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    return R.layout.fragment_local_album;
  }

  @Override
  public void receiveDeleteSongEvent(LocalSongBean message) {
    // Queries the full album list again instead of editing the rows shown, then replaces the
    // adapter's data with the result.
    mAlbumAdapter.replaceData(PlayerAlbumLoader.getAllAlbums(getActivity()));
  }

}
