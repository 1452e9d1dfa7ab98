/*
 * Fills the bound view fields of YoutubePlayerControllerLayout by looking each id up in a source
 * view, and clears them again on unbind. The one-argument constructor makes the layout its own
 * search root, which is how ButterKnife.bind(this) in onFinishInflate reaches it.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;

public class YoutubePlayerControllerLayout_ViewBinding implements Unbinder {

  private YoutubePlayerControllerLayout target;

  @UiThread
  public YoutubePlayerControllerLayout_ViewBinding(YoutubePlayerControllerLayout target) {
    this(target, target);
  }

  @UiThread
  public YoutubePlayerControllerLayout_ViewBinding(YoutubePlayerControllerLayout target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the inflated layout must contain all six ids with matching types.
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ToggleImageView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", ViewGroup.class);
    target.mLayoutFullscreen = Utils.findRequiredViewAsType(source, R.id.layout_fullscreen, "field 'mLayoutFullscreen'", ViewGroup.class);
    target.mLayoutMiddle = Utils.findRequiredViewAsType(source, R.id.layout_middle, "field 'mLayoutMiddle'", ViewGroup.class);
    target.mLayoutPortrait = Utils.findRequiredViewAsType(source, R.id.layout_portrait, "field 'mLayoutPortrait'", ViewGroup.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubePlayerControllerLayout target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first so that the
    // binding keeps no reference to the layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLock = null;
    target.mLayoutBottom = null;
    target.mLayoutFullscreen = null;
    target.mLayoutMiddle = null;
    target.mLayoutPortrait = null;
    target.mLayoutTop = null;
  }
}
