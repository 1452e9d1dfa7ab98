/*
 * Connects YoutubeSearchArtistResultActivity to its layout: it looks up the artist list and
 * toolbar title views by id, stores them in the activity's fields, and routes taps on the back
 * icon to finish. unbind reverses all of this and may be called only once.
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

public class YoutubeSearchArtistResultActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private YoutubeSearchArtistResultActivity target;

  private View ivBack;

  @UiThread
  public YoutubeSearchArtistResultActivity_ViewBinding(YoutubeSearchArtistResultActivity target) {
    // Without an explicit root view, every lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeSearchArtistResultActivity_ViewBinding(final YoutubeSearchArtistResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", RecyclerView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    ivBack = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so one burst of
    // taps calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    YoutubeSearchArtistResultActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvArtist = null;
    target.mTvToolbarTitle = null;

    // Detaching the listener drops its reference to the activity before the field is cleared.
    ivBack.setOnClickListener(null);
    ivBack = null;

    super.unbind();
  }
}
