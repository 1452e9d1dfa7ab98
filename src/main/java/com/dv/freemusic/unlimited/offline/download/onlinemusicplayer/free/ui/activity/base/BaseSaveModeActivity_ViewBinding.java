/*
 * Wires the save-mode screen's views and click handlers directly as a root Unbinder, with no base
 * binding. The constructor looks up each id under the source view and assigns the activity's
 * fields. For the blur, play, next and previous ids it also keeps the view and attaches a
 * DebouncingOnClickListener that calls the matching activity method. unbind clears the fields and
 * detaches those listeners, and throws IllegalStateException on a second call.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.warkiz.widget.IndicatorSeekBar;

public class BaseSaveModeActivity_ViewBinding implements Unbinder {
  private BaseSaveModeActivity target;

  /**
   * Held only so that unbind can remove this view's listener; the three view fields that follow do
   * the same for the play, next and previous ids.
   */
  private View view2131296429;

  private View view2131296453;

  private View view2131296456;

  private View view2131296457;

  @UiThread
  public BaseSaveModeActivity_ViewBinding(BaseSaveModeActivity target) {
    // Looks up views from the decor view, so the content view must be set first, as
    // BaseSaveModeActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSaveModeActivity_ViewBinding(final BaseSaveModeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with this description naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_blur, "field 'mIvBlur' and method 'toggleBrightness'");
    target.mIvBlur = Utils.castView(view, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleBrightness();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlay'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlay();
      }
    });
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", IndicatorSeekBar.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The next and previous icons have no fields; they are bound only to call playNext and
    // playPrevious.
    view = Utils.findRequiredView(source, R.id.iv_play_next, "method 'playNext'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_previous, "method 'playPrevious'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPrevious();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSaveModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBlur = null;
    target.mIvPlay = null;
    target.mIvThumb = null;
    target.mSbProgress = null;
    target.mTvCurrent = null;
    target.mTvDuration = null;
    target.mTvTitle = null;

    // Detaching listeners first stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
