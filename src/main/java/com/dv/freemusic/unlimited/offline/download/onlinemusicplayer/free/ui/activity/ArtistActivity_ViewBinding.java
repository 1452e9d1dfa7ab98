/*
 * Binds the artist list screen's views to ArtistActivity fields and wires the back and search
 * icons to finish() and search(), after the base binding has bound the shared player views. The
 * constructor runs on the UI thread once the layout exists. unbind() undoes every binding a single
 * time and throws if it is called again.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.SideBar;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.StickyHeadContainer;

public class ArtistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Kept so unbind() can clear the activity's fields; it is set to null there, which marks the
   * bindings as cleared.
   */
  private ArtistActivity target;

  /**
   * Kept only so unbind() can remove the back icon's click listener.
   */
  private View view1509;

  private View view1449;

  @UiThread
  public ArtistActivity_ViewBinding(ArtistActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistActivity_ViewBinding(final ArtistActivity target, View source) {
    // The base binding runs first, so the shared player views are bound before this screen's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mStickyContainer = Utils.findRequiredViewAsType(source, R.id.shc, "field 'mStickyContainer'", StickyHeadContainer.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    view1509 = view;
    // ButterKnife's debouncing listener ignores a second click until the first has been handled,
    // so a double tap does not call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    view1449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    ArtistActivity target = this.target;
    // A second unbind() fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvArtist = null;
    target.mSideBar = null;
    target.mStickyContainer = null;
    target.mTvDialog = null;

    // Removing the listeners stops the views from keeping the activity referenced through the
    // anonymous classes.
    view1509.setOnClickListener(null);
    view1509 = null;
    view1449.setOnClickListener(null);
    view1449 = null;

    // The base unbinds last, which reverses the constructor's order.
    super.unbind();
  }
}
