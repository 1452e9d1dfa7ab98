/*
 * Connects LocalActivity's ViewPager and TabLayout fields to views found by id in a source view,
 * and routes clicks on the back and search icons to finish and search. The one-argument
 * constructor uses the window's decor view as the source. unbind clears the fields and listeners
 * once; a second call throws IllegalStateException.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class LocalActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private LocalActivity target;

  private View view7f0900ab;

  private View view7f0900cd;

  @UiThread
  public LocalActivity_ViewBinding(LocalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalActivity_ViewBinding(final LocalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A lookup throws if the id is missing or the view has another type, and the quoted text names
    // the field in that error.
    target.mVpLocal = Utils.findRequiredViewAsType(source, R.id.vp_local, "field 'mVpLocal'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    // Kept so unbind can detach this listener later.
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    LocalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpLocal = null;
    target.tab = null;

    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;

    super.unbind();
  }
}
