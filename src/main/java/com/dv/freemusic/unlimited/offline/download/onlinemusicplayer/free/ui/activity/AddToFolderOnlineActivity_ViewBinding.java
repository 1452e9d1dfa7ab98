/*
 * Connects AddToFolderOnlineActivity to its views. It looks up rv_folder into mRvFolder and sets
 * debouncing click listeners, so iv_create_folder calls createFolder and iv_back calls finish. The
 * two clicked views are kept in fields only so unbind can remove their listeners. unbind clears
 * everything, hands off to the parent binding, and throws if it is called twice.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

public class AddToFolderOnlineActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private AddToFolderOnlineActivity target;

  private View view7f0900b4;

  private View view7f0900ab;

  @UiThread
  public AddToFolderOnlineActivity_ViewBinding(AddToFolderOnlineActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddToFolderOnlineActivity_ViewBinding(final AddToFolderOnlineActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with an error built from the quoted field or method text if the
    // view is missing from the layout.
    target.mRvFolder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'mRvFolder'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_create_folder, "method 'createFolder'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    AddToFolderOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a second unbind hit the check above.
    this.target = null;

    target.mRvFolder = null;

    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;

    super.unbind();
  }
}
