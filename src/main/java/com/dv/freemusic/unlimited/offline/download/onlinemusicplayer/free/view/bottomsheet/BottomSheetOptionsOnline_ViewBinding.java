/*
 * Connects BottomSheetOptionsOnline to its layout. It finds each annotated view under the sheet's
 * window, stores it in the sheet's fields, and sets click listeners that forward to dismiss or
 * onClick. Views with listeners are also kept in this object's own fields, so unbind can detach
 * those listeners and drop the references. unbind may run only once; a second call throws.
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

public class BottomSheetOptionsOnline_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BottomSheetOptionsOnline target;

  /**
   * This field and the next four hold the cancel, play-next, add-to-folder, remove and share
   * views, in that order, so unbind can clear their listeners.
   */
  private View view7f0901c1;

  private View view7f0901d9;

  private View view7f0901bd;

  private View view7f0901de;

  private View view7f0901e5;

  @UiThread
  public BottomSheetOptionsOnline_ViewBinding(BottomSheetOptionsOnline target) {
    // Searches from the window's decor view, so the sheet's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetOptionsOnline_ViewBinding(final BottomSheetOptionsOnline target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with a message naming the field or method, when the layout lacks
    // the id. A layout missing any of these views therefore fails while the binding is built.
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'dismiss'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f0901c1 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap does not run dismiss or onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvChannelTitle'", TextView.class);
    // The delete row is bound as a field only; it gets no click handler because the sheet just
    // hides it.
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_next, "field 'mTvPlayNext' and method 'onClick'");
    target.mTvPlayNext = Utils.castView(view, R.id.tv_play_next, "field 'mTvPlayNext'", TextView.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'onClick'");
    target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    view7f0901de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRingtone = Utils.findRequiredViewAsType(source, R.id.tv_ringtone, "field 'mTvRingtone'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Add-to-folder and share have no field in the sheet; only their listeners are set, and the
    // views are kept here so those listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_add_to_folder, "method 'onClick'");
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view7f0901e5 = view;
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
    BottomSheetOptionsOnline target = this.target;
    // Calling unbind a second time reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumb = null;
    target.mTvCancel = null;
    target.mTvChannelTitle = null;
    target.mTvDelete = null;
    target.mTvPlayNext = null;
    target.mTvRemove = null;
    target.mTvRingtone = null;
    target.mTvTitle = null;

    // Clearing the listeners releases the anonymous listener objects, which each hold the sheet.
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
  }
}
