/*
 * Connects LocalAlbumFragment to its layout by finding the album RecyclerView in the given root
 * view and storing it in the fragment. unbind clears that reference again and may run only once.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class LocalAlbumFragment_ViewBinding implements Unbinder {
  private LocalAlbumFragment target;

  @UiThread
  public LocalAlbumFragment_ViewBinding(LocalAlbumFragment target, View source) {
    this.target = target;

    // Fails when the layout has no rv_album view, or when that view is not a RecyclerView.
    target.mRvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mRvAlbum'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAlbumFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAlbum = null;
  }
}
