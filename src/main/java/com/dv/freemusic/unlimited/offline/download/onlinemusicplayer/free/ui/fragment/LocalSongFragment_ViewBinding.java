/*
 * Connects LocalSongFragment to its layout. It finds the song list and count text views in the
 * given root, stores them in the fragment, and wires the shuffle-all view to call shuffleAll.
 * unbind reverses this by clearing the fragment's fields and the click listener, and it may run
 * only once.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class LocalSongFragment_ViewBinding implements Unbinder {
  private LocalSongFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View shuffleAllView;

  @UiThread
  public LocalSongFragment_ViewBinding(final LocalSongFragment target, View source) {
    this.target = target;

    target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'mRvSong'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    View view;
    // Throws when the layout lacks tv_shuffle_all; the message names the method the view was meant
    // for.
    view = Utils.findRequiredView(source, R.id.tv_shuffle_all, "method 'shuffleAll'");
    shuffleAllView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap does not shuffle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuffleAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalSongFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSong = null;
    target.mTvCount = null;

    // Removing the listener stops the view from calling back into a fragment whose view fields are
    // now null.
    shuffleAllView.setOnClickListener(null);
    shuffleAllView = null;
  }
}
