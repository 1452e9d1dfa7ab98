/*
 * Assigns BaseSlidingPlayerActivity's six view fields from views looked up by id under a root
 * view, and clears them again on unbind. Every lookup is required, so a layout missing one of
 * these ids fails at bind time with the field name in the message.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player.SlidingLocalPlayerLayout;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.player.SlidingYoutubePlayerLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class BaseSlidingPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private BaseSlidingPlayerActivity target;

    @UiThread
    public BaseSlidingPlayerActivity_ViewBinding(BaseSlidingPlayerActivity target) {
        // The one-argument form searches from the window's decor view, so it must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseSlidingPlayerActivity_ViewBinding(BaseSlidingPlayerActivity target, View source) {
        this.target = target;
        target.mLayoutLoadingPlaylist = Utils.findRequiredView(source, R.id.layout_loading_playlist, "field 'mLayoutLoadingPlaylist'");
        // The typed lookup also checks the view's class, so a view of the wrong type fails here
        // rather than where it is first used.
        target.mLayoutSlidingLocalPlayer = Utils.findRequiredViewAsType(source, R.id.layout_sliding_local_player, "field 'mLayoutSlidingLocalPlayer'", SlidingLocalPlayerLayout.class);
        target.mLayoutSlidingYoutubePlayer = Utils.findRequiredViewAsType(source, R.id.layout_sliding_youtube_player, "field 'mLayoutSlidingYoutubePlayer'", SlidingYoutubePlayerLayout.class);
        target.mLayoutSmallLocalPlayer = Utils.findRequiredView(source, R.id.layout_small_local_player, "field 'mLayoutSmallLocalPlayer'");
        target.mLayoutSmallYoutubePlayer = Utils.findRequiredView(source, R.id.layout_small_youtube_player, "field 'mLayoutSmallYoutubePlayer'");
        target.mSlidingUpPanel = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel_layout, "field 'mSlidingUpPanel'", SlidingUpPanelLayout.class);
    }

    /**
     * May be called only once; a second call throws because target is already null. Nulling the
     * fields drops the activity's references to the views.
     */
    @CallSuper
    public void unbind() {
        BaseSlidingPlayerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLayoutLoadingPlaylist = null;
            target.mLayoutSlidingLocalPlayer = null;
            target.mLayoutSlidingYoutubePlayer = null;
            target.mLayoutSmallLocalPlayer = null;
            target.mLayoutSmallYoutubePlayer = null;
            target.mSlidingUpPanel = null;
        }
    }
}
