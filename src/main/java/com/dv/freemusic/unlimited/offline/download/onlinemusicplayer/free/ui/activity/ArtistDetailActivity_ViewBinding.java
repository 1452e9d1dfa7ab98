/*
 * Binds ArtistDetailActivity's fields to views found under a root view and routes clicks on the
 * subscribe icon to toggleSubscribe(), after the base binding has bound the shared player views.
 * unbind() clears every field and the click listener a single time, then unbinds the base; a
 * second call throws.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ArtistDetailActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Set to null in unbind(), which marks the bindings as cleared.
   */
  private ArtistDetailActivity target;

  /**
   * Kept only so unbind() can remove the subscribe icon's click listener.
   */
  private View view1494;

  @UiThread
  public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistDetailActivity_ViewBinding(final ArtistDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    target.mIvArtist = Utils.findRequiredViewAsType(source, R.id.iv_artist, "field 'mIvArtist'", ImageView.class);
    target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
    // One lookup serves both the field and the click handler, so the error for a missing view
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_subscribe, "field 'mIvSubscribe' and method 'toggleSubscribe'");
    // castView throws if the view found is not a ToggleImageView.
    target.mIvSubscribe = Utils.castView(view, R.id.iv_subscribe, "field 'mIvSubscribe'", ToggleImageView.class);
    view1494 = view;
    // The debouncing listener ignores a repeat click until the first has been handled, so a double
    // tap does not toggle the subscription twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSubscribe();
      }
    });
    // Each remaining lookup throws if its id is missing, so the layout must contain all of these
    // views.
    target.mLayoutArtist = Utils.findRequiredViewAsType(source, R.id.layout_artist, "field 'mLayoutArtist'", ViewGroup.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", ViewGroup.class);
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ArtistDetailActivity target = this.target;
    // A second unbind() fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingLayout = null;
    target.mIvArtist = null;
    target.mIvBlur = null;
    target.mIvSubscribe = null;
    target.mLayoutArtist = null;
    target.mLayoutHeader = null;
    target.mRvPlaylist = null;
    target.mRvVideo = null;
    target.mSwipeRefresh = null;
    target.mToolbar = null;

    // Removing the listener stops the view from keeping the activity referenced through the
    // anonymous class.
    view1494.setOnClickListener(null);
    view1494 = null;

    // The base unbinds last, which reverses the constructor's order.
    super.unbind();
  }
}
