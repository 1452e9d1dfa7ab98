/*
 * Wires a SortFolderActivity to its inflated layout. The constructor looks up the folder list, the
 * select-all toggle, the delete label and the back button, stores them in the activity's fields,
 * and routes their clicks to toggleSelectAll, deleteFolder and finish. The three clickable views
 * are kept in this object so unbind can detach their listeners. unbind may run only once, and
 * afterwards every bound field is null again.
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

public class SortFolderActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SortFolderActivity target;

  private View viewSelectAll;

  private View viewDelete;

  private View viewBack;

  @UiThread
  public SortFolderActivity_ViewBinding(SortFolderActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortFolderActivity_ViewBinding(final SortFolderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvFolder = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvFolder'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names what needed the view in that error.
    view = Utils.findRequiredView(source, R.id.tb_select_all, "field 'mTbSelectAll' and method 'toggleSelectAll'");
    target.mTbSelectAll = Utils.castView(view, R.id.tb_select_all, "field 'mTbSelectAll'", ToggleButton.class);
    viewSelectAll = view;
    // The debouncing listener drops further clicks until the next frame, so a double tap calls
    // toggleSelectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'deleteFolder'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    SortFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFolder = null;
    target.mTbSelectAll = null;
    target.mTvDelete = null;

    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
