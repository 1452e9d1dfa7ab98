/*
 * Binds a YoutubeFavoriteArtistActivity to its layout by filling mRvArtist and mTvToolbarTitle and
 * making the back arrow call finish, with clicks debounced to one per frame. unbind reverses this
 * once: it nulls the fields, removes the back listener and then delegates to the base binding.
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

public class YoutubeFavoriteArtistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private YoutubeFavoriteArtistActivity target;

  private View viewBack;

  @UiThread
  public YoutubeFavoriteArtistActivity_ViewBinding(YoutubeFavoriteArtistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeFavoriteArtistActivity_ViewBinding(final YoutubeFavoriteArtistActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", RecyclerView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    View view;
    // Only the click handler needs iv_back, so no activity field is assigned. The view is kept in
    // viewBack so unbind can detach the listener.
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
    YoutubeFavoriteArtistActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvArtist = null;
    target.mTvToolbarTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
