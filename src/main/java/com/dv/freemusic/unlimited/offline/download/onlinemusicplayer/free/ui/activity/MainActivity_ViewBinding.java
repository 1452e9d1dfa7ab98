/*
 * Connects MainActivity's annotated fields to views found under a root view and routes clicks on
 * the nav icon to gotodialog; unbind reverses all of it. The superclass binds its own fields first
 * in the constructor and is released last in unbind.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MainActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private MainActivity target;

  private View view7f0900c2;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_nav, "field 'imgmenu' and method 'gotodialog'");
    target.imgmenu = Utils.castView(view, R.id.iv_nav, "field 'imgmenu'", ImageView.class);
    view7f0900c2 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // fast double tap does not reach gotodialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotodialog();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails with an exception because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgmenu = null;
    target.mTabLayout = null;
    target.mVpMain = null;
    target.textView = null;

    // The nav view is kept in a field only so its click listener can be detached here.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;

    super.unbind();
  }
}
