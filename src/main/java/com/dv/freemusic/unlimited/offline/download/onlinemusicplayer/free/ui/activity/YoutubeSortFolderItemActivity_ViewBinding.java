/*
 * Binds the sort-folder screen's views and click handlers on top of the base sliding-player
 * bindings, and undoes both in unbind. The constructor looks up each id under the source view and
 * assigns the result to the activity's field. For each clickable id it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that calls one activity method. unbind
 * nulls the fields, detaches the stored listeners and then hands off to the base binding. A second
 * unbind throws IllegalStateException.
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

public class YoutubeSortFolderItemActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null here marks the bindings as already cleared.
   */
  private YoutubeSortFolderItemActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the four view fields below do the same
   * for their own ids.
   */
  private View view2131296388;

  private View view2131296505;

  private View view2131296507;

  private View view2131296508;

  private View view2131296426;

  @UiThread
  public YoutubeSortFolderItemActivity_ViewBinding(YoutubeSortFolderItemActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeSortFolderItemActivity_ViewBinding(final YoutubeSortFolderItemActivity target,
      View source) {
    // The base binding runs first, so base-class fields are filled before this class's own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, if the id is absent or the
    // view has another type.
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both so a
    // failure points to each use.
    view = Utils.findRequiredView(source, R.id.tb_select_all, "field 'mTbSelectAll' and method 'toggleSelectAll'");
    target.mTbSelectAll = Utils.castView(view, R.id.tb_select_all, "field 'mTbSelectAll'", ToggleButton.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_folder, "field 'mTvAddToFolder' and method 'addToFolder'");
    target.mTvAddToFolder = Utils.castView(view, R.id.tv_add_to_folder, "field 'mTvAddToFolder'", TextView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_next, "field 'mTvPlayNext' and method 'playNext'");
    target.mTvPlayNext = Utils.castView(view, R.id.tv_play_next, "field 'mTvPlayNext'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'remove'");
    target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back icon has no field; it is bound only to close the activity through finish.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    YoutubeSortFolderItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideo = null;
    target.mTbSelectAll = null;
    target.mTvAddToFolder = null;
    target.mTvPlayNext = null;
    target.mTvRemove = null;
    target.mTvTitle = null;

    // Listeners are detached before the views are dropped, so the views no longer hold the
    // anonymous listeners that reference the activity.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;

    // Base bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}
