/*
 * Connects a SlidingLocalPlayerLayout to its child views. The constructor looks up each id under
 * the source view, assigns the matching target field, and attaches click listeners that call the
 * target's handler methods. Views that get listeners are kept in fields so that unbind can detach
 * them. unbind nulls the target's view fields, removes every listener, and throws if it is called
 * a second time.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.PlayModeImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;

/**
 * Finds every annotated view under the source, assigns the target's fields and attaches click
 * listeners; unbind undoes both.
 */
public class SlidingLocalPlayerLayout_ViewBinding implements Unbinder {
  /**
   * The layout being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private SlidingLocalPlayerLayout target;

  /**
   * Each view that received a click listener is stored so that unbind can remove it.
   */
  private View favoriteView;
  private View playView;
  private View smallFavoriteView;
  private View smallPlayView;
  private View collapseView;
  private View saveModeView;
  private View smallPlayerView;
  private View smallPlayNextView;
  private View playNextView;
  private View playPreviousView;
  private View optionsView;
  private View queueView;

  @UiThread
  public SlidingLocalPlayerLayout_ViewBinding(SlidingLocalPlayerLayout target) {
    // The layout is its own view root, so lookups search its children.
    this(target, target);
  }

  /**
   * For views with both a field and a handler, the steps are: look the view up, cast it into the
   * field, store it, attach the listener. source is the root under which every id is searched.
   */
  @UiThread
  public SlidingLocalPlayerLayout_ViewBinding(final SlidingLocalPlayerLayout target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'toggleFavorite'");
    // Throws if the view found is not a ToggleImageView.
    target.mIvFavorite = Utils.castView(view, R.id.iv_favorite, "field 'mIvFavorite'", ToggleImageView.class);
    favoriteView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFavorite();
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
    // Views with no click handler are looked up and cast in one call, and they are not stored,
    // since unbind has no listener to remove from them.
    target.mIvPlayMode = Utils.findRequiredViewAsType(source, R.id.iv_play_mode, "field 'mIvPlayMode'", PlayModeImageView.class);
    // The small favourite button calls the same handler as the large one.
    view = Utils.findRequiredView(source, R.id.iv_small_favorite, "field 'mIvSmallFavorite' and method 'toggleFavorite'");
    target.mIvSmallFavorite = Utils.castView(view, R.id.iv_small_favorite, "field 'mIvSmallFavorite'", ToggleImageView.class);
    smallFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFavorite();
      }
    });
    // The small play button also calls togglePlay, so both play buttons behave alike.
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
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", SeekBar.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'mTvArtist'", TextView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvSmallArtist = Utils.findRequiredViewAsType(source, R.id.tv_small_channel_title, "field 'mTvSmallArtist'", TextView.class);
    target.mTvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'mTvSmallTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Views with a handler but no field are only stored and given a listener; the target gets no
    // reference to them.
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
    // The whole collapsed player row is clickable and expands the panel.
    view = Utils.findRequiredView(source, R.id.layout_small_local_player, "method 'expandPanel'");
    smallPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandPanel();
      }
    });
    // Both next buttons call playNext; previous is bound only on the expanded view.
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
    view = Utils.findRequiredView(source, R.id.iv_play_previous, "method 'playPrevious'");
    playPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPrevious();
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
    SlidingLocalPlayerLayout target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the bindings as released.
    this.target = null;

    // Nulls every view field so the layout no longer holds the views.
    target.mIvFavorite = null;
    target.mIvPlay = null;
    target.mIvPlayMode = null;
    target.mIvSmallFavorite = null;
    target.mIvSmallPlay = null;
    target.mIvSmallThumb = null;
    target.mIvThumb = null;
    target.mSbProgress = null;
    target.mTvArtist = null;
    target.mTvCurrent = null;
    target.mTvDuration = null;
    target.mTvSmallArtist = null;
    target.mTvSmallTitle = null;
    target.mTvTitle = null;

    // Each listener is an anonymous class holding the target, so removing it drops that reference
    // too.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    playView.setOnClickListener(null);
    playView = null;
    smallFavoriteView.setOnClickListener(null);
    smallFavoriteView = null;
    smallPlayView.setOnClickListener(null);
    smallPlayView = null;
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
    optionsView.setOnClickListener(null);
    optionsView = null;
    queueView.setOnClickListener(null);
    queueView = null;
  }
}
