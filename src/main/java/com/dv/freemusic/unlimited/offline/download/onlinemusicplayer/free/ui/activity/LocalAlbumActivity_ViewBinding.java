/*
 * Connects LocalAlbumActivity's ten view fields, from the app bar and collapsing layout to the
 * song list and text views, to views found by id in a source view. It routes clicks on the back
 * icon to finish and clicks on the play-all button to playAll. The base binding runs first in the
 * constructor and last in unbind, so base views are bound before these and cleared after them. The
 * one-argument constructor searches the window's decor view.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class LocalAlbumActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private LocalAlbumActivity target;

  private View view7f0900ab;

  private View view7f090085;

  @UiThread
  public LocalAlbumActivity_ViewBinding(LocalAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalAlbumActivity_ViewBinding(final LocalAlbumActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and its message names
    // the field.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", ViewGroup.class);
    target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'mRvSong'", RecyclerView.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    view7f0900ab = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_play_all, "method 'playAll'");
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAll();
      }
    });
  }

  @Override
  public void unbind() {
    LocalAlbumActivity target = this.target;
    // Guards against a second unbind; fields and listeners are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingLayout = null;
    target.mIvBlur = null;
    target.mIvThumb = null;
    target.mLayoutDetail = null;
    target.mRvSong = null;
    target.mTvArtist = null;
    target.mTvCount = null;
    target.mTvTitle = null;
    target.mTvToolbarTitle = null;

    // The listeners are detached from the stored views so the views no longer hold the activity.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;

    super.unbind();
  }
}
