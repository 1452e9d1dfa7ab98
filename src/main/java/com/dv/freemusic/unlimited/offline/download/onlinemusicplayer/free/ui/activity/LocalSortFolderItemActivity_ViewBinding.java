/*
 * Wires LocalSortFolderItemActivity to its layout with ButterKnife. The constructor looks up each
 * required view under a root view, assigns it to the activity's field and attaches a click
 * listener that calls the matching activity method, and unbind undoes all of it. The one-argument
 * constructor uses the window's decor view as that root, so it must run after the content view is
 * set. Each clickable view is also kept in its own field so that unbind can remove its listener
 * later.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

public class LocalSortFolderItemActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private LocalSortFolderItemActivity target;

  /**
   * These five fields hold the tb_select_all, tv_add_to_folder, tv_play_next, tv_remove and
   * iv_back views, in that order, only so unbind can clear their listeners.
   */
  private View view2131296676;

  private View view2131296701;

  private View view2131296729;

  private View view2131296734;

  private View view2131296427;

  @UiThread
  public LocalSortFolderItemActivity_ViewBinding(LocalSortFolderItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalSortFolderItemActivity_ViewBinding(final LocalSortFolderItemActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout lacking any of these views fails
    // here instead of later with a null field.
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tb_select_all, "field 'mTbSelectAll' and method 'toggleSelectAll'");
    target.mTbSelectAll = Utils.castView(view, R.id.tb_select_all, "field 'mTbSelectAll'", ToggleButton.class);
    view2131296676 = view;
    // The debouncing listener drops taps that come too soon after a handled one, so a quick double
    // tap runs toggleSelectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_folder, "field 'mTvAddToFolder' and method 'addToFolder'");
    target.mTvAddToFolder = Utils.castView(view, R.id.tv_add_to_folder, "field 'mTvAddToFolder'", TextView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_next, "field 'mTvPlayNext' and method 'playNext'");
    target.mTvPlayNext = Utils.castView(view, R.id.tv_play_next, "field 'mTvPlayNext'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'remove'");
    target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_back has no activity field; it is kept only to route taps to finish.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    LocalSortFolderItemActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideo = null;
    target.mTbSelectAll = null;
    target.mTvAddToFolder = null;
    target.mTvPlayNext = null;
    target.mTvRemove = null;
    target.mTvTitle = null;

    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;

    // The parent's bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
