/*
 * Links MainFavoriteFragment's view fields and click methods to the views in a layout through
 * ButterKnife. The constructor looks up each required view in source, assigns seven fields on the
 * target, and attaches debouncing click listeners that forward to createFolder, onClick,
 * sortFolder and sortPlaylist. unbind reverses this by clearing those fields, removing each
 * listener and dropping every stored reference. A required view missing from the layout makes the
 * lookup fail with a message naming the field or method that needed it.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.PhonogramLayout;

public class MainFavoriteFragment_ViewBinding implements Unbinder {
  /**
   * Keeps the fragment so unbind can null its fields. It becomes null once unbind has run, which
   * marks the binding as cleared.
   */
  private MainFavoriteFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove that view's listener later.
   */
  private View view7f0900b4;

  private View view7f0900f8;

  private View view7f090100;

  private View view7f09010b;

  private View view7f0900e9;

  private View view7f0900d5;

  private View view7f0900d6;

  @UiThread
  public MainFavoriteFragment_ViewBinding(final MainFavoriteFragment target, View source) {
    this.target = target;

    // Reused as the current view while each listener is attached.
    View view;
    target.mLayoutPhonogram = Utils.findRequiredViewAsType(source, R.id.phonogram_layout, "field 'mLayoutPhonogram'", PhonogramLayout.class);
    target.mRvFolder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'mRvFolder'", RecyclerView.class);
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    target.mTvCountChannels = Utils.findRequiredViewAsType(source, R.id.tv_count_channels, "field 'mTvCountChannels'", TextView.class);
    target.mTvCountLocalMusic = Utils.findRequiredViewAsType(source, R.id.tv_count_local_music, "field 'mTvCountLocalMusic'", TextView.class);
    target.mTvCountTopTracks = Utils.findRequiredViewAsType(source, R.id.tv_count_top_tracks, "field 'mTvCountTopTracks'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_create_folder, "method 'createFolder'");
    view7f0900b4 = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // finished with the first, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_local_music, "method 'onClick'");
    view7f0900f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so that onClick can switch on its id. All four layouts share
        // this one method.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recent_play, "method 'onClick'");
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_top_tracks, "method 'onClick'");
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_favorite_channels, "method 'onClick'");
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort_folder, "method 'sortFolder'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sortFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort_playlist, "method 'sortPlaylist'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sortPlaylist();
      }
    });
  }

  /**
   * A second call throws, because target is set to null on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so that a later call hits the check above.
    this.target = null;

    target.mLayoutPhonogram = null;
    target.mRvFolder = null;
    target.mRvPlaylist = null;
    target.mTvCountChannels = null;
    target.mTvCountLocalMusic = null;
    target.mTvCountTopTracks = null;
    target.nestedScrollView = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, along with
    // the stored views.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
