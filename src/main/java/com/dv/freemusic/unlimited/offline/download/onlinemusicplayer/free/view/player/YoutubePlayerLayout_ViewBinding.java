/*
 * Assigns YoutubePlayerLayout's cover and function views by id from a source view, and nulls them
 * on unbind. Passing only the target makes the layout its own search root.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class YoutubePlayerLayout_ViewBinding implements Unbinder {

  private YoutubePlayerLayout target;

  @UiThread
  public YoutubePlayerLayout_ViewBinding(YoutubePlayerLayout target) {
    this(target, target);
  }

  @UiThread
  public YoutubePlayerLayout_ViewBinding(YoutubePlayerLayout target, View source) {
    this.target = target;

    // The cover view is bound as a plain View, so any view type works under that id; the function
    // layout must be a ViewGroup.
    target.mCoverView = Utils.findRequiredView(source, R.id.cover_view, "field 'mCoverView'");
    target.mFunctionLayout = Utils.findRequiredViewAsType(source, R.id.layout_function, "field 'mFunctionLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubePlayerLayout target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverView = null;
    target.mFunctionLayout = null;
  }
}
