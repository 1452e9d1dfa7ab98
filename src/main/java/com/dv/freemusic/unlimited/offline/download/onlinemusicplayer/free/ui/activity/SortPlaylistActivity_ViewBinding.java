/*
 * Connects a SortPlaylistActivity to its layout. The constructor fills mRvPlaylist, mTbSelectAll
 * and mTvDelete from the source view and sends clicks on the toggle, the delete label and the back
 * arrow to toggleSelectAll, deleteFolder and finish. The clickable views are held here so unbind
 * can remove their listeners before clearing everything and handing over to the base binding's
 * unbind.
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

public class SortPlaylistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private SortPlaylistActivity target;

  private View viewSelectAll;

  private View viewDelete;

  private View viewBack;

  @UiThread
  public SortPlaylistActivity_ViewBinding(SortPlaylistActivity target) {
    // Used when binding the activity itself. The decor view is the root that is searched, so the
    // content view has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortPlaylistActivity_ViewBinding(final SortPlaylistActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    View view;
    // Fails with an exception naming the field and method if tb_select_all is missing, and
    // castView fails the same way if the view is not a ToggleButton.
    view = Utils.findRequiredView(source, R.id.tb_select_all, "field 'mTbSelectAll' and method 'toggleSelectAll'");
    target.mTbSelectAll = Utils.castView(view, R.id.tb_select_all, "field 'mTbSelectAll'", ToggleButton.class);
    viewSelectAll = view;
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
    SortPlaylistActivity target = this.target;
    // A second unbind call fails here instead of reaching the listener views, which were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPlaylist = null;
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
