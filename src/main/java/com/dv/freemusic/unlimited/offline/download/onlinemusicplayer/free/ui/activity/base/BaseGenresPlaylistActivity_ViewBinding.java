/*
 * Fills the genre playlist screen's grid and title fields after the base sliding-player bindings.
 * It routes the back icon's clicks to onBackPressed through a DebouncingOnClickListener. unbind
 * reverses all of this and throws if it is called a second time.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class BaseGenresPlaylistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private BaseGenresPlaylistActivity target;

  /**
   * Held so that unbind can detach the back icon's listener.
   */
  private View view2131296426;

  @UiThread
  public BaseGenresPlaylistActivity_ViewBinding(BaseGenresPlaylistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseGenresPlaylistActivity_ViewBinding(final BaseGenresPlaylistActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Both views must exist with these types, or binding throws.
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    BaseGenresPlaylistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPlaylist = null;
    target.mTvToolbarTitle = null;

    view2131296426.setOnClickListener(null);
    view2131296426 = null;

    // Base bindings are released after this class's own, mirroring the constructor.
    super.unbind();
  }
}
