/*
 * Connects a SlidingYoutubePlayerLayout to its child views and click handlers. The constructor
 * looks up each required id in source, stores the view in the layout's matching field, and
 * attaches a click listener that forwards to the layout's handler; unbind later undoes both steps.
 * A lookup throws, with its description string in the message, if the id is missing from source,
 * so the layout file must contain every id used here. Each listener is a
 * DebouncingOnClickListener, which drops clicks that arrive in rapid succession. unbind may run
 * only once, because a second call throws.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.PlayModeImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;

public class SlidingYoutubePlayerLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private SlidingYoutubePlayerLayout target;

  /**
   * One holder for each view that has a click listener, kept only so unbind can remove it,
   * including views that have no field on the layout.
   */
  private View favoriteView;
  private View playView;
  private View smallFavoriteView;
  private View smallPlayView;
  private View linkToYoutubeView;
  private View collapseView;
  private View saveModeView;
  private View smallPlayerView;
  private View smallPlayNextView;
  private View playNextView;
  private View playPreviousView;
  private View shareView;
  private View optionsView;
  private View queueView;

  @UiThread
  public SlidingYoutubePlayerLayout_ViewBinding(SlidingYoutubePlayerLayout target) {
    // Uses the layout itself as the root for lookups, which matches ButterKnife.bind(this) being
    // called from the layout.
    this(target, target);
  }

  @UiThread
  public SlidingYoutubePlayerLayout_ViewBinding(final SlidingYoutubePlayerLayout target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the exception if
    // iv_favorite is missing.
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'toggleFavorite'");
    // castView checks that the found view is a ToggleImageView and fails with the field name if it
    // is not.
    target.mIvFavorite = Utils.castView(view, R.id.iv_favorite, "field 'mIvFavorite'", ToggleImageView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view so toggleFavorite can tell the full-size button from the small
        // one.
        target.toggleFavorite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlay'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlay();
      }
    });
    // Views with a field but no click handler are found and type-checked in one step, and no
    // holder is kept for them.
    target.mIvPlayMode = Utils.findRequiredViewAsType(source, R.id.iv_play_mode, "field 'mIvPlayMode'", PlayModeImageView.class);
    target.mIvPlaylistThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb_playlist, "field 'mIvPlaylistThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_small_favorite, "field 'mIvSmallFavorite' and method 'toggleFavorite'");
    target.mIvSmallFavorite = Utils.castView(view, R.id.iv_small_favorite, "field 'mIvSmallFavorite'", ToggleImageView.class);
    smallFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFavorite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small_play, "field 'mIvSmallPlay' and method 'togglePlay'");
    target.mIvSmallPlay = Utils.castView(view, R.id.iv_small_play, "field 'mIvSmallPlay'", ToggleImageView.class);
    smallPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlay();
      }
    });
    target.mIvSmallThumb = Utils.findRequiredViewAsType(source, R.id.iv_small_thumb, "field 'mIvSmallThumb'", ImageView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_link_to_youtube, "field 'mLayoutLinkToYoutube' and method 'linkToYoutube'");
    // Stored as a plain View, so no cast is needed.
    target.mLayoutLinkToYoutube = view;
    linkToYoutubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkToYoutube();
      }
    });
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'mTvChannelTitle'", TextView.class);
    target.mTvPlaylistTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_playlist, "field 'mTvPlaylistTitle'", TextView.class);
    target.mTvSmallChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_channel_title, "field 'mTvSmallChannelTitle'", TextView.class);
    target.mTvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'mTvSmallTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // From here on, views have a click handler but no field on the layout, so the only reference
    // to each is its holder.
    view = Utils.findRequiredView(source, R.id.iv_collapse, "method 'collapsePanel'");
    collapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collapsePanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_mode, "method 'enterSaveMode'");
    saveModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterSaveMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_small_youtube_player, "method 'expandPanel'");
    smallPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandPanel();
      }
    });
    // Two separate ids route to the same playNext handler, and each gets its own listener and
    // holder.
    view = Utils.findRequiredView(source, R.id.iv_small_play_next, "method 'playNext'");
    smallPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_next, "method 'playNext'");
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNext();
      }
    });
    // Previous exists only on the full-size panel, so only one id is bound to playPrevious.
    view = Utils.findRequiredView(source, R.id.iv_play_previous, "method 'playPrevious'");
    playPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_options, "method 'showOptions'");
    optionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_queue, "method 'showPlayingQueue'");
    queueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlayingQueue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local variable and the field is cleared before any other work,
    // so a repeated call finds null and throws instead of clearing everything again.
    SlidingYoutubePlayerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the layout from holding on to its views after unbinding; calling a
    // handler that reads them afterwards would meet null.
    target.mIvFavorite = null;
    target.mIvPlay = null;
    target.mIvPlayMode = null;
    target.mIvPlaylistThumb = null;
    target.mIvSmallFavorite = null;
    target.mIvSmallPlay = null;
    target.mIvSmallThumb = null;
    target.mIvThumb = null;
    target.mLayoutLinkToYoutube = null;
    target.mTvChannelTitle = null;
    target.mTvPlaylistTitle = null;
    target.mTvSmallChannelTitle = null;
    target.mTvSmallTitle = null;
    target.mTvTitle = null;

    // Each listener holds the layout as its target, so detaching the listeners ends that link
    // before the holders are dropped.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    playView.setOnClickListener(null);
    playView = null;
    smallFavoriteView.setOnClickListener(null);
    smallFavoriteView = null;
    smallPlayView.setOnClickListener(null);
    smallPlayView = null;
    linkToYoutubeView.setOnClickListener(null);
    linkToYoutubeView = null;
    collapseView.setOnClickListener(null);
    collapseView = null;
    saveModeView.setOnClickListener(null);
    saveModeView = null;
    smallPlayerView.setOnClickListener(null);
    smallPlayerView = null;
    smallPlayNextView.setOnClickListener(null);
    smallPlayNextView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    playPreviousView.setOnClickListener(null);
    playPreviousView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
    queueView.setOnClickListener(null);
    queueView = null;
  }
}
