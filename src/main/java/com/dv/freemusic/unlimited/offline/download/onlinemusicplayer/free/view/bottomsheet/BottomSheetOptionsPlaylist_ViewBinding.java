/*
 * Connects BottomSheetOptionsPlaylist to its layout. It finds the thumbnail, cancel, count and
 * name views, stores them in the sheet, and sets click listeners that send cancel to dismiss and
 * play-all and delete to onClick. The three clickable views are kept here so unbind can remove
 * their listeners. unbind clears everything and throws if it is called again.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.RoundImageView;

public class BottomSheetOptionsPlaylist_ViewBinding implements Unbinder {
  private BottomSheetOptionsPlaylist target;

  /**
   * This field and the next two hold the cancel, play-all and delete views, in that order, so
   * their listeners can be removed in unbind.
   */
  private View view7f0901c1;

  private View view7f0901d8;

  private View view7f0901cd;

  @UiThread
  public BottomSheetOptionsPlaylist_ViewBinding(BottomSheetOptionsPlaylist target) {
    // Searches from the window's decor view, so the sheet's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetOptionsPlaylist_ViewBinding(final BottomSheetOptionsPlaylist target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, when the layout lacks that id.
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'dismiss'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f0901c1 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Play-all and delete have no field in the sheet; only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'onClick'");
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetOptionsPlaylist target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumb = null;
    target.mTvCancel = null;
    target.mTvCount = null;
    target.mTvName = null;

    // Removing the listeners drops the anonymous listener objects, which each refer to the sheet.
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
  }
}
