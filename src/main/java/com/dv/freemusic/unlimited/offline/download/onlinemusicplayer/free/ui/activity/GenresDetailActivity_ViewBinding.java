/*
 * Connects GenresDetailActivity to its layout by assigning ten view fields by id. It also attaches
 * click listeners to four views, which call shufflePlay, reloadVideoData, moreHotPlaylist and
 * moreHotVideo. The shuffle button and the refresh view each serve as both a field and a click
 * target, so each is looked up once and used for both. The four clickable views are kept so unbind
 * can remove their listeners. unbind clears all ten fields, detaches the listeners, then unbinds
 * the base, and it throws if run a second time.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.MyFloatingButton;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class GenresDetailActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private GenresDetailActivity target;

  /**
   * This and the next three views carry listeners and are kept only so unbind can detach them.
   */
  private View viewMoreVideo;

  private View viewMorePlaylist;

  private View viewShuffle;

  private View viewRefresh;

  @UiThread
  public GenresDetailActivity_ViewBinding(GenresDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenresDetailActivity_ViewBinding(final GenresDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The lookup message names both the field and the method, since a missing btn_shuffle breaks
    // both. castView then checks that the same view is a MyFloatingButton.
    view = Utils.findRequiredView(source, R.id.btn_shuffle, "field 'mBtnShuffle' and method 'shufflePlay'");
    target.mBtnShuffle = Utils.castView(view, R.id.btn_shuffle, "field 'mBtnShuffle'", MyFloatingButton.class);
    viewShuffle = view;
    // DebouncingOnClickListener passes clicks to doClick but ignores further debounced clicks
    // until it re-enables itself shortly after, so a double tap triggers shufflePlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shufflePlay();
      }
    });
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
    target.mIvTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'mIvTheme'", ImageView.class);
    target.mLayoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'mLayoutImage'", ViewGroup.class);
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", FixedRecyclerView.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.view_refresh, "field 'mViewRefresh' and method 'reloadVideoData'");
    // mViewRefresh is declared as a plain View, so no cast is needed before assigning it.
    target.mViewRefresh = view;
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadVideoData();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_playlist, "method 'moreHotPlaylist'");
    viewMorePlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreHotPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_video, "method 'moreHotVideo'");
    viewMoreVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreHotVideo();
      }
    });
  }

  @Override
  public void unbind() {
    GenresDetailActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mBtnShuffle = null;
    target.mCollapsingLayout = null;
    target.mIvBlur = null;
    target.mIvTheme = null;
    target.mLayoutImage = null;
    target.mRvPlaylist = null;
    target.mRvVideo = null;
    target.mToolbar = null;
    target.mViewRefresh = null;

    // Listeners are removed so the views no longer reach the activity through this binding.
    viewShuffle.setOnClickListener(null);
    viewShuffle = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewMorePlaylist.setOnClickListener(null);
    viewMorePlaylist = null;
    viewMoreVideo.setOnClickListener(null);
    viewMoreVideo = null;

    // The base is unbound last, the reverse of the constructor, which binds the base first.
    super.unbind();
  }
}
