/*
 * Assigns SleepTimerDialogFragment's views to its fields and sends clicks on the cancel and set
 * labels to cancelSleepTimer and setSleepTimer; unbind reverses this. Each lookup throws
 * IllegalStateException if the id is missing or the view has another type. unbind throws the same
 * exception if the bindings were already cleared.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.warkiz.widget.IndicatorSeekBar;

public class SleepTimerDialogFragment_ViewBinding implements Unbinder {
  private SleepTimerDialogFragment target;

  /**
   * Holds the cancel label so unbind can remove its listener; the next field does the same for the
   * set label.
   */
  private View view2131296706;

  private View view2131296740;

  @UiThread
  public SleepTimerDialogFragment_ViewBinding(final SleepTimerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", ViewGroup.class);
    target.mSbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'mSbTime'", IndicatorSeekBar.class);
    // Looked up once as a plain View and then cast, so one reference serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_timer, "field 'mTvCancel' and method 'cancelSleepTimer'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_timer, "field 'mTvCancel'", TextView.class);
    view2131296706 = view;
    // DebouncingOnClickListener ignores clicks in quick succession, so a fast double tap runs
    // cancelSleepTimer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSleepTimer();
      }
    });
    target.mTvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'mTvCountDownTime'", TextView.class);
    target.mTvSelectedTime = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'mTvSelectedTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'setSleepTimer'");
    // Same lookup-then-cast pattern as the cancel label, here for the set label and setSleepTimer.
    target.mTvSet = Utils.castView(view, R.id.tv_set, "field 'mTvSet'", TextView.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSleepTimer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the lines below clear fields after target is nulled; nulling it first
    // marks the bindings as cleared.
    SleepTimerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment no longer holds the dialog's views.
    target.mLayoutCountDown = null;
    target.mSbTime = null;
    target.mTvCancel = null;
    target.mTvCountDownTime = null;
    target.mTvSelectedTime = null;
    target.mTvSet = null;

    // Removes both listeners so the labels no longer call into the fragment after unbinding.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
