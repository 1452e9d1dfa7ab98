/*
 * Connects LocalArtistFragment to its layout by finding the artist RecyclerView in the given root
 * view and storing it in the fragment. unbind clears that reference and may be called only once.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class LocalArtistFragment_ViewBinding implements Unbinder {
  private LocalArtistFragment target;

  @UiThread
  public LocalArtistFragment_ViewBinding(LocalArtistFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks rv_artist or that view is not a RecyclerView.
    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalArtistFragment target = this.target;
    // Throws on a repeated unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvArtist = null;
  }
}
