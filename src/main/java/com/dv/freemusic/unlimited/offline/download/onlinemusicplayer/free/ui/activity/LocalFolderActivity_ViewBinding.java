/*
 * Connects a LocalFolderActivity to the views in its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches click listeners that call
 * the activity's finish, shuffleAll and sort methods. The base binding handles its own views
 * first. unbind reverses all of this and may run only once per binding.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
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

public class LocalFolderActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Set from construction until the first unbind. A null here is how a second unbind call is
   * detected.
   */
  private LocalFolderActivity target;

  /**
   * The click-wired views are kept in this class so that unbind can detach their listeners after
   * the activity's fields have been nulled.
   */
  private View ivBackView;

  private View shuffleAllView;

  private View sortView;

  @UiThread
  public LocalFolderActivity_ViewBinding(LocalFolderActivity target) {
    // Binds against the window's decor view, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalFolderActivity_ViewBinding(final LocalFolderActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's lookups.
    super(target, source);

    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    View view;
    // The back image is both a field and a click target. It is found once as a plain View and then
    // cast. A missing id makes the lookup throw, and the error includes the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'finish'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'mRvSong'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The shuffle-all and sort views are click targets only, not activity fields, so they are
    // found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_shuffle_all, "method 'shuffleAll'");
    shuffleAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuffleAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'sort'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
  }

  @Override
  public void unbind() {
    LocalFolderActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingLayout = null;
    target.mIvBack = null;
    target.mIvBlur = null;
    target.mIvThumb = null;
    target.mRvSong = null;
    target.mTvCount = null;
    target.mTvTitle = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shuffleAllView.setOnClickListener(null);
    shuffleAllView = null;
    sortView.setOnClickListener(null);
    sortView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
